/*
 * Loads one bill's details on each onResume, using operate 404 and the groupkey from the Intent,
 * and shows them; the content stays invisible until the first answer arrives. show copies the
 * answer into the views and into reUploadPJ, which both the re-edit buttons and the approval
 * request read. pics holds full image URLs for the picture viewer, and records feeds the timeline
 * adapter. Approving opens a CommentDialog whose ApproveListener sends operate 405 with Y or N and
 * reloads on success.
 */
package com.callator.cwzx.activity.piaoju.progress;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.CommentDialog;
import com.callator.cwzx.activity.piaoju.PJRequest;
import com.callator.cwzx.activity.piaoju.ReUploadPJ;
import com.callator.cwzx.activity.piaoju.upload.EditPJActivity;
import com.callator.cwzx.activity.piaoju.upload.LookPictureActivity;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.view.LGridView;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 一张票据（groupkey）：状态、上传时间、图片、结算方式、摘要、金额和处理记录（最新的在上）。
 * 轮到当前用户审批时可同意或退回（在 CommentDialog 里写意见）；自己上传被退回的票据可重新编辑上传。
 */
public class PJprogressInfoNewActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView mHistoryState;
    TextView mItemUploadmsgDate;
    LGridView mHistoryGrideview;
    TextView mHistoryGrideviewPaymethod;
    TextView mHistoryGrideviewMemo;
    TextView mHistoryGrideviewMny;
    RecyclerView mRecyclerViewRecord;
    Button mHistoryGrideviewReupload;
    Button mBtnDescribeRefuse;
    Button mBtnDescribeAgree;
    LinearLayout mLlContainerRecord;
    TextView mTvReEditPj;
    View mViewSpace;
    LinearLayout mLlContent;
    RelativeLayout mRlDescribeContainer;

    /**
     * Null until the first show; rebuilt from each answer and handed whole to EditPJActivity.
     */
    private ReUploadPJ reUploadPJ;
    /**
     * Full URLs (PhotoURL plus imagePath) in the same order as the grid, so a grid position
     * indexes straight into it.
     */
    private final ArrayList<String> pics = new ArrayList<>();
    /**
     * Reassigned on each show; the adapter reads this field directly, so notifyDataSetChanged is
     * enough after replacing it.
     */
    private ArrayList<Map<String, String>> records = new ArrayList<>();
    private final PJprogressRecordAdapter recordAdapter = new PJprogressRecordAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_progress_info_new);
        ButterKnife.bind(this);
        titleTv.setText("票据详情");
        mRecyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRecord.setAdapter(recordAdapter);
        // A tapped grid image opens the viewer with every picture URL and the tapped position.
        mHistoryGrideview.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, LookPictureActivity.class).putStringArrayListExtra("pic_path_list", pics)
                        .putExtra("edit_position", position)));
        // The agree comment is optional, while the refuse comment is required, which
        // ApproveListener enforces.
        mBtnDescribeAgree.setOnClickListener(v -> CommentDialog.showInputComment(this, "审批意见（选填）", new ApproveListener("Y")));
        mBtnDescribeRefuse.setOnClickListener(v -> CommentDialog.showInputComment(this, "请输入退回原因", new ApproveListener("N")));
        mHistoryGrideviewReupload.setOnClickListener(v -> reEdit());
        mTvReEditPj.setOnClickListener(v -> reEdit());
        // Kept invisible until show fills it with the first answer.
        mLlContent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the bill whenever the page returns, for example after re-editing it.
        load();
    }

    private void load() {
        RequestParams params = PJRequest.params("404");
        params.put("groupkey", getIntent().getStringExtra("groupkey"));
        PJRequest.post(this, params, info -> {
            // PJRequest.post has already toasted non-OK answers, so only the OK case is handled
            // here; a message that is not a JSON object shows 票据信息有误.
            if (ResultCode.OKCODE.equals(info.getCode())) {
                try {
                    show(new JSONObject(info.getMessage()));
                } catch (Exception e) {
                    toastShow("票据信息有误");
                }
            }
        });
    }

    private void show(JSONObject bill) {
        mLlContent.setVisibility(View.VISIBLE);
        mHistoryState.setText(bill.optString("statename"));
        mItemUploadmsgDate.setText(bill.optString("uploaddate"));
        mHistoryGrideviewPaymethod.setText(bill.optString("paymethod"));
        mHistoryGrideviewMemo.setText(bill.optString("memo"));
        mHistoryGrideviewMny.setText(bill.optString("mny"));
        reUploadPJ = new ReUploadPJ();
        reUploadPJ.groupkey = bill.optString("groupkey");
        reUploadPJ.memo = bill.optString("memo");
        reUploadPJ.mny = bill.optString("mny");
        reUploadPJ.paymethod = bill.optString("paymethod");
        reUploadPJ.isApprove = bill.optBoolean("isApprove");
        // A missing imgLists array yields an empty list and so an empty grid.
        reUploadPJ.imgLists = PJRequest.rows(bill.optJSONArray("imgLists"));
        pics.clear();
        for (Map<String, String> img : reUploadPJ.imgLists) {
            pics.add(DZFConfig.PhotoURL + img.get("imagePath"));
        }
        // setViewImage is overridden because SimpleAdapter would otherwise treat the imagePath
        // text as a resource id or URI; here it is loaded from PhotoURL through Glide.
        mHistoryGrideview.setAdapter(new SimpleAdapter(this, reUploadPJ.imgLists, R.layout.bills_item_image,
                new String[]{"imagePath"}, new int[]{R.id.iv_pj_image}) {
            @Override
            public void setViewImage(ImageView v, String value) {
                Glide.with(PJprogressInfoNewActivity.this).load(DZFConfig.PhotoURL + value).centerCrop()
                        .placeholder(R.drawable.default_error).error(R.drawable.default_error).into(v);
            }
        });
        // A missing records array gives an empty list, which hides the record section two lines
        // below.
        records = PJRequest.rows(bill.optJSONArray("records"));
        recordAdapter.notifyDataSetChanged();
        mLlContainerRecord.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        // optBoolean reads a missing flag as false, so each block below stays hidden unless the
        // server sets its flag.
        boolean reupload = bill.optBoolean("isReupload");
        mRlDescribeContainer.setVisibility(reUploadPJ.isApprove ? View.VISIBLE : View.GONE);
        mHistoryGrideviewReupload.setVisibility(reupload ? View.VISIBLE : View.GONE);
        mTvReEditPj.setVisibility(reupload ? View.VISIBLE : View.GONE);
        // The spacer shows when either the approval buttons or the re-upload controls are shown.
        mViewSpace.setVisibility(reUploadPJ.isApprove || reupload ? View.VISIBLE : View.GONE);
    }

    private void reEdit() {
        // Passes the ReUploadPJ built by show, which carries groupkey, memo, amount, pay method,
        // images and isApprove.
        startActivity(new Intent(this, EditPJActivity.class).putExtra("reupload_pj", reUploadPJ));
    }

    /**
     * 发布审批意见：result 为 Y 同意、N 退回（退回须写原因），成功后关闭输入框并刷新
     */
    private class ApproveListener implements CommentDialog.CommentDialogListener {
        /**
         * Y means agree and N means refuse; it is sent as the result parameter.
         */
        private final String result;

        ApproveListener(String result) {
            this.result = result;
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onShow(int[] pt) {
        }

        @Override
        public void onClickPublish(final Dialog dialog, EditText input, TextView commit) {
            // Surrounding spaces are trimmed, so a refusal reason made only of spaces counts as
            // empty.
            String comment = input.getText().toString().trim();
            // Only a refusal needs a reason; agreeing with an empty comment is allowed.
            if ("N".equals(result) && comment.isEmpty()) {
                toastShow("请输入退回原因");
                return;
            }
            RequestParams params = PJRequest.params("405");
            params.put("groupkey", reUploadPJ.groupkey);
            params.put("result", result);
            params.put("comment", comment);
            PJRequest.post(PJprogressInfoNewActivity.this, params, info -> {
                // On a non-OK or failed answer the dialog stays open with its text so the user can
                // retry; for non-OK answers PJRequest.post has already shown the server message.
                if (ResultCode.OKCODE.equals(info.getCode())) {
                    dialog.dismiss();
                    toastShow("Y".equals(result) ? "已同意" : "已退回");
                    // Reloading redraws the state, the records and which buttons show, all taken
                    // from the new answer.
                    load();
                }
            });
        }
    }

    /**
     * 处理记录的时间线：第一条（最新）用实心点，最后一条下面不再连线
     */
    class PJprogressRecordAdapter extends RecyclerView.Adapter<PJprogressRecordAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bills_item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // With three records, position 0 gets the solid dot and 1 and 2 the normal dot, and
            // only 2 hides its lower line and the divider; a single record is both first and last.
            Map<String, String> record = records.get(position);
            boolean first = position == 0;
            boolean last = position == records.size() - 1;
            holder.mLlFirstBallContainer.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.mLlNormalBallContainer.setVisibility(first ? View.GONE : View.VISIBLE);
            // INVISIBLE keeps the lines' space, while the divider below the last item is removed
            // with GONE.
            holder.mLineFirstLine.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            holder.mLineNormalBottom.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            holder.mDivideLine.setVisibility(last ? View.GONE : View.VISIBLE);
            holder.mTvProgressName.setText(record.get("name"));
            holder.mTvProgressTime.setText(record.get("time"));
            holder.mTvProgressState.setText(record.get("state"));
            holder.mTvProgressDetail.setText(record.get("detail"));
        }

        @Override
        public int getItemCount() {
            // Counts the current records field, so the count follows each reassignment in show.
            return records.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView mIvFirstBall;
            View mLineFirstLine;
            LinearLayout mLlFirstBallContainer;
            View mLineNormalTop;
            ImageView mIvNormalBall;
            View mLineNormalBottom;
            LinearLayout mLlNormalBallContainer;
            TextView mTvProgressName;
            TextView mTvProgressTime;
            TextView mTvProgressState;
            TextView mTvProgressDetail;
            View mDivideLine;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Gathers a month, four category scores, optional impression tags and a comment, and posts them to
 * the firm URL as one flat list of names and values. The month button starts on today's date
 * formatted by format5 and takes whatever text the wheel dialog returns. All four rating bars
 * share one OrgEvaluateNewRatingListener. Submission stops at the first unrated bar, and the
 * screen finishes only on the OK code.
 */
package com.callator.cwzx.activity.org;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFDateFormatUtils;
import com.callator.cwzx.util.dialog.ShowWheelYMDialog;
import com.callator.cwzx.view.CircleImageView;
import com.callator.cwzx.view.LGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 代账机构服务评价：选月份，服务态度、专业能力、响应速度、工作质量各打分，打分后可选印象标签，写评语，提交
 */
public class OrgEvaluateNewActivity extends StatusBarBaseActivity {
    TextView titletv;
    TextView rightBtn;
    TextView selectDateBtn;
    CircleImageView dzjgFuwuLogoIv;
    TextView dzjgNameTv;
    LGridView evaluateGridview;
    RatingBar orgRatingBar1;
    RatingBar orgRatingBar2;
    RatingBar orgRatingBar3;
    RatingBar orgRatingBar4;
    EditText evaluateEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_evaluate_new);
        ButterKnife.bind(this);
        titletv.setText("服务评价");
        rightBtn.setText("提交");
        dzjgNameTv.setText(getIntent().getStringExtra("fname"));
        String logo = getIntent().getStringExtra("logo");
        // An empty logo passes null instead of the bare photo base path; placeholder and error
        // both fall back to org_logo.
        Picasso.with(this).load(TextUtils.isEmpty(logo) ? null : DZFConfig.PhotoURL + logo)
                .placeholder(R.mipmap.org_logo).error(R.mipmap.org_logo).into(dzjgFuwuLogoIv);
        selectDateBtn.setText(DZFDateFormatUtils.format5.format(new Date()));
        selectDateBtn.setOnClickListener(v -> new ShowWheelYMDialog(this).setShowBottonDialog(
                (date, fullname) -> selectDateBtn.setText(date)));
        // Multiple-choice mode lets the grid track checked tags itself, and submit reads them back
        // through getCheckedItemPositions.
        evaluateGridview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        evaluateGridview.setAdapter(new ArrayAdapter<>(this, R.layout.org_item_tag,
                getResources().getStringArray(R.array.org_evaluate_tags)));
        OrgEvaluateNewRatingListener listener = new OrgEvaluateNewRatingListener(this);
        for (RatingBar bar : bars()) {
            bar.setOnRatingBarChangeListener(listener);
        }
        rightBtn.setOnClickListener(v -> submit());
    }

    /**
     * Index order ties each bar to its score field: the first bar becomes score1, the fourth
     * score4.
     */
    private RatingBar[] bars() {
        return new RatingBar[]{orgRatingBar1, orgRatingBar2, orgRatingBar3, orgRatingBar4};
    }

    private void submit() {
        List<String> pairs = new ArrayList<>();
        // Any bar still at 0 aborts with a prompt before anything is sent, so a partial set of
        // scores is never posted.
        for (int i = 0; i < 4; i++) {
            int score = (int) bars()[i].getRating();
            if (score == 0) {
                toastShow("请为每项评分");
                return;
            }
            // Names and values alternate because LoginForm.params reads the array two at a time;
            // for ratings 5, 4, 3, 5 the list starts score1, 5, score2, 4.
            pairs.add("score" + (i + 1));
            pairs.add(String.valueOf(score));
        }
        List<String> tags = new ArrayList<>();
        SparseBooleanArray checked = evaluateGridview.getCheckedItemPositions();
        // The sparse array knows only positions that were touched, so every grid position is
        // probed and untouched ones read as false.
        for (int i = 0; i < evaluateGridview.getCount(); i++) {
            if (checked.get(i)) {
                tags.add((String) evaluateGridview.getItemAtPosition(i));
            }
        }
        pairs.add("period");
        // The period is sent exactly as the button displays it.
        pairs.add(selectDateBtn.getText().toString());
        pairs.add("tags");
        pairs.add(TextUtils.join(",", tags));
        pairs.add("content");
        pairs.add(evaluateEdit.getText().toString().trim());
        LoginForm.post(this, OrgMainActivity.URL, LRequestParams.loadMoreParams(
                LoginForm.params("1005", pairs.toArray(new String[0]))), baseInfo -> {
            toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                finish();
            }
        });
    }
}

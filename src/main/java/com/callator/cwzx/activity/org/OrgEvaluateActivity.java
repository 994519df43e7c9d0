/*
 * Collects a star score, optional complaint reasons and a comment for the accounting firm, then
 * posts them to the firm URL. The screen closes only when the server answers with the OK code.
 * OrgEvaluateRatingListener shows or hides the reasons panel, and submit reads reasons only while
 * that panel is visible.
 */
package com.callator.cwzx.activity.org;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.LoginForm;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 给代账机构打分：三星及以下时勾选不满意的原因，可写评语，右上角提交
 */
public class OrgEvaluateActivity extends StatusBarBaseActivity {
    EditText evaluateEdit;
    TextView titleTv;
    TextView rightBtn;
    RatingBar orgEvaluateRatingBar;
    LinearLayout bad_evaluateLayout;
    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox3;
    CheckBox checkBox4;

    /** 上一次的评分，OrgEvaluateRatingListener 由高分降下来时清掉原因 */
    int preRatingNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_evaluate);
        ButterKnife.bind(this);
        titleTv.setText(getIntent().getStringExtra("fname"));
        rightBtn.setText("提交");
        orgEvaluateRatingBar.setOnRatingBarChangeListener(new OrgEvaluateRatingListener(this));
        rightBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The rating is truncated to whole stars, so 0.5 counts as 0 and blocks submission.
        int score = (int) orgEvaluateRatingBar.getRating();
        if (score == 0) {
            toastShow("请评分");
            return;
        }
        List<String> reasons = new ArrayList<>();
        // Boxes left checked while the panel is hidden are ignored, so a high score never carries
        // reasons.
        if (bad_evaluateLayout.getVisibility() == View.VISIBLE) {
            for (CheckBox box : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4}) {
                if (box.isChecked()) {
                    // Each reason is the checkbox label, and all of them are sent as one
                    // comma-joined string.
                    reasons.add(box.getText().toString());
                }
            }
        }
        LoginForm.post(this, OrgMainActivity.URL, LRequestParams.loadMoreParams(LoginForm.params("1004",
                "score", String.valueOf(score), "reasons", TextUtils.join(",", reasons),
                "content", evaluateEdit.getText().toString().trim())), baseInfo -> {
            // The server message is shown whether or not the post succeeded.
            toastShow(baseInfo.getMessage());
            if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                finish();
            }
        });
    }
}

/*
 * Submits feedback text as request 662 to the user action URL, and rejects empty input with a
 * toast before any request is made. The server message is always shown, and the page closes only
 * on an OK code.
 */
package com.callator.cwzx.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.http.URLHttp;

import butterknife.ButterKnife;

/**
 * 意见反馈：输入内容后提交
 */
public class RebackPage extends StatusBarBaseActivity {
    EditText rebackEditText;
    TextView rightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_reback);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("意见反馈");
        rightBtn.setText("提交");
    }

    public void commitReback() {
        String content = rebackEditText.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            toastShow("请输入反馈内容");
            return;
        }
        LoginForm.post(this, URLHttp.UserActionURL, LRequestParams.loadMoreParams(LoginForm.params("662", "content", content)),
                baseInfo -> {
                    toastShow(baseInfo.getMessage());
                    if (ResultCode.OKCODE.equals(baseInfo.getCode())) {
                        finish();
                    }
                });
    }
}

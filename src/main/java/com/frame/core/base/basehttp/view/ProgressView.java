/*
 * A non-cancelable dialog that shows only a spinner in a transparent frame style. The back key
 * does not close it, so callers must keep the returned instance and dismiss it.
 */
package com.frame.core.base.basehttp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.frame.core.base.R;

/**
 * 请求中的加载框，无文字，不可取消
 */
public class ProgressView extends Dialog {

    public ProgressView(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static ProgressView showNoMessage(Activity activity) {
        ProgressView progressView = new ProgressView(activity);
        progressView.show();
        return progressView;
    }
}

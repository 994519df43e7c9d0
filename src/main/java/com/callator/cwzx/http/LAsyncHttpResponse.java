/*
 * Base response handler for the async HTTP client that manages an optional progress dialog and
 * error messages. The dialog is created in the constructor, shown in onStart, and dismissed in
 * onSuccess, onFailure and onFinish, so whichever of these runs first closes it. Subclasses that
 * override onSuccess or onFailure need to call super to keep this behaviour.
 */
package com.callator.cwzx.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.callator.cwzx.util.MyLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 网络请求回调：showDialog 时请求期间显示加载框，showToast 时失败提示（无网络或请求失败）
 */
public class LAsyncHttpResponse extends AsyncHttpResponseHandler {
    private final Context context;
    private final boolean showToast;
    private ProgressDialog dialog;

    public LAsyncHttpResponse(Context context) {
        this(context, true, true);
    }

    public LAsyncHttpResponse(Context context, boolean showDialog) {
        this(context, showDialog, true);
    }

    public LAsyncHttpResponse(Context context, boolean showDialog, boolean showToast) {
        this.context = context;
        this.showToast = showToast;
        // A dialog needs an Activity window, so a finishing Activity or a plain Context leaves
        // dialog null, and every later use checks for null.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        dismiss();
        MyLog.print("http", "failure " + statusCode + (error == null ? "" : " " + error));
        if (showToast && context != null) {
            // Status 40 goes to showNetFail; every other status, including 0, goes to the general
            // error message.
            if (statusCode == 40) {
                MyLog.showNetFail(context);
            } else {
                MyLog.showError(context);
            }
        }
    }

    /**
     * The isShowing check makes the repeated dismiss calls from success, failure and finish
     * harmless.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

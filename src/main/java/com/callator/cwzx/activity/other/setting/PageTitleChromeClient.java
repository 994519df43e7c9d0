/*
 * Shows each title the WebView reports for its loaded page in the titleTv of the BarShowActivity
 * given to the constructor.
 */
package com.callator.cwzx.activity.other.setting;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageTitleChromeClient extends WebChromeClient {
    final BarShowActivity activity;

    PageTitleChromeClient(BarShowActivity barShowActivity) {
        this.activity = barShowActivity;
    }

    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.activity.titleTv.setText(title);
    }
}

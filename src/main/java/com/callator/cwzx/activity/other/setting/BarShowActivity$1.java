package com.callator.cwzx.activity.other.setting;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BarShowActivity$1 extends WebChromeClient {
    final BarShowActivity outer;

    BarShowActivity$1(BarShowActivity barShowActivity) {
        this.outer = barShowActivity;
    }

    /**
     * Each newly received page title replaces the header text in titleTv.
     */
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.outer.titleTv.setText(title);
    }
}

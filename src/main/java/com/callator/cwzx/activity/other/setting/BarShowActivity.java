/*
 * Web page screen: it finds its views by id and enables JavaScript. A plain WebViewClient keeps
 * link navigation inside the WebView instead of handing it to a browser, and PageTitleChromeClient
 * receives the page's chrome events together with this activity. The page loads from the "url"
 * extra.
 */
package com.callator.cwzx.activity.other.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;

/**
 * 网页：打开 extra "url"，标题栏显示网页标题
 */
public class BarShowActivity extends StatusBarBaseActivity {
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_web);
        // Looked up directly because this screen does not call ButterKnife.bind.
        titleTv = (TextView) findViewById(R.id.titleTextView);
        WebView webView = (WebView) findViewById(R.id.settings_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new PageTitleChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

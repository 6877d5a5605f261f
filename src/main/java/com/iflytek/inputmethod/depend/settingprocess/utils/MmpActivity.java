/*
 * Shows one web page: onCreate reads the title and URL extras from the starting intent, makes a
 * WebView the whole content and loads the URL into it. The back key steps through the WebView's
 * history before closing the activity, and onDestroy releases the WebView.
 */
package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app web page CommonSettingUtils opens (feedback, login, integral centre and mall): a
 * WebView loading the URL it is given, titled as asked.
 */
public class MmpActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE = "show_title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_ENABLE_SHARE = "enable_share";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        // A plain WebViewClient keeps links followed inside the page in this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first; only at its first page does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Full-screen WebView activity that loads the URL passed in an intent extra, with JavaScript
 * enabled. Subclasses choose the extra's key by overriding getUrlExtra.
 */
package com.meldelin.plugin_core.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page given in the extra "url".
 */
public class MeldelinWebViewActivity extends Activity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(getUrlExtra()));
    }

    protected String getUrlExtra() {
        return "url";
    }
}

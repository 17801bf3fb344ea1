package com.meldelin.plugin_core.pay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldelin.plugin_core.MeldelinSdkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens an H5 payment page: POSTs postdata to url for method POST, else loads url with the data
 * as its query. When the page is left, the stored pay callback is told; the order's state is
 * the server's to confirm.
 */
public class H5PayActivity extends Activity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String postData = extras.getString("postdata", "");
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        if ("POST".equalsIgnoreCase(extras.getString("method"))) {
            mWebView.postUrl(url, postData.getBytes());
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Referer", extras.getString("referer"));
            mWebView.loadUrl(postData.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + postData, headers);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MeldelinSdkApi.mProxyImpl != null && MeldelinSdkApi.mProxyImpl.mUnionCallBack != null) {
            MeldelinSdkApi.mProxyImpl.mUnionCallBack.onSuccess(null);
        }
    }
}

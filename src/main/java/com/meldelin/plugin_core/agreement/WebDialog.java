/*
 * Dialog that shows a web page filling the screen, with a close icon in the top-right corner. Type
 * 0 loads the user-agreement page and type 1 the privacy page; each URL comes from manifest
 * meta-data and falls back to a fixed default. onCreate builds the layout in code, applies
 * settings through initWebView and then loads the page. The WebViewClient keeps http and https
 * links inside this WebView, cancels pages with SSL errors and hides the WebView when a load
 * fails.
 */
package com.meldelin.plugin_core.agreement;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldelin.plugin_core.utils.ResourceUtil;
import com.meldelin.plugin_core.utils.SDKTools;

public class WebDialog extends Dialog
{
    protected WebView mWebView;

    private Context mContext;
    /**
     * Any value other than 0 or 1 leaves the WebView blank.
     */
    private int mType;

    public WebDialog(Context context,int type)
    {
        super(context);

        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(mContext);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rl);

        ImageView closeImag = new ImageView(mContext);
        RelativeLayout.LayoutParams closeImagParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeImag.setLayoutParams(closeImagParams);
        closeImag.setImageResource(ResourceUtil.getDrawableResIDByName(mContext,"zw_sobot_close"));
        closeImag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeImag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        closeImagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeImagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // setMargins takes pixels, so the 40-pixel gap looks smaller on denser screens.
        closeImagParams.setMargins(0,40,40,0);

        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(mWebView);

        // Added after the WebView so the icon draws on top of it and stays tappable.
        layout.addView(closeImag);

        setContentView(layout);
        initWebView(mWebView);
        // HONEYCOMB is API 11, so this runs on API 12 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        // Remote debugging of the pages is for debuggable builds only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // CookieManager.getInstance is process-wide, so accepting cookies here applies to every
        // WebView in the app; third-party cookies are set per WebView and only from API 21.
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        // When agreement_URL yields null or an empty string, TextUtils.isEmpty is true and the
        // fixed default page loads instead.
        if(mType==0){
            String agreementUrl=SDKTools.getMetaData(mContext,"agreement_URL");
            if (!TextUtils.isEmpty(agreementUrl))
            {
                mWebView.loadUrl(agreementUrl);
            }
            else
            {
                mWebView.loadUrl("https://cdn.example/agreement/llagreement.html");
            }
        }else  if(mType==1){
            //加载隐私政策页面
            String privacyUrl=SDKTools.getMetaData(mContext,"privacy_URL");
            if (!TextUtils.isEmpty(privacyUrl))
            {
                mWebView.loadUrl(privacyUrl);
            }
            else
            {
                mWebView.loadUrl("https://cdn.example/agreement/llprivacy.html");
            }
        }

    }

    /**
     * Settings go through mWebView while the clients go onto the webView parameter; onCreate
     * passes mWebView itself, so both reach one view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void initWebView(WebView webView) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every open, so an edited page shows
        // at once, and with no connection the load fails into onReceivedError.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Together with setLoadWithOverviewMode, the page is laid out at its own viewport width
        // and zoomed out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true: http and https links load again in this WebView, and
                // any other scheme is consumed without opening anything.
                if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() stops the load for any certificate error.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hiding the WebView leaves only the close icon, so the user can still dismiss the
                // dialog.
                webView.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // These overrides only defer to the default WebChromeClient behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }



}

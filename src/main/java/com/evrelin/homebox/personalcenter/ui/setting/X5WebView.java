/*
 * Only the layout constructor exists, so the view is built from a layout. The constructor sets the
 * link client and then the settings, both before any page can load.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The Tencent X5 WebView set up for the app's web pages: scripts and DOM storage on (the pages call
 * the "xmh" bridge), pages fitted to the screen, and links opened in this same view. The client set
 * here is the one NewWebViewActivity wraps.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme, is loaded in this view; returning true stops
                // the default handling.
                view.loadUrl(url);
                return true;
            }
        });
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Nothing is read from cache, so each load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
}

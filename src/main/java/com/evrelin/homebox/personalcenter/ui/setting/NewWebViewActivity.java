/*
 * Shows a server-provided web page in a full-screen web view and picks the page from the "type"
 * intent extra. onCreate builds the views and the web view, maps the type to a title and a request
 * kind, then asks BelvilorSdk for URLs. The asynchronous callback picks one URL by the same type
 * and loads it, and some pages first get an AndroidJsSdk bridge exposed to JavaScript as "xmh". A
 * wrapping client forwards every web callback to the view's original client and replaces the title
 * with each finished page's title. Back navigation walks the page history before closing, and
 * onDestroy tears down the client, the view and the bridge.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.score.get.GetScoreUrlResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.network.AndroidJsSdk;
import com.evrelin.homebox.utils.Utils;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

public class NewWebViewActivity extends BaseActivity {

    /**
     * Built in code by initWebView and set to null in onDestroy; every SDK callback tests it for
     * null because a response can arrive after the activity has been destroyed.
     */
    private X5WebView mWebView;
    private TextView mTitle;
    private View mMainBack;
    private LinearLayout llTitle;
    /**
     * Raw "type" extra. initTitle switches on it, and the response callbacks switch on it again to
     * choose which URL from the response to load.
     */
    private String type;
    /**
     * Request kind set by initTitle from the constants below; 0, the default for an unknown type,
     * makes initData do nothing, so the web view stays blank.
     */
    private int mUrlType = 0;
    /**
     * JavaScript bridge, created only for exchange_cash, SHARE_TO_FRIEND and INVITE_FOR_HELP, and
     * released in onDestroy.
     */
    private AndroidJsSdk mJsSdk;

    private final int URL_TYPE_PLAT_GET = 1;
    private final int URL_TYPE_SCORE_GET = 2;
    private final int URL_TYPE_INVITE_FOR_HELP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_web_view);
        // The order of these calls matters: initTitle needs the views from initView, and initData
        // needs both mUrlType from initTitle and the web view from initWebView.
        initView();
        initWebView();
        initTitle();
        initData();
        initListener();
    }

    /**
     * The title-bar back arrow behaves like onKeyDown: it steps back through the page history
     * while there is any, and otherwise closes the activity.
     */
    private void initListener() {
        mMainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }else {
                        finish();
                    }
                }else {
                    finish();
                }

            }
        });
    }

    private void initView() {
        llTitle = findViewById(R.id.ll_title);
        mMainBack = findViewById(R.id.mainback);
        mTitle = findViewById(R.id.tv_maintitle);
    }

    private void initWebView() {
        // The web view is created in code and added to the layout_webview container so that it
        // fills it, rather than being inflated from the layout.
        mWebView = new X5WebView(this, null);
        FrameLayout webContainer = findViewById(R.id.layout_webview);
        webContainer.addView(mWebView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                    LinearLayout.LayoutParams.MATCH_PARENT));
        // Wraps whatever client the web view already has, so its handling is kept while
        // MyWebViewClient adds the title update when a page finishes.
        mWebView.setWebViewClient(new MyWebViewClient(this, mWebView.getWebViewClient()));
    }

    /**
     * Maps the type extra to a request kind and a first title; for example "exchange_cash" gives
     * kind 2 and the exchange-cash string. This title only shows until the first page finishes,
     * when onPageFinished replaces it with the page's own title.
     */
    private void initTitle() {
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "PRIVACY_AGREEMENT": //隐私协议
                mUrlType = URL_TYPE_PLAT_GET;
                mTitle.setText(getString(R.string.tv_privacy_protocol));
                break;

            case "SERVICE_AGREEMENT": //使用协议
                mUrlType = URL_TYPE_PLAT_GET;
                mTitle.setText(getString(R.string.tv_use_protocol));
                break;

            case "CONTACT_US": //联系我们
                mUrlType = URL_TYPE_PLAT_GET;
                mTitle.setText(getString(R.string.tv_contact_us));
                break;

            case "HELP_QUESTION": //帮助反馈
                mUrlType = URL_TYPE_PLAT_GET;
                mTitle.setText(getString(R.string.text_help_feedback));
                break;

            case "BUY_GOODS": //购买设备
                mUrlType = URL_TYPE_PLAT_GET;
                // The buy-goods page is shown without the title bar, and platGet hides it again in
                // its callback.
                llTitle.setVisibility(View.GONE);
                break;

            case "ACTIVE_ACTIVITY_TYPE": //活动
                mUrlType = URL_TYPE_PLAT_GET;
                mTitle.setText(getString(R.string.text_active));
                break;

            case "my_integral": //我的积分
                mUrlType = URL_TYPE_SCORE_GET;
                mTitle.setText(getString(R.string.text_integral_query));
                break;

            case "exchange_cash": //兑换现金
                mUrlType = URL_TYPE_SCORE_GET;
                mTitle.setText(getString(R.string.text_exchange_cash));
                break;

            case "SHARE_TO_FRIEND": //分享给好友
                mUrlType = URL_TYPE_SCORE_GET;
                mTitle.setText(getString(R.string.text_share));
                break;

            case "INVITE_FOR_HELP": //邀请助力
                mUrlType = URL_TYPE_INVITE_FOR_HELP;
                mTitle.setText("邀请助力");
                break;

            default:
                mUrlType = 0;
                mTitle.setText("标题");
                break;
        }
    }

    /**
     * Starts the asynchronous request for the kind chosen by initTitle. Nothing is loaded until a
     * successful callback, and a failed response is ignored, which leaves the page blank.
     */
    private void initData() {
        switch (mUrlType) {
            case URL_TYPE_PLAT_GET:
                platGet();
                break;

            case URL_TYPE_SCORE_GET:
                scoreGet();
                break;

            case URL_TYPE_INVITE_FOR_HELP:
                // The invite page uses the score URL request with "2" as its second argument and
                // loads the single getUrl value from the response.
                BelvilorSdk.getInstance().getScoreUrl(MyApplication.getLoginInfo().getUserId(), "2", new ApiCallback<GetScoreUrlResponse>() {
                    @Override
                    public void onResponse(boolean success, int status, GetScoreUrlResponse resBean) {
                        if (success) {
                            String url = resBean.getUrl();
                            // A new bridge is created for each successful response and is released
                            // in onDestroy.
                            mJsSdk = new AndroidJsSdk(NewWebViewActivity.this);

                            if (mWebView != null) {
                                // The bridge is registered before loadUrl so that the page being
                                // loaded can already reach it.
                                mWebView.addJavascriptInterface(mJsSdk, "xmh");
                                mWebView.loadUrl(url);
                            }
                        }

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 服务器积分接口， 加载积分主页，加入我的积分，兑换现金，分享给好友
     */
    private void scoreGet() {
        // Passes "1" and then picks one of three URLs from the response by type. Only the exchange
        // and share pages get the "xmh" bridge; my_integral loads without it.
        BelvilorSdk.getInstance().getScoreUrl(MyApplication.getLoginInfo().getUserId(), "1", new ApiCallback<GetScoreUrlResponse>() {
            @Override
            public void onResponse(boolean success, int status, GetScoreUrlResponse resBean) {
                if (success) {
                    String url = "";
                    switch (type) {
                        case "my_integral": //我的积分
                            url = resBean.getHomePageUrl();
                            break;
                        case "exchange_cash": //兑换现金
                            url = resBean.getShoppingUrl();
                            mJsSdk = new AndroidJsSdk(NewWebViewActivity.this);
                            if (mWebView != null) {
                                mWebView.addJavascriptInterface(mJsSdk, "xmh");
                            }
                            break;
                        case "SHARE_TO_FRIEND": //分享给好友
                            url = resBean.getInviteFriendUrl();
                            mJsSdk = new AndroidJsSdk(NewWebViewActivity.this);
                            if (mWebView != null) {
                                mWebView.addJavascriptInterface(mJsSdk, "xmh");
                            }
                            break;
                    }
                    // Loading happens after the switch, so any bridge that was added is in place
                    // before the page loads.
                    if (mWebView != null) {
                        mWebView.loadUrl(url);
                    }
                }
            }
        });
    }

    /**
     * 服务器http的get请求，用于加载隐私协议，服务协议，联系我们，帮助反馈，购买设备，活动促销
     */
    private void platGet() {
        // The request carries the logged-in user's name, mobile and id from MyApplication, with
        // type "1". The response's service list holds one URL per page, and the callback picks one
        // by type.
        PlatGetReqBean getReqBean = new PlatGetReqBean();
        getReqBean.setName(MyApplication.getLoginInfo().getUserName());
        getReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        getReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        getReqBean.setType("1");
        BelvilorSdk.getInstance().platGet(getReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int status, PlatGetResponse resBean) {
                if (success) {
                    String url = "";
                    switch (type) {
                        case "PRIVACY_AGREEMENT": //隐私协议
                            url = resBean.getServiceList().getPrivacyProtocolUrl();
                            break;
                        case "SERVICE_AGREEMENT": //使用协议
                            url = resBean.getServiceList().getServiceProtocolUrl();
                            break;
                        case "CONTACT_US": //联系我们
                            // CONTACT_US and HELP_QUESTION both read getHelpResponseUrl, so they
                            // open the same page under different titles.
                            url = resBean.getServiceList().getHelpResponseUrl();
                            break;
                        case "HELP_QUESTION": //帮助反馈
                            url = resBean.getServiceList().getHelpResponseUrl();
                            break;
                        case "BUY_GOODS": //购买设备
                            llTitle.setVisibility(View.GONE);
                            url = resBean.getServiceList().getDevBuyUrl();
                            break;
                        case "ACTIVE_ACTIVITY_TYPE": //活动促销
                            // With no break this case runs into default, which only breaks, so the
                            // activity URL is kept and loaded.
                            url = resBean.getServiceList().getActivityUrl();
                        default:
                            break;
                    }

                    if (mWebView != null) {
                        mWebView.loadUrl(url);
                    }
                }
            }
        });
    }

    /**
     * Wraps the web view's original client. Each callback goes to mInnerWebViewClient while it is
     * set and to the base WebViewClient otherwise, so after onDestory clears it every callback
     * gets default handling. Only onPageFinished adds behaviour of its own.
     */
    private static class MyWebViewClient extends WebViewClient {
        /**
         * Weak, so the web view holding this client does not keep the activity alive; it is read
         * only in onPageFinished.
         */
        private WeakReference<NewWebViewActivity> mActivityWeakReference;
        /**
         * Client taken from the web view before wrapping; null after onDestory.
         */
        private WebViewClient mInnerWebViewClient;

        public MyWebViewClient(NewWebViewActivity activity, WebViewClient webViewClient) {
            super();
            mInnerWebViewClient = webViewClient;
            mActivityWeakReference = new WeakReference<NewWebViewActivity>(activity);
        }

        @Override
        public void onLoadResource(WebView arg0, String arg1) {
            // Each forwarding method returns right after delegating, so the base implementation
            // never runs as well.
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onLoadResource(arg0, arg1);
                return;
            }
            super.onLoadResource(arg0, arg1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
            if (null != mInnerWebViewClient) {
                // The inner client's answer is returned unchanged, so it decides whether a
                // navigation stays in this web view.
                return mInnerWebViewClient.shouldOverrideUrlLoading(arg0, arg1);

            }
            return super.shouldOverrideUrlLoading(arg0, arg1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView arg0, WebResourceRequest arg1) {
            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.shouldOverrideUrlLoading(arg0, arg1);

            }
            return super.shouldOverrideUrlLoading(arg0, arg1);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onPageStarted(view, url, favicon);
                return;

            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView webView, String address) {

            // Before forwarding, the activity title is replaced with the loaded page's title, but
            // only when the weak reference still yields an activity that
            // Utils.isActivityNotDestroy accepts.
            if(mActivityWeakReference != null){
                NewWebViewActivity activity = mActivityWeakReference.get();
                if( Utils.isActivityNotDestroy(activity) ){
                    activity.mTitle.setText(webView.getTitle());
                }
            }

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onPageFinished(webView, address);
                return;

            }
            super.onPageFinished(webView, address);
        }

        @Override
        public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedError(arg0, arg1, arg2, arg3);
                return;

            }
            super.onReceivedError(arg0, arg1, arg2, arg3);
        }

        public void onReceivedError(WebView arg0, WebResourceRequest arg1, WebResourceError arg2) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedError(arg0, arg1, arg2);
                return;

            }
            super.onReceivedError(arg0, arg1, arg2);
        }

        @Override
        public void onReceivedHttpError(WebView arg0, WebResourceRequest arg1, WebResourceResponse arg2) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedHttpError(arg0, arg1, arg2);
                return;

            }
            super.onReceivedHttpError(arg0, arg1, arg2);
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.shouldInterceptRequest(webView, s);

            }
            return super.shouldInterceptRequest(webView, s);
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.shouldInterceptRequest(webView, webResourceRequest);

            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest,
                Bundle bundle) {
            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.shouldInterceptRequest(webView, webResourceRequest, bundle);
            }
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }

        public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.doUpdateVisitedHistory(webView, s, b);
                return;

            }
            super.doUpdateVisitedHistory(webView, s, b);
        }

        @Override
        public void onFormResubmission(WebView webView, Message message, Message message1) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onFormResubmission(webView, message, message1);
                return;

            }
            super.onFormResubmission(webView, message, message1);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
                return;

            }
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
        }

        /**
         * SSL errors are decided by the inner client; without one, the base class handling
         * applies.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;

            }
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
                return;

            }
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }

        @Override
        public void onScaleChanged(WebView webView, float v, float v1) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onScaleChanged(webView, v, v1);
                return;

            }
            super.onScaleChanged(webView, v, v1);
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onUnhandledKeyEvent(webView, keyEvent);
                return;

            }
            super.onUnhandledKeyEvent(webView, keyEvent);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.shouldOverrideKeyEvent(webView, keyEvent);
            }
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public void onTooManyRedirects(WebView webView, Message message, Message message1) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onTooManyRedirects(webView, message, message1);
                return;

            }
            super.onTooManyRedirects(webView, message, message1);
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onReceivedLoginRequest(webView, s, s1, s2);
                return;

            }
            super.onReceivedLoginRequest(webView, s, s1, s2);
        }

        @Override
        public void onDetectedBlankScreen(String s, int i) {

            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onDetectedBlankScreen(s, i);
                return;

            }
            super.onDetectedBlankScreen(s, i);
        }

        @Override
        public void onPageCommitVisible(WebView webView, String s) {
            if (null != mInnerWebViewClient) {
                mInnerWebViewClient.onPageCommitVisible(webView, s);
                return;
            }
            super.onPageCommitVisible(webView, s);
        }

        /**
         * hashCode, equals and toString also delegate, so while the inner client is set this
         * wrapper reports that client's identity and text.
         */
        @Override
        public int hashCode() {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.hashCode();
            }
            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.equals(obj);
            }
            return super.equals(obj);
        }

        @Override
        public String toString() {

            if (null != mInnerWebViewClient) {
                return mInnerWebViewClient.toString();
            }
            return super.toString();
        }
        /**
         * Called from the activity's onDestroy to drop both references. Afterwards callbacks use
         * the base behaviour and onPageFinished no longer touches the title.
         */
        public void onDestory(){
            mActivityWeakReference = null;
            mInnerWebViewClient = null;
        }
    }


    //Back键控制网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the web view has history to return to; otherwise the default
        // key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView != null) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Teardown first clears the wrapper's references, then destroys the web view, then
        // releases the bridge. The fields are set to null so that late SDK callbacks find no web
        // view.
        super.onDestroy();
        if (null != mWebView) {
            WebViewClient webViewClient = mWebView.getWebViewClient();
            // The instanceof check skips the wrapper cleanup if some other client is installed.
            if (webViewClient instanceof MyWebViewClient) {
                MyWebViewClient myWebViewClient = (MyWebViewClient) webViewClient;
                myWebViewClient.onDestory();
            }

            mWebView.destroy();
            mWebView = null;
        }
        if (null != mJsSdk) {
            mJsSdk.destory();
            mJsSdk = null;
        }
    }
}

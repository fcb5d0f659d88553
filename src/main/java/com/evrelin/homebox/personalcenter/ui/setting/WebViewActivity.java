/*
 * Shows a web page chosen by the type extra, fetching its URL from the SDK before loading it.
 * initTitle maps the type to a title and to getUrlType; initData then calls platGet for platform
 * pages or scoreGet for points pages. Each callback switches on the same type again to pick one
 * URL from the response. Links clicked in the page load in this WebView, and both the title-bar
 * back button and the hardware back key step back through page history before closing the screen.
 * The order in onCreate matters, because initData reads getUrlType, which only initTitle sets.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

/**
 * @ClassName WebViewActivity
 * @Description 网页展示页面
 */
public class WebViewActivity extends BaseActivity {

    private TextView mTitle;
    private LinearLayout llTitle;
    private View mMainBack;

    private WebView webView;
    /**
     * The raw type extra; it is read again in the network callbacks to pick the URL.
     */
    private String type;
    /**
     * Holds the values the trailing comment lists; 0 means no request is made and nothing loads.
     */
    private int getUrlType = 0;//0:无   1:平台webpath   2:积分商城

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
        initWebView();
        initTitle();
        initData();
        initListener();
    }

    private void initListener() {
        mMainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page history is walked back first; the screen closes only when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initView() {
        llTitle = findViewById(R.id.ll_title);
        mMainBack = findViewById(R.id.mainback);
        mTitle = findViewById(R.id.tv_maintitle);
        webView = findViewById(R.id.webView);
    }

    private void initWebView() {
        //设置支持JS
        webView.getSettings().setJavaScriptEnabled(true);
        //设置不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置当在webView中点击网页中的连接 跳转下个URL，还是WebView
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initTitle() {
        type = getIntent().getStringExtra("type");
        // Each known type sets both a title and the URL source; BUY_GOODS hides the whole title
        // bar instead of setting a title.
        switch (type) {
            case "PRIVACY_AGREEMENT"://隐私协议
                getUrlType = 1;
                mTitle.setText(getString(R.string.tv_privacy_protocol));
                break;
            case "SERVICE_AGREEMENT"://服务协议
                getUrlType = 1;
                mTitle.setText(getString(R.string.tv_use_protocol));
                break;
            case "CONTACT_US"://联系我们
                getUrlType = 1;
                mTitle.setText(getString(R.string.tv_contact_us));
                break;
            case "HELP_QUESTION"://帮助反馈
                getUrlType = 1;
                mTitle.setText(getString(R.string.text_help_feedback));
                break;
            case "BUY_GOODS"://购买产品
                getUrlType = 1;
                llTitle.setVisibility(View.GONE);
                break;
            case "ACTIVE_ACTIVITY_TYPE"://活动类型
                getUrlType = 1;
                mTitle.setText(getString(R.string.text_active));
                break;
            case "my_integral"://我的积分
                getUrlType = 2;
                mTitle.setText(getString(R.string.text_integral_query));
                break;
            case "exchange_cash"://兑换现金
                getUrlType = 2;
                mTitle.setText(getString(R.string.text_exchange_cash));
                break;
            // An unknown type gets a placeholder title and getUrlType 0, which leaves the page
            // blank.
            default:
                getUrlType = 0;
                mTitle.setText("标题");
                break;
        }
    }

    private void initData() {
        if (getUrlType == 1) {
            platGet();
        } else if (getUrlType == 2) {
            scoreGet();
        }
    }

    /**
     * 获取积分商城基础网址
     */
    private void scoreGet() {
        BelvilorSdk.getInstance().getScoreUrl(MyApplication.getLoginInfo().getUserId(),
            1 + "", new ApiCallback<GetScoreUrlResponse>() {
            @Override
            public void onResponse(boolean success, int rspCode, GetScoreUrlResponse data) {
                if (success) {
                    // A type not matched below leaves the URL empty; on failure nothing is loaded
                    // and the page stays blank.
                    String url = "";
                    switch (type) {
                        case "my_integral":
                            url = data.getHomePageUrl();
                            break;
                        case "exchange_cash":
                            url = data.getShoppingUrl();
                            break;
                    }
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * 获取带参数网址
     */
    private void platGet() {
        PlatGetReqBean reqBean = new PlatGetReqBean();
        reqBean.setName(MyApplication.getLoginInfo().getUserName());
        reqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        reqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        // The type is always sent as "1".
        reqBean.setType(1 + "");//传1       （默认1）
        BelvilorSdk.getInstance().platGet(reqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int rspCode, PlatGetResponse data) {
                if (success) {
                    String url = "";
                    switch (type) {
                        case "PRIVACY_AGREEMENT"://隐私协议
                            url = data.getServiceList().getPrivacyProtocolUrl();
                            break;
                        case "SERVICE_AGREEMENT"://服务协议
                            url = data.getServiceList().getServiceProtocolUrl();
                            break;
                        case "CONTACT_US"://联系我们
                        // Contact and help both load the same help URL from the response.
                        case "HELP_QUESTION"://帮助反馈
                            url = data.getServiceList().getHelpResponseUrl();
                            break;
                        case "BUY_GOODS"://购买产品
                            // The title bar is hidden again here, in addition to the hiding
                            // already done in initTitle.
                            llTitle.setVisibility(View.GONE);
                            url = data.getServiceList().getDevBuyUrl();
                            break;
                        case "ACTIVE_ACTIVITY_TYPE"://活动类型
                            url = data.getServiceList().getActivityUrl();
                            break;
                    }
                    webView.loadUrl(url);
                }
            }
        });
    }


    /**
     * 设置回退
     * 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed while history exists; otherwise default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

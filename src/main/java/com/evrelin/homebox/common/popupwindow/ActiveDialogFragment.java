/*
 * Shows a full-screen, non-cancelable dialog whose rounded WebView displays an activity page.
 * getInstance reuses the fragment already registered under the class-name tag, or creates and
 * configures a new one. onCreateView inflates the layout and looks up the views. It then sets up
 * the WebView, requests the page address from the SDK with the logged-in user's details, and wires
 * the close button. onResume stretches the dialog window to fill the screen.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.CircleWebview;

public class ActiveDialogFragment extends DialogFragment {

    private Context mContext;
    private CircleWebview mWebView;
    private ImageView mIvClose;

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }


    /**
     * The lookup uses the class name as the tag, so reuse only works when the caller shows the
     * fragment with that same tag. A new instance comes from Fragment.instantiate, which needs the
     * public no-argument constructor.
     */
    public static ActiveDialogFragment getInstance(Context context, FragmentManager manager) {
        ActiveDialogFragment mDialogFragment;
        String tag = ActiveDialogFragment.class.getName();
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        if (fragmentByTag == null) {
            mDialogFragment = (ActiveDialogFragment) Fragment.instantiate(context, tag);
            mDialogFragment.setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            // This stops the back key from dismissing the dialog; the close icon calls dismiss
            // instead.
            mDialogFragment.setCancelable(false);

        } else {
            mDialogFragment = (ActiveDialogFragment) fragmentByTag;
        }
        return mDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style to every instance, including ones not created through
        // getInstance.
        setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.dialog_active, container);
        // initViews must run before initBindEvent, because initBindEvent dereferences mWebView and
        // mIvClose.
        initViews(view);
        initBindEvent();
        return view;
    }


    private void initViews(View root) {
        mWebView = (CircleWebview) root.findViewById(R.id.webView);
        mIvClose = (ImageView) root.findViewById(R.id.iv_close);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again on every resume. MATCH_PARENT in both directions makes the dialog window
        // cover the screen, and the gravity centers it.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    private void initBindEvent() {
        // The corner radius comes from the dp_13 dimension, truncated to whole pixels.
        mWebView.setRadius(getResources().getDimensionPixelOffset(R.dimen.dp_13));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A cached copy of a resource is used whenever one exists, even if it has expired; the
        // network is used only when there is no cached copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                view.loadUrl(url);
                // Returning true marks the navigation as handled, so WebView does not load the URL
                // a second time.
                return true;
            }
        });


        // The request identifies the logged-in user. MyApplication.getLoginInfo must be non-null
        // when the view is created, since each setter dereferences it. The home, snapshot and
        // source fields are left null.
        PlatGetReqBean bean = new PlatGetReqBean();
        bean.setType("1");
        bean.setName(MyApplication.getLoginInfo().getUserName());
        bean.setMobile(MyApplication.getLoginInfo().getMobile());
        bean.setUserId(MyApplication.getLoginInfo().getUserId());
        bean.setHomeId(null);
        bean.setSnapUrl(null);
        bean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(bean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, PlatGetResponse platGetResponse) {
                // On failure nothing is loaded and the WebView stays empty, though the close icon
                // still works. On success the page address is read from the response's service
                // list.
                if (isSuccess) {
                    String activityUrl = platGetResponse.getServiceList().getActivityUrl();
                    mWebView.loadUrl(activityUrl);
                }
            }
        });


        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveDialogFragment.this.dismiss();
            }
        });

        // These flags are applied to the dialog itself as well, so neither the back key nor a tap
        // outside the window closes it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Returns false before the dialog exists, for example before show has created it.
     */
    public boolean isDialogShow() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }
}

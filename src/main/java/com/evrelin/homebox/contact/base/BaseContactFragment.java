/*
 * Base fragment for the contact screens that runs lazyLoad at most once, the first time the
 * fragment is both visible to the user and has a view. Visibility is checked from both
 * setUserVisibleHint and onResume, so whichever runs after the view exists can trigger the load.
 * It also keeps wifi and mobile connection flags pushed in through onNetWorkConnectChanged, and
 * offers empty hooks for subclasses to override for kick-out, back press and refresh.
 */
package com.evrelin.homebox.contact.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelin.homebox.base.BaseFragment;

public class BaseContactFragment extends BaseFragment {
    private static final String TAG = "BaseFragment";

    /**
     * When a subclass sets this, hasNeedFinish finishes the host activity and returns true.
     */
    protected boolean isNeedFinish = false;
    protected Activity mActivity;
    private boolean isWifiOn = false;
    private boolean isMobileOn = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 懒加载专用
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    protected boolean hasNeedFinish() {
        if (isNeedFinish) {
            // getActivity returns null when the fragment is detached, so this call assumes the
            // fragment is attached.
            getActivity().finish();
        }
        return isNeedFinish;
    }

    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause; setUserVisibleHint sets it again.
        isVisible = false;
    }

    protected boolean isFirstLoad = true;

    protected boolean isVisible = false;

    /**
     * 第一次执行时机是在fragment显示时
     */
    protected void onVisible() {
        // Returns early if the load already ran or if onCreateView has not yet produced a view.
        // isFirstLoad changes only after lazyLoad returns, so a later call retries if the view was
        // missing.
        if (!isFirstLoad || getView() == null) {
            return;
        }
        lazyLoad();//只调用一次
        isFirstLoad = false;
    }

    /**
     * Stores the flags the caller reports; this class does not listen for network changes itself.
     */
    public void onNetWorkConnectChanged(boolean wifiEnable, boolean mobileConnect) {
        netWorkBroadcast(wifiEnable, mobileConnect);
    }

    protected boolean isNetWorkConnect() {
        return isWifiConnect() || isMobileConnect();
    }

    protected boolean isWifiConnect() {
        return isWifiOn;
    }

    protected boolean isMobileConnect() {
        return isMobileOn;
    }

    private void netWorkBroadcast(boolean wifiEnable, boolean mobileEnable) {
        isWifiOn = wifiEnable;
        isMobileOn = mobileEnable;
    }

    public void onAccountKickOut() {

    }


    protected boolean onBackPressed() {
        return false;
    }

    /**
     * Public entry point that forwards to the onRefreshData hook.
     */
    public void refreshData() {
        onRefreshData();
    }

    protected void onRefreshData() {
    }
}

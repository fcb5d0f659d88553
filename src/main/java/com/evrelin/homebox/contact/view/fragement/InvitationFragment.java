/*
 * Shows the phone-contacts invitation list with an alphabet IndexBar. All loading, permission
 * handling and index syncing are delegated to InvitationPresenter, which reaches the widgets
 * through the IInvitationView getters. The header's three sections (no permission, search box, no
 * contacts) are switched by show methods that make exactly one of them visible. Data is requested
 * in lazyLoad(), and scroll changes are forwarded to the presenter so that it can move the index
 * bar.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.base.BaseContactFragment;
import com.evrelin.homebox.contact.presenter.IInvitationPresenter;
import com.evrelin.homebox.contact.presenter.implement.InvitationPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IInvitationView;

public class InvitationFragment extends BaseContactFragment implements IInvitationView, ScrollRecycleView.OnScrollListener {

    private ScrollRecycleView mRv;
    private View mHeadView;

    /**
     * The same LinearLayoutManager instance is given to both the RecyclerView and the IndexBar, so
     * the index bar positions against the list's actual layout.
     */
    private LinearLayoutManager mLinearLayoutManager;

    private IInvitationPresenter mPresenter;
    private View mTvGotoSetting;
    private View mSearchLayout;
    private View mPermissionView;
    private IndexBar mIndexBar;
    private View mTelePhoneEmptyView;
    private View mView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_invitation, container, false);
        initView(inflater, container);
        // The presenter is created after the views are bound, so its getters return live widgets.
        initPresenter();
        return mView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The guard skips the request if lazyLoad() runs before onCreateView() has created the
        // presenter.
        if (mPresenter != null) {
            mPresenter.requestData();
        }
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        mRv = mView.findViewById(R.id.rv_invitation);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mIndexBar = mView.findViewById(R.id.indexBar);
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setNeedRealIndex(true);
        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setCustomizeScrollListener(this);
        initHeadView();
    }

    private void initHeadView() {

        // Inflated with mRv as the layout parent but not attached to it; this fragment only
        // exposes the header through getHeadView().
        mHeadView = getLayoutInflater().inflate(R.layout.item_invitation_heard, mRv, false);
        mTvGotoSetting = mHeadView.findViewById(R.id.tv_gotoSetting);
        mSearchLayout = mHeadView.findViewById(R.id.layout_search);
        mPermissionView = mHeadView.findViewById(R.id.layout_noPermission);
        mTelePhoneEmptyView = mHeadView.findViewById(R.id.layout_noTelephone);

    }

    private void initPresenter() {
        mPresenter = new InvitationPresenter(this, getActivity());
    }

    @Override
    public RecyclerView getInvitationRv() {
        return mRv;
    }

    @Override
    public IndexBar getRvIndex() {
        return mIndexBar;
    }

    @Override
    public View getHeadView() {
        return mHeadView;
    }

    @Override
    public void showPermissionForbid() {
        mPermissionView.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mTelePhoneEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showSearchView() {
        mPermissionView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mTelePhoneEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showTelePhoneEmpty() {
        mPermissionView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mTelePhoneEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter receives every permission result and decides, from the request code, which
        // of the show methods to call.
        mPresenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The index bar is updated only while the list uses a LinearLayoutManager, since the
        // presenter takes that type.
        if (mRv.getLayoutManager() instanceof LinearLayoutManager) {
            mPresenter.indextScrollBar(view, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }


}

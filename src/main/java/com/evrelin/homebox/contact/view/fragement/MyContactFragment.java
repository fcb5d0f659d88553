/*
 * Shows the user's contacts in a scrolling list with a side index bar and a search header, and
 * leaves loading and binding to MyContactPresenter. onCreateView builds the views first, then the
 * presenter, which gets this fragment as its view callback and reads the list, index bar and
 * header through the getters, then the listeners. lazyLoad and each of three event bus events call
 * requestData to reload. Scroll changes go to the presenter's indextScrollBar together with the
 * shared layout manager. showIndexBar and hideIndexBar swap the index bar with the empty-data
 * layout.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.base.BaseContactFragment;
import com.evrelin.homebox.contact.presenter.IMyContactPresenter;
import com.evrelin.homebox.contact.presenter.implement.MyContactPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IMyContactFragmentView;
import com.evrelin.homebox.eventbus.EventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContactFragment extends BaseContactFragment implements IMyContactFragmentView,
		View.OnClickListener,ScrollRecycleView.OnScrollListener {

	private View mView;
	private ScrollRecycleView mRv;
	private IndexBar mIndexBar;
	private LinearLayoutManager mLinearLayoutManager;

	private View mSearchLayout;
	private RelativeLayout noData;

	private IMyContactPresenter mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_my_contact, container, false);
		// initListener has to come after initPresenter: the event handlers and onScrollChange it
		// enables call mPresenter without a null check.
		initView();
		initPresenter();
		initListener();

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the default EventBus, so the three reload handlers stop getting events
		// once the fragment is destroyed.
		destroyEventBus();
	}

	@Override
	protected void lazyLoad() {
		// The null check skips the request when the presenter has not been created yet.
		if (mPresenter != null) {
			mPresenter.requestData();
		}
	}

	private void initView() {
		mRv = mView.findViewById(R.id.rv_myContact);
		mLinearLayoutManager = new LinearLayoutManager(getContext());
		mRv.setLayoutManager(mLinearLayoutManager);
		mIndexBar = mView.findViewById(R.id.indexBar);
		noData = mView.findViewById(R.id.no_data);
		// The index bar gets the same layout manager instance as the list, and onScrollChange
		// passes that same instance to the presenter.
		mIndexBar.setmLayoutManager(mLinearLayoutManager);
		mIndexBar.setNeedRealIndex(true);
		mIndexBar.setNeedShowHome();
		initHeadView();
	}

	private void initHeadView() {
		// Inflated with mRv as parent only for layout params and not attached; the presenter gets
		// it through getHeadView.
		mSearchLayout = getLayoutInflater().inflate(R.layout.layout_search, mRv, false);
	}

	private void initPresenter() {
		mPresenter = new MyContactPresenter(this, getActivity());
	}

	private void initListener() {
		registerEventBus();
		mRv.setCustomizeScrollListener(this);
	}


	@Override
	public void reFreshContactList() {

	}

	@Override
	public RecyclerView getContactRV() {
		return mRv;
	}

	@Override
	public IndexBar getIndexBar() {
		return mIndexBar;
	}

	@Override
	public void showIndexBar() {
		noData.setVisibility(View.GONE);
		mIndexBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideIndexBar() {
		noData.setVisibility(View.VISIBLE);
		mIndexBar.setVisibility(View.GONE);
	}

	@Override
	public View getHeadView() {
		return mSearchLayout;
	}

	private void registerEventBus() {
		// The isRegistered check stops a second onCreateView on the same instance from registering
		// again, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void destroyEventBus() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Each of the three subscribers runs on the main thread and reloads the whole list through
	 * requestData.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void userInfoChangeEvent(EventBusManager.UserInfoChangeEventBus event) {
		mPresenter.requestData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deleteFamilyEvent(EventBusManager.DeleteFamilyEventBus event) {
		mPresenter.requestData();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void addFamilyEvent(EventBusManager.AddFamilyEventBus event) {
		mPresenter.requestData();
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Scroll values are forwarded only while the list's layout manager is a
		// LinearLayoutManager; the call then passes the field set in initView, not the value just
		// checked.
		if(mRv.getLayoutManager() instanceof LinearLayoutManager){
			mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
		}
	}
}

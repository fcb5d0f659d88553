/*
 * Shows recommended new friends in a list with a search header, backed by NewFriendPresenter.
 * onCreateView builds the views first, then the presenter, then the listeners. lazyLoad and the
 * application-info event bus event each call requestData, and pulling up the SpringView footer
 * asks the presenter for the next page. When the presenter calls showAddFriendDialog for a row,
 * the fragment stores that row's position and shows a reusable text dialog prefilled with a
 * request message. Confirming hands the edited text and the stored position to addFriend.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.contact.base.BaseContactFragment;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.INewFriendPresenter;
import com.evrelin.homebox.contact.presenter.implement.NewFriendPresenter;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.viewcallback.INewFriendView;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendFragment extends BaseContactFragment implements INewFriendView,
		EditTextDialog.OnEditTextCallBackListener {

	private View mView;
	private RecyclerView mRv;
	private LinearLayoutManager mLinearLayoutManager;


	private View mHeaderView;
	private SpringView mSpringView;


	private INewFriendPresenter mPresenter;
	/**
	 * Created on first use in showAddFriendDialog and reused after that, with this fragment as its
	 * confirm/cancel listener.
	 */
	private EditTextDialog mInviteDialog;
	//添加好友时对应的点击的哪一个条目
	private int mPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_newfriend, container, false);
		initView();
		initPresenter();
		initListener();

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyEventBus();
	}

	private void initListener() {
		// Registered before the SpringView listener; the event handler and load-more callback both
		// call mPresenter, which initPresenter has already set.
		registerEventBus();
//		加载下一页
		mSpringView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
			}

			//加载下一页
			@Override
			public void onLoadmore() {
				//加载下一页数据
				mPresenter.loadRecommendMore();
				// The footer animation is finished right after loadRecommendMore is called, not
				// when its data comes back.
				mSpringView.onFinishFreshAndLoad();
			}
		});
	}

	@Override
	protected void lazyLoad() {
		// super.lazyLoad runs first, then the recommendation list is requested.
		super.lazyLoad();
		mPresenter.requestData();
	}

	private void initView() {
		mRv = mView.findViewById(R.id.rv_newFriend);
		mSpringView = mView.findViewById(R.id.spring_view);
		mLinearLayoutManager = new LinearLayoutManager(getContext());
		mRv.setLayoutManager(mLinearLayoutManager);
		initHeadView();
		initPullRefreshData();
	}

	private void initHeadView() {
		// Inflated with mRv as parent only for layout params; the presenter gets it through
		// getHeadView, and tapping it opens the search screen through ContactActivityHelper.
		mHeaderView = getLayoutInflater().inflate(R.layout.layout_search_new_friend, mRv, false);
		mHeaderView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入好友推荐搜索页
				ContactActivityHelper.enterStrangeSearchActivity(getContext());
			}
		});
	}

	//设置刷新格式
	private void initPullRefreshData() {
		mSpringView.setType(SpringView.Type.FOLLOW);
		mSpringView.setFooter(new DefaultFooter(getActivity()));
	}

	private void initPresenter() {
		mPresenter = new NewFriendPresenter(this, getContext());
	}

	@Override
	public RecyclerView getNewFamilyRv() {
		return mRv;
	}


	@Override
	public View getHeadView() {
		return mHeaderView;
	}

	//其实显示的是添加好友
	@Override
	public void showAddFriendDialog(int position) {
		// Stored before the dialog shows, so onConfirmed knows which row the request belongs to; a
		// later call overwrites it.
		mPosition = position;
		// Built only once, with dialog type 0, this fragment as callback and a fixed title.
		if (mInviteDialog == null) {
			mInviteDialog = new EditTextDialog(getContext(), 0);
			mInviteDialog.setOnEditTextCallBack(this);
			mInviteDialog.setTitleContent("亲友验证请求：");
		}
		// The prefilled text is set again on every call, using the logged-in user's name from
		// MyApplication at the time the dialog is shown.
		mInviteDialog.setSearchText(
				AddFamilyFriendManager.getIntence().userAddFriendDesc(MyApplication.getLoginInfo().getUserName()));
		mInviteDialog.show();
	}

	@Override
	public void onCancel(String hint) {
		mInviteDialog.dismiss();
	}

	@Override
	public void onConfirmed(String hint) {
		mInviteDialog.dismiss();
		// The -1 check plus the reset mean one showAddFriendDialog call leads to at most one
		// addFriend request; the text the user edited arrives as hint.
		if (mPosition != -1) {
			mPresenter.addFriend(hint, mPosition);
			mPosition = -1;
		}
	}

	private void registerEventBus() {
		// The isRegistered check avoids the exception EventBus throws when the same subscriber
		// registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void destroyEventBus() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reloads the recommendation list on the main thread whenever an ApplicationInfoChangeEventBus
	 * is posted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void applicationInfoChangeEvent(EventBusManager.ApplicationInfoChangeEventBus event) {
		mPresenter.requestData();
	}

}

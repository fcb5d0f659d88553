/*
 * Shows the contacts home screen: a list of contacts and recommended friends with a letter index
 * bar, a loading animation, and item taps that open search, interactions, invites, user details or
 * an add family/friend popup. Each time the fragment becomes visible, loadData shows the animation
 * and runs presenter.loadData on a new thread. The presenter answers through refreshData or
 * loadDataFailed, which post to the UI thread to fill the adapter and index bar and hide the
 * animation. The list and the index bar share one layout manager. A successful add request and
 * every activity result start a fresh load.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.ContactHomepageAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.data.OtherViewBean;
import com.evrelin.homebox.contact.presenter.ContactHomepageCallback;
import com.evrelin.homebox.contact.presenter.ContactHomepagePresenter;
import com.evrelin.homebox.contact.presenter.implement.ContactHomepagePresenterImpl;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.activity.UserInfoActivity;
import com.evrelin.homebox.contact.view.indexbar.widget.AddFamilyFriendPopupwindow;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.interaction.NewInteractionActivity;

import java.util.List;

/**
 * @ClassName :ContactHomepageFragment
 * @Description :通讯录界面
 */
public class ContactHomepageFragment extends LazyFragment
		implements View.OnClickListener, ContactHomepageCallback {

	/**
	 * 顶部
	 */
	private View vBack;
	private TextView tvTitle;

	/**
	 * 中部
	 */
	private ScrollRecycleView srv;
	private IndexBar indexBar;
	private FrameLayout frameLayout;
	private ImageView ivWaiting;
	private CoordinatorLayout coordinatorLayout;

	/**
	 * presenter
	 */
	private ContactHomepagePresenter presenter;
	private ContactHomepageAdapter adapter;
	private LinearLayoutManager layoutManager;
	private AnimationDrawable animationDrawable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The three init calls must keep this order: initData needs the views that initView finds,
		// and initListener needs the adapter and layout manager that initData creates.
		rootView = inflater.inflate(R.layout.fragment_contact_homepage, container, false);
		initView(rootView);
		initData();
		initListener();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setNewRequestCount();
	}

	private void initData() {
		// The lazy activity is set first because the presenter, layout manager and adapter are all
		// built from getLazyActivity().
		setLazyActivity(getActivity());
		presenter = new ContactHomepagePresenterImpl(getLazyActivity(), this);

		layoutManager = new LinearLayoutManager(getLazyActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new ContactHomepageAdapter(getLazyActivity());
		srv.setLayoutManager(layoutManager);
		srv.setHasFixedSize(true);
		srv.setAdapter(adapter);

		// The index bar gets the same layout manager the list uses, so both work on one set of
		// item positions.
		indexBar.setmLayoutManager(layoutManager);
		indexBar.setNeedRealIndex(true);
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);

		// Data reloads on every change to visible, not only the first; nothing is loaded when the
		// fragment is hidden.
		if (isVisible) {
			loadData();
		}
	}

	private void loadData() {
		startWaitingAnim();
		// presenter.loadData runs off the main thread, and its results come back through the
		// callbacks. Each visible change starts another thread, so loads can overlap.
		new Thread() {
			@Override
			public void run() {
				super.run();
				presenter.loadData();
			}
		}.start();
	}


	@Override
	public void refreshData(final List<ContactBean> contactList, final List<NewfriendRecommendFriendsResBean> resList) {

		// The callback can arrive on the loading thread, so all view changes are posted to the UI
		// thread. The lists are final so the Runnable can capture them.
		getLazyActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				List<OtherViewBean> ohterView;
				// A null list and an empty list both take this branch: the presenter gives the
				// other-view rows for the empty case and the index bar is hidden. Otherwise the
				// bar gets the contacts and a header count of 1.
				if (contactList == null || contactList.isEmpty()) {
					ohterView = presenter.getOhterView(true);
					indexBar.setVisibility(View.GONE);
				} else {
					ohterView = presenter.getOhterView(false);
					indexBar.setVisibility(View.VISIBLE);
					indexBar.setmSourceDatas(contactList);
					indexBar.setHeaderViewCount(1);
				}
				// resList is passed to the adapter as received, even when it is null.
				adapter.refreshData(ohterView, contactList, resList);
				setNewRequestCount();
				stopWaitingAnim();
			}
		});
	}

	@Override
	public void loadDataFailed() {

		// On failure only the animation is hidden; the adapter keeps whatever rows it already had.
		getLazyActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				stopWaitingAnim();
			}
		});
	}

	private void initListener() {
		vBack.setOnClickListener(this);

		srv.setCustomizeScrollListener(new ScrollRecycleView.OnScrollListener() {

			@Override
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// lastPosition holds the first visible item position, which is -1 when the list
				// has no items. Both -1 and 0 clear the title, so the title reads "联系人" only once
				// the first row has scrolled off. For example, with first visible position 3, the
				// title is set and the index is updated from adapter.getScrollIndex(3).
				int lastPosition = layoutManager.findFirstVisibleItemPosition();
				if (lastPosition <= 0) {
					tvTitle.setText("");
				} else {
					tvTitle.setText("联系人");
				}
				indexBar.updateIndex(adapter.getScrollIndex(lastPosition));
			}
		});

		adapter.setListener(new OnCommonItemClickListener() {

			@Override
			public void onItemClick(int adapterType, int position) {

				// Type codes: 2 search, 3 new interactions, 4 invite, 5 contact details, 6
				// recommended user details, 10 add family or friend. Any other type is ignored.
				if (adapterType == 2) {
					search();
				} else if (adapterType == 3) {
					//新动态
					Intent intent = new Intent(getLazyActivity(),
							NewInteractionActivity.class);
					startActivity(intent);
				} else if (adapterType == 4) {
					//邀请好友
					if (ActivityCompat.checkSelfPermission(getLazyActivity(), Manifest.permission.READ_CONTACTS) !=
							PackageManager.PERMISSION_GRANTED) {
						// Without READ_CONTACTS the tap asks for it with request code 1 and ends
						// there, so the invite page does not open on this tap.
						ActivityCompat.requestPermissions(getLazyActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 1);
						return;
					}
					Intent intent = new Intent(getLazyActivity(), FragmentLoadActivity.class);
					// FragmentLoadActivity is given the fragment class name under
					// "fragment_load_name".
					intent.putExtra("fragment_load_name", InviteFragment.class.getName());
					startActivity(intent);

				} else if (adapterType == 5) {

					// For type 5 the item is cast to ContactBean; a null item shows a toast
					// instead.
					Object object = adapter.getItem(position);

					if (object != null) {
						// 进入用户详情页
						Intent intent = new Intent();
						intent.setClass(getLazyActivity(), UserInfoActivity.class);
						intent.putExtra("user_info_id", ((ContactBean) object).getUserId());
						intent.putExtra("user_data_type", 0);
						// Request code 0; onActivityResult reloads whatever the code or result.
						startActivityForResult(intent, 0);
					} else {
						toastContent("获取用户信息失败");
					}

				} else if (adapterType == 6) {

					// Unlike type 5, this item is used without a null check.
					NewfriendRecommendFriendsResBean friendsResBean = (NewfriendRecommendFriendsResBean) adapter.getItem(position);
					ContactActivityHelper.enterUserInfoActivityForResult(getLazyActivity(), friendsResBean.getUserId(), ContactActivityHelper.PERMISSION_DATA_REFRESH);

				} else if (adapterType == 10) {

					final NewfriendRecommendFriendsResBean resBean = (NewfriendRecommendFriendsResBean) adapter.getItem(position);
					// The popup offers two choices. Family calls addFamily with the user id and
					// null. Friend builds a SetInviteReqBean with the target user id and a
					// description made from the logged-in user's name.
					AddFamilyFriendManager.getIntence()
							.addFamilyFriend(getLazyActivity(), new AddFamilyFriendPopupwindow.OnAddFamilyFriendListener() {
								@Override
								public void onAddFamily() {
									addFamily(resBean.getUserId(), null);
								}

								@Override
								public void onAddFriend() {
									SetInviteReqBean reqBean = new SetInviteReqBean();
									reqBean.setpUserId(resBean.getUserId());
									reqBean.setInviteDesc(AddFamilyFriendManager.getIntence().userAddFriendDesc(MyApplication.getLoginInfo().getUserName()));
									addFriend(reqBean);
								}
							});
				}
			}
		});
	}

	@Override
	protected void onAddResponse(final boolean isSuccess, int what, final BaseResponse response) {
		super.onAddResponse(isSuccess, what, response);

		// On success a toast shows and the list reloads. On failure the response's message is
		// shown.
		getLazyActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isSuccess) {
					toastContent("已发送请求");
					loadData();
				} else {
					toastContent(response.getRetMsg());
				}
			}
		});
	}

	private void initView(View view) {
		vBack = view.findViewById(R.id.mainback);
		tvTitle = (TextView) view.findViewById(R.id.tv_maintitle);
		srv = (ScrollRecycleView) view.findViewById(R.id.fragment_contact_homepage_srv);
		indexBar = (IndexBar) view.findViewById(R.id.fragment_contact_homepage_indexBar);
		frameLayout = (FrameLayout) view.findViewById(R.id.fragment_contact_homepage_frame);
		ivWaiting = (ImageView) view.findViewById(R.id.fragment_contact_homepage_iv_waiting);
		coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.fragment_contact_homepage_coordinator);
	}

	@Override
	public void onClick(View v) {
		// The back view is the only view registered with this listener.
		if (v.getId() == R.id.mainback) {
			getActivity().finish();
		}
	}

	private void startWaitingAnim() {
		frameLayout.setVisibility(View.VISIBLE);
		// The drawable is read from ivWaiting once and cached. The cast needs the image's drawable
		// to be an AnimationDrawable.
		if (null == animationDrawable) {
			animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
		}
		animationDrawable.start();
	}

	private void stopWaitingAnim() {
		frameLayout.setVisibility(View.GONE);
		// stop can run before any start, when the cached drawable is still null.
		if (null != animationDrawable) {
			animationDrawable.stop();
		}
	}

	private void setNewRequestCount() {
	}

	/**
	 * 模糊查询
	 */
	private void search() {
		// search hands the adapter's current contact and recommended lists to FuzzyQueryFragment
		// through WeakDataHolder under these keys, and passes "search_main" as search_id.
		WeakDataHolder.getIntence().saveData("picker.family.friend.raw.id", adapter.getContactBeans());
		WeakDataHolder.getIntence().saveData("picker.recommend.friend.raw.id", adapter.getResBeans());
		Bundle mBundle = new Bundle();
		mBundle.putString("search_id", "search_main");
		gotoFragment(FuzzyQueryFragment.class.getName(), mBundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result reloads the list, including returns from the user detail pages.
		loadData();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

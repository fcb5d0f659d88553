/*
 * Shows a screen for inviting people into a home. It lists the home's existing family and friend
 * contacts, phone-book contacts the server recognises, and unregistered numbers that can be
 * invited by SMS. Each time the fragment becomes visible it shows a waiting overlay and runs a
 * chain of calls: loadMyFriend, then loadContact, then requestPhoneBookList, then refreshData.
 * refreshData hands the three list fields to the adapter on the UI thread and hides the overlay.
 * Taps on list items are routed by item type to search, WeChat sharing, a server invite, or an SMS
 * invite. All of these read homeId and homeName, which initData fills from the arguments.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.AddFamilyMembersAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.AddFamilyFriendBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddFamilyMembersFragment extends LazyFragment {

    private View vBack;
    private Context mContext;
    private String homeId;
    private String homeName;
    /**
     * Holds the preview URL of the first album resource, set only by getFamilyAlbumData's
     * callback. It stays null until that request succeeds with at least one item, and it is passed
     * as the image of the mini-program share.
     */
    private String picResUrl = null; // 邀请图片
    private ScrollRecycleView scrollRecycleView;
    private IndexBar indexBar;
    private LinearLayoutManager layoutManager;
    private AddFamilyMembersAdapter adapter;
    // 家庭成员列表
    private List<AddFamilyFriendBean> friendList;
    // 手机通讯录(挂载新的homeId后返回)
    private List<PhoneBookListResBean> phoneBookList;
    // 邀请手机列表(挂载新的homeId后返回)
    private List<HomeBoxContactBean> unregisteredList;

    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    private AnimationDrawable animationDrawable;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the hosting activity rather than the context argument; it is later used as the
        // context for WXShareManager.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_add_family_members, container, false);
        // The order matters: initData wires the layout manager and adapter into views that
        // initView looks up, and initListener registers on the adapter that initData creates.
        initView(this.rootView);
        initData();
        initListener();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for a single resource (load size 1) from the home's album and keeps the first item's
     * preview URL. A failed or empty response leaves picResUrl as it was.
     */
    private void getFamilyAlbumData() {
        ResourceListaxisReqBean reqBean = new ResourceListaxisReqBean();
        reqBean.setLoadSize(1);
        reqBean.setHomeId(this.homeId);
        reqBean.setUserId("");
        reqBean.setType(0);
        reqBean.setVisitType(1);
        reqBean.setAlbumType("1");
        BelvilorSdk.getInstance().userResourceListaxis(reqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean success, int retCode, ResourceListaxisResponse response) {
                if (success) {
                    List<ResourceListaxisResBean> resourceList = (ArrayList<ResourceListaxisResBean>) response.getBackBeanList();
                    if (resourceList != null && resourceList.size() > 0) {
                        picResUrl = resourceList.get(0).getResBPreviewUrl();
                    }
                }
            }
        });

    }

    private void initData() {
        setLazyActivity(getActivity());
        // With no arguments, homeId and homeName become empty strings. Friend and phone-book
        // invites then only show the failure toast, because they require a non-empty homeId.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            this.homeId = bundle.getString("home_id", "");
            this.homeName = bundle.getString("home_name", "");
        } else {
            this.homeId = "";
            this.homeName = "";
        }
        // The same layout manager is given to both the list and the index bar, so scroll positions
        // read in initListener refer to the same list the bar indexes.
        this.layoutManager = new LinearLayoutManager(getLazyActivity());
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.adapter = new AddFamilyMembersAdapter(getLazyActivity());
        this.scrollRecycleView.setLayoutManager(this.layoutManager);
        this.scrollRecycleView.setHasFixedSize(true);
        this.scrollRecycleView.setAdapter(adapter);
        this.indexBar.setmLayoutManager(this.layoutManager);
        this.indexBar.setNeedRealIndex(true);
    }


    /**
     * 加切换 fragment 切换到前台时的回调
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the fragment becomes visible, the whole chain reloads from scratch; becoming
        // invisible does nothing. The chain starts on a new thread, and later steps run in SDK or
        // manager callbacks. Only refreshData touches views, and it switches back to the UI thread
        // before doing so.
        if (isVisible) {
            startWaitingAnim();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    loadMyFriend();
                }
            }.start();
        }
    }

    private void refreshData() {
        // This can be reached from callback threads, so all view and adapter work is posted to the
        // UI thread of the lazy activity.
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The index bar gets new source data only when there are unregistered contacts.
                // When that list is null or empty, the bar keeps whatever data it had from an
                // earlier load.
                if (unregisteredList != null && !unregisteredList.isEmpty()) {
                    indexBar.setmSourceDatas(unregisteredList);
                    indexBar.setHeaderViewCount(1);
                }
                // The adapter receives the field references themselves. phoneBookList and
                // unregisteredList may be null here, which happens after a failed lookup or when
                // the device has no contacts.
                adapter.refreshData(friendList, phoneBookList, unregisteredList);
                adapter.notifyDataSetChanged();
                stopWaitingAnim();
            }
        });
    }

    private void initListener() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLazyActivity().finish();
            }
        });

        scrollRecycleView.setCustomizeScrollListener(new ScrollRecycleView.OnScrollListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On each scroll, the adapter maps the first visible position to its section text,
                // and the index bar highlights that text.
                int position = layoutManager.findFirstVisibleItemPosition();
                String sectionText = adapter.getScrollIndex(position);
                indexBar.updateIndex(sectionText);//获取头部分被隐藏的字母偏移

            }
        });

        // 条目类型：1 搜索，2 微信，3 我的好友，4 通讯录，5 短信邀请
        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int outputType, int position) {
                // Types 3 and 4 send a server invite through addFamily, whose result arrives in
                // onAddResponse. Type 5 goes through addFamilyBySMS instead and makes no invite
                // request.
                if (outputType == 1) {
                    AddFamilyMembersFragment.this.search();
                } else if (outputType == 2) {
                    AddFamilyMembersFragment.this.addFamilyByWeChat();
                } else if (outputType == 3) {
                    AddFamilyFriendBean friendBean = (AddFamilyFriendBean) adapter.getItem(position);
                    // An invite is sent only when the tapped item exists and homeId is non-empty;
                    // otherwise the user is told to reopen the page.
                    if (friendBean != null && !StringUtil.isEmpty(AddFamilyMembersFragment.this.homeId)) {
                        SetHomeInviteReqBean reqBean = new SetHomeInviteReqBean();
                        reqBean.setHomeId(AddFamilyMembersFragment.this.homeId);
                        reqBean.setpUserId(friendBean.getUserId());
                        // A friend is invited by user id alone with an empty mobile field. A
                        // phone-book entry, below, sends both its user id and its mobile number.
                        reqBean.setpMobile("");
                        reqBean.setInviteType("1");
                        // The invite text is built by AddFamilyFriendManager from the logged-in
                        // user's name and the home name.
                        reqBean.setInviteDesc(AddFamilyFriendManager.getIntence().userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), homeName));
                        AddFamilyMembersFragment.this.addFamily(reqBean);
                    } else {
                        ToastUtil.showByShortDuration(AddFamilyMembersFragment.this.getLazyActivity(), "获取家庭信息失败，请重新打开该页面");
                    }
                } else if (outputType == 4) {
                    PhoneBookListResBean phoneBookBean = (PhoneBookListResBean) adapter.getItem(position);
                    if (phoneBookBean != null && !StringUtil.isEmpty(AddFamilyMembersFragment.this.homeId)) {
                        SetHomeInviteReqBean reqBean = new SetHomeInviteReqBean();
                        reqBean.setHomeId(AddFamilyMembersFragment.this.homeId);
                        reqBean.setpUserId(phoneBookBean.getUserId());
                        reqBean.setpMobile(phoneBookBean.getMobileInfo().getMobile());
                        reqBean.setInviteType("1");
                        reqBean.setInviteDesc(AddFamilyFriendManager.getIntence().userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), homeName));
                        AddFamilyMembersFragment.this.addFamily(reqBean);
                    } else {
                        ToastUtil.showByShortDuration(AddFamilyMembersFragment.this.getLazyActivity(), "获取家庭信息失败，请重新打开该页面");
                    }
                } else if (outputType == 5) {
                    AddFamilyMembersFragment.this.addFamilyBySMS(position);
                }
            }
        });
    }

    private void shareWeixinFriend() {
        // Shares a mini-program page whose path carries homeId plus the isInvite and btnShow
        // flags. The page uses picResUrl as its image, so the image is null if the album request
        // has not returned yet. The trailing argument is 101, while addFamilyByWeChat passes 0.
        String tvInfo = MyApplication.getLoginInfo().getUserName() + "邀请你加入" + homeName + "，我们一起上传照片，记录美好亲情时光，共同沐浴亲情";
        String path = "pages/album/detail/index?homeId=" + homeId + "&isInvite=true&btnShow=true";
        WXShareManager shareManager = WXShareManager.getInstance(mContext);
        shareManager.shareByWeixin(shareManager.new ShareContentApplets(tvInfo, "", path, R.mipmap.ic_launcher_cotton, picResUrl), 101);
    }

    private void addFamilyByWeChat() {
        PlatGetReqBean reqBean = new PlatGetReqBean();
        // This builds the same request as addFamilyBySMS, except the type is "2". The invite URL
        // in the response becomes the link of the shared webpage.
        reqBean.setType("2");
        reqBean.setName(MyApplication.getLoginInfo().getUserName());
        reqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        reqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        reqBean.setHomeId(this.homeId);
        reqBean.setSnapUrl(null);
        reqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(reqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int retCode, PlatGetResponse response) {
                // The share happens only when the server returns an invite link while the screen
                // is open. On failure the tap has no visible effect.
                if (success && isAdded()) {
                    String url = response.getServiceList().getInviteUrl();
                    // The title opens with 【 and the current user's name, followed by a string
                    // resource.
                    String title = "【" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_share_to_family_title);
                    WXShareManager shareManager = WXShareManager.getInstance(getActivity());
                    shareManager.shareByWeixin(shareManager.new ShareContentWebpage(title, getString(R.string.tv_share_to_family), url, R.drawable.icon_share_logo, null), 0);
                }
            }
        });
    }

    /* 点击根据content和mobile进入短信页面 */
    private void addFamilyBySMS(int position) {
        // The tapped contact is read before the request is sent and captured by the callback. The
        // number used is therefore the one tapped, even if the list reloads before the response
        // arrives.
        HomeBoxContactBean phoneDateBean = (HomeBoxContactBean) adapter.getItem(position);
        PlatGetReqBean reqBean = new PlatGetReqBean();
        reqBean.setType("4");
        reqBean.setName(MyApplication.getLoginInfo().getUserName());
        reqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        reqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        reqBean.setHomeId(this.homeId);
        reqBean.setSnapUrl(null);
        reqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(reqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean success, int retCode, PlatGetResponse response) {
                // A failed request, or one answered after the screen has closed, does nothing. The
                // invite link from the response is appended to the end of the SMS text.
                if (success && isAdded()) {
                    String url = response.getServiceList().getInviteUrl();
                    String content = "我是" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_invite_to_family) + url;
                    // The message screen opens with the contact's number and the prepared text;
                    // the SMS is not sent from this fragment.
                    ContactActivityHelper.enterMessageActivity(getLazyActivity(), phoneDateBean.getMobile(), content);
                }
            }
        });
    }

    @Override
    protected void onAddResponse(boolean success, int retCode, BaseResponse response) {
        super.onAddResponse(success, retCode, response);
        getLazyActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    toastContent("家庭邀请已发送，请等待对方通过");
                    loadMyFriend();
                } else
                    toastContent(response.getRetMsg());
            }
        });
    }

    /**
     * Before opening the search fragment, it stores the adapter's current three lists in
     * WeakDataHolder under fixed keys. The search fragment gets the home id and name in its
     * bundle, and search_id marks this as the add-family search.
     */
    private void search() {
        WeakDataHolder dataHolder = WeakDataHolder.getIntence();
        dataHolder.saveData("picker.my.friend.raw.id", adapter.getFriendList());
        dataHolder.saveData("picker.contact.register.raw.id", adapter.getPhoneBookList());
        dataHolder.saveData("picker.contact.unregister.raw.id", adapter.getUnregisteredList());
        Bundle bundle = new Bundle();
        bundle.putString("search_id", "search_add_family");
        bundle.putString("home_id", this.homeId);
        bundle.putString("home_name", this.homeName);
        this.gotoFragment(FuzzyQueryFragment.class.getName(), bundle);
    }

    private void initView(View view) {
        this.vBack = view.findViewById(R.id.mainback);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_maintitle);
        tvTitle.setText("新增家庭成员");
        this.scrollRecycleView = (ScrollRecycleView) view.findViewById(R.id.fragment_add_family_members_srv);

        this.indexBar = (IndexBar) view.findViewById(R.id.fragment_add_family_members_index);
        frameLayout = (FrameLayout) view.findViewById(R.id.fragment_add_family_members_frame);
        ivWaiting = (ImageView) view.findViewById(R.id.fragment_add_family_members_iv_waiting);
    }

    /**
     * The first step of the reload chain. friendList is created once and cleared on every
     * response, so a failed request leaves it empty instead of holding stale entries. Family
     * entries are added before friend entries. loadContact runs whether or not this request
     * succeeded.
     */
    public void loadMyFriend() {
        BelvilorSdk.getInstance().userHomeContactsGetHomeContactsList(this.homeId, "", new ApiCallback<GetHomeContactListResponse>() {
            @Override
            public void onResponse(boolean success, int retCode, GetHomeContactListResponse response) {
                if (null == friendList)
                    friendList = new ArrayList<>();
                else
                    friendList.clear();

                if (success) {
                    if (null != response.getFamilyList()) {
                        for (GetHomeContactFamilyListResBean beans : response.getFamilyList()) {
                            AddFamilyFriendBean familyFriendBean = new AddFamilyFriendBean(beans);
                            friendList.add(familyFriendBean);
                        }
                    }
                    if (null != response.getFriendList()) {
                        for (GetHomeContactFriendListResBean beans : response.getFriendList()) {
                            AddFamilyFriendBean familyFriendBean = new AddFamilyFriendBean(beans);
                            friendList.add(familyFriendBean);
                        }
                    }
                }
                loadContact();
            }
        });
    }

    public void loadContact() {
        // AddFamilyFriendManager supplies the device's contacts. A null or empty result clears
        // both phone lists and refreshes right away, skipping the server lookup.
        AddFamilyFriendManager.getIntence().loadContact(getLazyActivity(), new Action1<List<MobileBaseInfoBean>>() {
            @Override
            public void call(List<MobileBaseInfoBean> mobileBaseInfoBeans) {
                if (null == mobileBaseInfoBeans || mobileBaseInfoBeans.isEmpty()) {
                    phoneBookList = null;
                    unregisteredList = null;
                    refreshData();
                } else {
                    requestPhoneBookList(mobileBaseInfoBeans);
                }
            }
        });
    }

    /**
     * Sends the device numbers with homeId and search type "1". A success splits the reply into
     * phoneBookList and unregisteredList, with the second passed through the manager's
     * updateUnregisteredList. A failure nulls both lists. refreshData runs in both cases, so the
     * waiting overlay is hidden at the end of every chain.
     */
    public void requestPhoneBookList(List<MobileBaseInfoBean> infoBeans) {
        PhoneBookListReqBean reqBean = new PhoneBookListReqBean();
        reqBean.setMobileList(infoBeans);
        reqBean.setHomeId(this.homeId);
        reqBean.setSearchType("1");
        BelvilorSdk.getInstance().userContactsPhonebookList(reqBean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean success, int retCode, PhoneBookListResponse response) {
                if (success) {
                    phoneBookList = response.getPhoneBookList();
                    unregisteredList = AddFamilyFriendManager.getIntence().updateUnregisteredList(response.getUnregisteredList());
                } else {
                    phoneBookList = null;
                    unregisteredList = null;
                }
                refreshData();
            }
        });
    }

    /**
     * Shows the overlay on every call. The drawable is read from the image view and started only
     * while the field is still null; after that, this method only changes visibility.
     */
    private void startWaitingAnim() {
        frameLayout.setVisibility(View.VISIBLE);
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Hides the overlay and stops the animation, but only if the drawable was fetched by an
     * earlier startWaitingAnim.
     */
    private void stopWaitingAnim() {
        frameLayout.setVisibility(View.GONE);
        if (null != animationDrawable)
            animationDrawable.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

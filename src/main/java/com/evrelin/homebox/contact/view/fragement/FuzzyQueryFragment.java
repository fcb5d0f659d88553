/*
 * Runs a live search over contact lists that other screens store in WeakDataHolder, and turns a
 * tap on a result into an invite, a friend request, a profile page or a prefilled message. The
 * "search_id" argument chooses which lists are read when the fragment becomes visible and how taps
 * on registered and unregistered contacts behave. Each edit of the input runs search(), which
 * filters every list through FuzzySearchUtil and hands the five filtered lists to
 * FuzzyQueryAdapter. Views are bound first, then the adapter is built, then the listeners are
 * attached, because each step uses what the one before it created.
 */
package com.evrelin.homebox.contact.view.fragement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LazyFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.FuzzyQueryAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.AddFamilyFriendBean;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.util.FuzzySearchUtil;
import com.evrelin.homebox.contact.view.indexbar.widget.AddFamilyFriendPopupwindow;

import java.util.ArrayList;
import java.util.List;

public class FuzzyQueryFragment extends LazyFragment implements View.OnClickListener {
    //搜索相关
    private ImageView ivBack;

    private ImageView ivClear;

    private EditText etInput;

    private TextView tvCancel;

    private ScrollRecycleView scrollRecycleView;

    //数据
    private String searchType;

    /**
     * Last query sent to the adapter; search() compares new input against it so that repeated text
     * causes no refresh.
     */
    private String searchValue = null;

    /**
     * The five source lists; loadData() fills only the ones the search type needs, and any left
     * null yields a null section for the adapter.
     */
    private List<ContactBean> familys = null;

    private List<AddFamilyFriendBean> friends = null;

    private List<NewfriendRecommendFriendsResBean> newfriends = null;

    private List<PhoneBookListResBean> registers = null;

    private List<HomeBoxContactBean> unregisters = null;

    //工具相关
    private FuzzySearchUtil fuzzySearchUtil;

    private FuzzyQueryAdapter adapter;

    private String homeId;
    private String homeName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is not declared here, so it comes from LazyFragment.
        rootView = inflater.inflate(R.layout.fragment_fuzzy_query, container, false);

        // initData() configures scrollRecycleView, and initListener() registers on adapter, so
        // these three calls must run in this order.
        initView(rootView);

        initData();

        initListener();

        return rootView;
    }

    private void initView(View rootView) {
        ivBack = rootView.findViewById(R.id.fragment_fuzzy_query_iv_back);

        ivClear = rootView.findViewById(R.id.fragment_fuzzy_query_iv_clear);

        etInput = rootView.findViewById(R.id.fragment_fuzzy_query_et_input);

        tvCancel = rootView.findViewById(R.id.fragment_fuzzy_query_tv_cancel);

        scrollRecycleView = rootView.findViewById(R.id.fragment_fuzzy_query_srv);
    }

    private void initData() {
        setLazyActivity(getActivity());

        // With no arguments, or no "search_id" key, searchType becomes "" and loadData() only
        // shows a toast.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getString("search_id", "");
            // The home id and name are read only for the add-family search; taps that send a home
            // invite depend on them.
            if (StringUtil.equals(searchType, "search_add_family")) {
                homeId = bundle.getString("home_id","");
                homeName = bundle.getString("home_name","");
            }
        } else {
            searchType = "";
        }

        // Starting from "" means the first non-empty input always differs from searchValue and
        // always triggers a filter.
        searchValue = "";

        fuzzySearchUtil = new FuzzySearchUtil();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getLazyActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new FuzzyQueryAdapter(getLazyActivity());
        // The adapter receives the same search type string, so its display and this fragment's
        // click handling follow the same mode.
        adapter.setSearchType(searchType);

        scrollRecycleView.setLayoutManager(layoutManager);
        scrollRecycleView.setHasFixedSize(true);

        scrollRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The lists are read again each time the fragment becomes visible, so they reflect
        // whatever WeakDataHolder holds at that moment; no filter runs until the user edits the
        // input.
        if (isVisible) {
            loadData();
        }

    }

    private void loadData() {
        if (StringUtil.isEmpty(searchType)) {
            toastContent("当前没有数据");
        }

        // "search_invite" reads the recommended, registered and unregistered lists; "search_main"
        // reads the family and recommended lists; "search_add_family" reads the friend, registered
        // and unregistered lists. Lists not named for a mode keep their previous values.
        if (StringUtil.equals(searchType, "search_invite")) {
            //搜索建议人邀请
            newfriends = (List<NewfriendRecommendFriendsResBean>) WeakDataHolder.getIntence().getData("picker.recommend.friend.raw.id");
            registers = (List<PhoneBookListResBean>) WeakDataHolder.getIntence().getData("picker.contact.register.raw.id");
            unregisters = (List<HomeBoxContactBean>) WeakDataHolder.getIntence().getData("picker.contact.unregister.raw.id");

        } else if (StringUtil.equals(searchType, "search_main")) {
            //通讯录主界面
            familys = (List<ContactBean>) WeakDataHolder.getIntence().getData("picker.family.friend.raw.id");
            newfriends = (List<NewfriendRecommendFriendsResBean>) WeakDataHolder.getIntence().getData("picker.recommend.friend.raw.id");

        } else if (StringUtil.equals(searchType, "search_add_family")) {
            //添加家人选取

            friends = (List<AddFamilyFriendBean>) WeakDataHolder.getIntence().getData("picker.my.friend.raw.id");
            registers = (List<PhoneBookListResBean>) WeakDataHolder.getIntence().getData("picker.contact.register.raw.id");
            unregisters = (List<HomeBoxContactBean>) WeakDataHolder.getIntence().getData("picker.contact.unregister.raw.id");

        }
    }

    private void initListener() {

        ivBack.setOnClickListener(this);

        ivClear.setOnClickListener(this);

        tvCancel.setOnClickListener(this);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does work, so typing, pasting and clearing all run the
                // same search.
                search();
            }
        });

        adapter.setListener(new FuzzyQueryAdapter.OnFuzzyQueryClickListener() {
            @Override
            public void onItemClick(int type, int section, int position) {
                // type says which adapter section was tapped, and it decides which bean class
                // getItem(position) is cast to: 1 family member, 2 friend, 3 recommended user, 4
                // registered phone contact, 5 unregistered phone contact.
                if (type == 1) {
                    //家人信息
                    ContactBean contactBean = (ContactBean) adapter.getItem(position);
                    if (contactBean != null) {
                        ContactActivityHelper.enterUserInfoActivity(getLazyActivity(), contactBean.getUserId());
                    } else {
                        //家人信息获取失败，无法进入用户详细界面
                        toastContent("获取用户信息失败");
                    }
                } else if (type == 2) {
                    //个人
                    AddFamilyFriendBean addFamilyFriendBean = (AddFamilyFriendBean) adapter.getItem(position);
                    // A home invite needs a home id, so with an empty homeId this shows the same
                    // failure toast as a missing item.
                    if (addFamilyFriendBean != null && ! StringUtil.isEmpty(homeId)) {
                        //发起添加家人申请
                        SetHomeInviteReqBean bean = new SetHomeInviteReqBean();
                        bean.setHomeId(homeId);
                        bean.setpUserId(addFamilyFriendBean.getUserId());
                        bean.setpMobile("");
                        // The friend path sends inviteType "1" with an empty mobile and identifies
                        // the person by user id only; the registered-contact path below also sends
                        // the contact's phone number.
                        bean.setInviteType("1");
                        String content = AddFamilyFriendManager.getIntence().userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), homeName);
                        bean.setInviteDesc(content);
                        addFamily(bean);
                    } else {
                        toastContent("获取用户信息失败");
                    }
                } else if (type == 3) {
                    //好友请求
                    NewfriendRecommendFriendsResBean recommendFriendBean = (NewfriendRecommendFriendsResBean) adapter.getItem(position);
                    if (recommendFriendBean != null) {
                        userAddFriend(recommendFriendBean.getUserId(), null);
                    } else {
                        toastContent("获取用户信息失败");
                    }
                } else if (type == 4) {
                    //注册用户
                    PhoneBookListResBean phoneBookListResBean = (PhoneBookListResBean) adapter.getItem(position);
                    if (phoneBookListResBean != null) {
                        // In add-family mode a registered contact gets a home invite directly; in
                        // other modes it goes through the family-or-friend choice in
                        // userAddFriend().
                        if (StringUtil.equals(searchType, "search_add_family")) {
                            //添加家人
                            SetHomeInviteReqBean bean = new SetHomeInviteReqBean();
                            bean.setHomeId(homeId);
                            bean.setpUserId(phoneBookListResBean.getUserId());
                            bean.setpMobile(phoneBookListResBean.getMobileInfo().getMobile());
                            bean.setInviteType("1");
                            String content = AddFamilyFriendManager.getIntence().userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), homeName);
                            bean.setInviteDesc(content);
                            addFamily(bean);
                        } else {
                            //添加好友
                            userAddFriend(phoneBookListResBean.getUserId(),phoneBookListResBean.getMobileInfo().getMobile());
                        }
                    } else {
                        toastContent("获取用户信息失败");
                    }
                } else if (type == 5) {
                    //私信未注册用户
                    HomeBoxContactBean homeBoxContactBean = (HomeBoxContactBean) adapter.getItem(position);
                    if (homeBoxContactBean != null) {
                        // Both branches open a message screen to the contact's number and differ
                        // only in the invitation wording.
                        if (StringUtil.equals(searchType, "search_add_family")) {
                            ContactActivityHelper.enterMessageActivity(getLazyActivity(),
                                    homeBoxContactBean.getMobile(),
                                    "我正在使用小棉花存储家庭照片，和亲人沟通，邀请你，让我们保持紧密联系。全平台的支持，可以让你随时随地拍照，存储和沟通。点击链接马上开聊https://im.app.example");
                        } else {
                            ContactActivityHelper.enterMessageActivity(getLazyActivity(),
                                    homeBoxContactBean.getMobile(),
                                    "我正在使用小棉花存储家庭照片，和亲人沟通，邀请你成为我的亲友，让我们保持紧密联系。全平台的支持，可以让你随时随地拍照，存储和沟通。点击链接马上开聊https://im.app.example");
                        }
                    } else {
                        toastContent("获取用户信息失败");
                    }
                }
            }
        });
    }

    /**
     * AddFamilyFriendManager asks the user to choose, then calls back: onAddFamily passes the id
     * and mobile to addFamily, while onAddFriend builds an invite request with the logged-in
     * user's name in the description. mobile is null when it comes from a recommendation tap.
     */
    private void userAddFriend(String userId, String mobile) {
        AddFamilyFriendManager.getIntence().addFamilyFriend(getLazyActivity(), new AddFamilyFriendPopupwindow.OnAddFamilyFriendListener() {
            @Override
            public void onAddFamily() {
                addFamily(userId, mobile);
            }

            @Override
            public void onAddFriend() {
                SetInviteReqBean setInviteReqBean = new SetInviteReqBean();
                setInviteReqBean.setpUserId(userId);
                setInviteReqBean.setpMobile(mobile);
                String content = AddFamilyFriendManager.getIntence().userAddFriendDesc(MyApplication.getLoginInfo().getUserName());
                setInviteReqBean.setInviteDesc(content);
                addFriend(setInviteReqBean);
            }
        });
    }

    private void search() {
        String input = etInput.getText().toString();
        // An empty input only hides the clear icon. The adapter keeps the last results, and
        // searchValue keeps the last query. For example, after "a" is erased, typing "a" again
        // matches searchValue and causes no refresh.
        if (!StringUtil.isEmpty(input)) {
            ivClear.setVisibility(View.VISIBLE);
            if (! StringUtil.equals(input, searchValue)) {
                searchValue = input;
                updateData(searchValue);
            }
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each update* method returns null when its source list is null or empty, or a new list
     * (possibly empty) of the matches. The adapter receives all five lists on every query.
     */
    private void updateData(String value) {
        List<ContactBean> familyFilter = updateFamily(value);

        List<AddFamilyFriendBean> friendFilter = updateFriend(value);

        List<NewfriendRecommendFriendsResBean> newFriendFilter = updateNewFriend(value);

        List<PhoneBookListResBean> registerFilter = updateRegister(value);

        List<HomeBoxContactBean> unregisterFilter = updateUnregister(value);

        adapter.refreshData(familyFilter, friendFilter, newFriendFilter, registerFilter, unregisterFilter);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_fuzzy_query_iv_back:
            case R.id.fragment_fuzzy_query_tv_cancel:
                getLazyActivity().finish();
                break;
            case R.id.fragment_fuzzy_query_iv_clear:
                // Setting empty text fires afterTextChanged, which hides the clear icon through
                // search().
                etInput.setText("");
                break;
        }
    }

    private List<ContactBean> updateFamily(String value) {
        if (familys != null && ! familys.isEmpty()) {
            List<ContactBean> filterList = new ArrayList<>();
            for (ContactBean item : familys) {
                // The third argument to compareData is true for phone-number fields and false for
                // name fields, here and in every filter below.
                if (fuzzySearchUtil.compareData(value, item.getUserName(), false)
                        || fuzzySearchUtil.compareData(value, item.getMobile(), true)) {
                    filterList.add(item);
                }
            }

            return filterList;
        }

        return null;
    }

    private List<AddFamilyFriendBean> updateFriend(String value) {
        if (friends != null && ! friends.isEmpty()) {
            List<AddFamilyFriendBean> filterList = new ArrayList<>();

            for (AddFamilyFriendBean item : friends) {
                if (fuzzySearchUtil.compareData(value, item.getUserName(), false)
                        || fuzzySearchUtil.compareData(value, item.getMobile(), true)) {
                    filterList.add(item);
                }
            }

            return filterList;
        }

        return null;
    }

    private List<NewfriendRecommendFriendsResBean> updateNewFriend(String value) {
        if (newfriends != null && ! newfriends.isEmpty()) {
            List<NewfriendRecommendFriendsResBean> filterList = new ArrayList<>();
            for (NewfriendRecommendFriendsResBean item : newfriends) {
                // Recommended users can be matched only by user name.
                if (fuzzySearchUtil.compareData(value, item.getUserName(), false)) {
                    filterList.add(item);
                }
            }

            return filterList;
        }

        return null;
    }

    private List<PhoneBookListResBean> updateRegister(String value) {
        if (registers != null && ! registers.isEmpty()) {
            List<PhoneBookListResBean> filterList = new ArrayList<>();

            for (PhoneBookListResBean item : registers) {
                // Registered contacts match on their phone number, their phone-book name or their
                // account user name.
                if (fuzzySearchUtil.compareData(value, item.getMobileInfo().getMobile(), true)
                        || fuzzySearchUtil.compareData(value, item.getMobileInfo().getMobileName(), false)
                        || fuzzySearchUtil.compareData(value, item.getUserName(), false)) {
                    filterList.add(item);
                }
            }
            return filterList;
        }

        return null;
    }

    private List<HomeBoxContactBean> updateUnregister(String value) {
        if (unregisters != null && ! unregisters.isEmpty()) {
            List<HomeBoxContactBean> filterList = new ArrayList<>();
            for (HomeBoxContactBean item : unregisters) {
                // Unregistered contacts match on their phone number or their phone-book name.
                if (fuzzySearchUtil.compareData(value, item.getMobile(), true)
                        || fuzzySearchUtil.compareData(value, item.getMobileName(), false)) {
                    filterList.add(item);
                }
            }

            return filterList;
        }

        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

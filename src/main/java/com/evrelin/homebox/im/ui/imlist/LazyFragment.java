/*
 * Base fragment for ViewPager pages that turns visibility hints into an onFragmentVisibleChange
 * callback for subclasses. It also holds shared helpers for toasts, URL encoding, family and
 * friend invitations, and opening fragments inside FragmentLoadActivity. Two flags carry the
 * state. isCreateView records whether setUserVisibleHint has run after the root view existed, and
 * isFragmentVisible records the last visibility reported to the subclass. Every add-family,
 * add-friend and invite path ends in onAddResponse, which subclasses override to handle the server
 * result. Toasts, the manager calls and gotoFragment take their Context from lazyActivity, which
 * stays null until setLazyActivity is called.
 */
package com.evrelin.homebox.im.ui.imlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Des:懒加载Fragment
 * 1.ViewPager默认加载特性，只会加载当前页面和相邻两边的页面
 * 2.所以在下一个Fragment中用onCreate,onStart等加载网络数据，会多加载更多没有的
 * 3.所以弄了一个懒加载Fragment，在改变Fragment可见时实现真正的回调
 */
public class LazyFragment extends BaseFragment {

    /**
     * Fragment当前状态是否可见
     */
    private boolean isFragmentVisible;
    /**
     * 判断是否是第一次加载
     */
    private boolean isCreateView;

    /**
     * Context used by toastContent, the AddFamilyFriendManager calls and gotoFragment. It is null
     * until a subclass calls setLazyActivity.
     */
    protected Activity lazyActivity;

    /**
     * setUserVisibleHint ignores every call while this is null, so subclasses that want visibility
     * callbacks must assign their inflated view here.
     */
    protected View rootView;


    /**
     * Both flags start false on each creation, so a recreated fragment reports its first
     * visibility again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCreateView(false);

        //fragment可见状态为false
        setFragmentVisible(false);
    }

    /**
     * Covers the page that is already visible when its view is built. No setUserVisibleHint call
     * with a non-null rootView has run yet, so onViewCreated raises the visible callback itself.
     * Once setUserVisibleHint has set isCreateView, this branch is skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //第一次加载就不会回调按需加载的方法 所以onViewCreated进行特殊代码判断
        if (!sureCreateView() && getUserVisibleHint()) {
            onFragmentVisibleChange(true);//显示
            setFragmentVisible(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 当viewpager中fragment改变可见状态加载该方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        //对应生命周期onCreateView
        if (rootView == null)
            return;
        // Marks that hints now arrive after the view exists, so onViewCreated no longer fires a
        // second visible callback.
        setCreateView(true);

        // Becoming visible fires the callback on every call, even if the page was already flagged
        // visible.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);//显示
            setFragmentVisible(true);
        } else {
            // Hiding only fires when the page was flagged visible, so a page that was never shown
            // gets no hidden callback.
            if (sureFragmentVisible()) {
                onFragmentVisibleChange(false);
                setFragmentVisible(false);
            }
        }
    }

    /**
     * 是否为第一次加载
     */
    public boolean sureCreateView() {
        return isCreateView;
    }

    public void setCreateView(boolean isCreateView) {
        this.isCreateView = isCreateView;
    }

    /**
     * 设置Fragment可见状态 true为显示
     */
    public void setFragmentVisible(boolean fragmentVisible) {
        isFragmentVisible = fragmentVisible;
    }

    /**
     * 判断Fragment是否可见
     */
    public boolean sureFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 当Fragment显示改变的回调 子类实现
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Toast显示内容
     */
    public void toastContent(String content) {
        // Skips the toast instead of passing a null Context when setLazyActivity was never called.
        if (getLazyActivity() != null) {
            ToastUtil.showByShortDuration(getLazyActivity(), content);
        }
    }

    public Activity getLazyActivity() {
        return lazyActivity;
    }

    public void setLazyActivity(Activity lazyActivity) {
        this.lazyActivity = lazyActivity;
    }

    /**
     * 将传入的路径参数进行URL编码，失败时返回空字符串
     */
    public String encodeUrl(String demo) {
        // The empty string is what callers get back when UTF-8 encoding throws.
        String formate = "";
        try {
            // Uses form encoding, for example "a b/c" becomes "a+b%2Fc".
            formate = URLEncoder.encode(demo, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return formate;
    }

    /**
     * Fetches the current user's homes, then picks a path. With more than one home, the list goes
     * to AddFamilyFriendManager through the three-argument overload. With exactly one home and the
     * target being the logged-in user, a WeChat invite is shared. With exactly one home and
     * another user, an invite request is sent directly.
     */
    public void addFamily(final String userId, final String mobile) {
        //获取用户家信息
        BelvilorSdk.getInstance().userHomeGetFamilyList(
                "",
                new ApiCallback<HomeGetFamilyResponse>() {
                    @Override
                    public void onResponse(boolean success, int code, HomeGetFamilyResponse response) {
                        // A failed call, a null list and an empty list all end in the failure
                        // toast below.
                        if (success && response.getHomeBaseInfoList() != null && !response.getHomeBaseInfoList().isEmpty()) {

                            // Two or more homes are handed to the manager, which gets the activity
                            // and the whole list.
                            if (response.getHomeBaseInfoList().size() > 1) {
                                addFamily(userId, mobile, response.getHomeBaseInfoList());
                            } else {
                                // With a single home, compares the target with the logged-in user
                                // id to decide between sharing a link and sending a request.
                                if (userId.equals(MyApplication.getLoginInfo().getUserId())) {
                                    //自己加自己一个家 就单独处理了
                                    addByWeChat(response.getHomeBaseInfoList().get(0).getHomeId());
                                } else {
                                    inviteFamily(response.getHomeBaseInfoList(), userId, mobile);
                                }
                            }
                        } else {
                            // The same toast covers an unsuccessful response and a response with
                            // no homes.
                            toastContent("获取用户家庭信息失败");
                        }
                    }
                }
        );
    }

    private void inviteFamily(List<FamilyBaseInfo> homeBaseInfoList, String userId, String mobile) {
        // Builds one invite per home, all aimed at the same target user and mobile, each with its
        // own description naming that home.
        List<SetHomeInviteReqBean> setHomeInviteReqBeen = new ArrayList<>();
        for (FamilyBaseInfo familyBaseInfo : homeBaseInfoList) {
            SetHomeInviteReqBean setHomeInviteReqBean = new SetHomeInviteReqBean();
            setHomeInviteReqBean.setHomeId(familyBaseInfo.getHomeId());                //家id
            setHomeInviteReqBean.setpUserId(userId);                                   //对方用户id
            setHomeInviteReqBean.setpMobile(mobile);                                   //对方手机号
            setHomeInviteReqBean.setInviteType("1");         //邀请类型 用户邀请
            setHomeInviteReqBean.setInviteDesc(userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), familyBaseInfo.getHomeName()));
            setHomeInviteReqBeen.add(setHomeInviteReqBean);
        }

        // All invites go in a single batch request, and its result is passed straight to
        // onAddResponse.
        BelvilorSdk.getInstance().userContactsPhonebookSetHomeInvite(
                setHomeInviteReqBeen,
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onResponse(boolean success, int code, BaseResponse response) {
                        LazyFragment.this.onAddResponse(success, code, response);
                    }
                }
        );
    }

    public String userInviteFamilyDesc(String nickName, String homeName) {
        // For nickName "Tom" and homeName "Sunny" this yields "「 邀请加入Sunny」 我是Tom".
        return "「 邀请加入" + homeName + "」 " + "我是" + nickName;
    }


    //如果只有一个家 就使用微信的审批流程
    private void addByWeChat(String homeId) {
        // Shares a web page to WeChat instead of calling the invite API. The link carries the
        // inviter's name, the inviter's id and the home id.
        WXShareManager wxShareManager = WXShareManager.getInstance(getActivity());
        //参数:1-邀请人用户名 2-邀请人用户ID 3-邀请的家ID
        String params = "&name=" + AppUtils.toUtf8String(MyApplication.getLoginInfo().getUserName()) + "&userId=" + AppUtils.toUtf8String(MyApplication.getLoginInfo().getUserId()) + "&homeId=" + AppUtils.toUtf8String(homeId);
        // Type is fixed to 2, and the params string, which starts with "&", is appended after it.
        String shareUrl = "http://homebox.example/homebox/invite.html?type=" + 2 + params;
        // ShareContentWebpage is an inner class of WXShareManager, so it is created from the
        // manager instance.
        wxShareManager.shareByWeixin(Objects.requireNonNull(wxShareManager).new ShareContentWebpage("【棉花】", getString(R.string.tv_share_to_family), shareUrl, R.drawable.icon_share_logo, null), 0);

    }

    /**
     * Delegates the home choice and the invite to AddFamilyFriendManager and routes its result to
     * onAddResponse.
     */
    public void addFamily(String userId, String mobile, List<FamilyBaseInfo> familyBaseInfoList) {
        AddFamilyFriendManager.getIntence().addFamily(getLazyActivity(), userId, mobile, familyBaseInfoList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean b, int i, BaseResponse baseResponse) {
                onAddResponse(b, i, baseResponse);
            }
        });
    }

    /**
     * Sends a single prepared home invite through the manager, and the result goes to
     * onAddResponse.
     */
    public void addFamily(SetHomeInviteReqBean setHomeInviteReqBean) {
        AddFamilyFriendManager.getIntence().addFamily(getLazyActivity(), setHomeInviteReqBean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean b, int i, BaseResponse baseResponse) {
                onAddResponse(b, i, baseResponse);
            }
        });
    }

    /**
     * Same as the family overloads but for a friend invite, and it also reports to onAddResponse.
     */
    public void addFriend(SetInviteReqBean setInviteReqBean) {
        AddFamilyFriendManager.getIntence().addFriend(getLazyActivity(), setInviteReqBean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean b, int i, BaseResponse baseResponse) {
                onAddResponse(b, i, baseResponse);
            }
        });
    }

    /**
     * Empty hook that every add or invite path calls with the success flag, code and response.
     * Subclasses override it to react.
     */
    protected void onAddResponse(boolean b, int i, BaseResponse baseResponse) {

    }

    /**
     * Opens FragmentLoadActivity with the fragment name under "fragment_load_name".
     */
    public void gotoFragment(String fragmentName) {
        Intent intent = new Intent(getLazyActivity(), FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", fragmentName);
        startActivity(intent);
    }

    /**
     * Same as the one-argument version, and also passes the bundle under "fragment_load_bundle".
     */
    public void gotoFragment(String fragmentName, Bundle bundle) {
        Intent intent = new Intent(getLazyActivity(), FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", fragmentName);
        intent.putExtra("fragment_load_bundle", bundle);
        startActivity(intent);
    }
}

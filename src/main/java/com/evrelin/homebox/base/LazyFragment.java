/*
 * Tracks whether this fragment has a view and whether it is shown to the user, and turns ViewPager
 * visibility hints into calls to onFragmentVisibleChange, which subclasses override to load data
 * only when needed. When the hint is already true, the first visible notice comes from
 * onViewCreated. Later changes come from setUserVisibleHint once rootView is non-null, and a
 * hidden notice is sent only after a visible one. The class also offers shared actions: adding
 * family or friends through the Belvilor SDK and AddFamilyFriendManager, sharing family invites to
 * WeChat, and opening fragments in FragmentLoadActivity. Add results always come back through
 * onAddResponse, and toasts and launches use lazyActivity, which callers set with setLazyActivity.
 */
package com.evrelin.homebox.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.data.OtherViewBean;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.wxapi.WXShareManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 懒加载，优化frgment切换时候，长时间卡顿黑屏等待
 * <p>
 * 必会使用的情况，activity 中的viewPager
 *
 **/
public class LazyFragment extends BaseFragment {
    /**
     * True from a visible notice until the next hidden notice; setUserVisibleHint(false) reads it
     * so that a hide is reported only after a show.
     */
    private boolean isFragmentVisible;
    /**
     * Set true only by setUserVisibleHint once rootView exists; onViewCreated reads it so that it
     * sends its own visible notice only if hint handling has not started yet.
     */
    private boolean isCreateView;
    /**
     * While this is null, setUserVisibleHint passes the hint to the superclass and sends no
     * visibility callback.
     */
    protected View rootView;
    /**
     * Context for toasts, add dialogs, WeChat sharing and intents; toastContent does nothing while
     * it is null.
     */
    protected Activity lazyActivity;

    public LazyFragment() {
    }

    /**
     * Clears both flags so that each new instance starts as not yet handled and not visible.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCreateView(false);
        this.setFragmentVisible(false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This covers a hint that arrived before the view existed: a page that is already current
        // gets onFragmentVisibleChange(true) once its view is ready.
        if (!this.sureCreateView()) {
            if (this.getUserVisibleHint()) {
                this.onFragmentVisibleChange(true);
                this.setFragmentVisible(true);
            }
        }

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //UI线程
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive with no view are dropped here; onViewCreated picks up the visible case
        // later.
        if (this.rootView == null) {
            return;
        }
        // Marks that hint handling has started, so a later onViewCreated will not send a second
        // visible notice.
        this.setCreateView(true);

        // Each visible hint fires the callback again, even if the fragment is already visible; a
        // hidden hint fires only if the last state was visible.
        if (isVisibleToUser) {
            this.onFragmentVisibleChange(true);
            this.setFragmentVisible(true);
        } else {
            if (this.sureFragmentVisible()) {
                this.onFragmentVisibleChange(false);
                this.setFragmentVisible(false);
            }
        }

    }

    /**
     * Empty by default; subclasses load or pause content here.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public boolean sureCreateView() {
        return this.isCreateView;
    }

    public void setCreateView(boolean isCreateView) {
        this.isCreateView = isCreateView;
    }

    public boolean sureFragmentVisible() {
        return this.isFragmentVisible;
    }

    public void setFragmentVisible(boolean isFragmentVisible) {
        this.isFragmentVisible = isFragmentVisible;
    }

    public void toastContent(String content) {
        if (null != this.getLazyActivity())
            ToastUtil.showByShortDuration(getLazyActivity(), content);
    }

    public Activity getLazyActivity() {
        return lazyActivity;
    }

    public void setLazyActivity(Activity lazyActivity) {
        this.lazyActivity = lazyActivity;
    }

    /**
     * 利用自带的URLEncoder对源字符串进行utf-8字符集编码，失败时返回空字符串
     */
    public String encodeUrl(String src) {
        // Returns "" if encoding fails, for example "a b&c" becomes "a+b%26c".
        String decodeStr = "";
        try {
            decodeStr = URLEncoder.encode(src, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decodeStr;
    }

    /**
     * Fetches the logged-in user's family list. With more than one family, the choice goes to
     * AddFamilyFriendManager. With exactly one family, another user's id sends invite pushes, and
     * the user's own id shares a WeChat mini-program invite for that family. A failed request or
     * an empty list shows a toast.
     */
    public void addFamily(final String userId, final String mobile) {
        BelvilorSdk.getInstance().userHomeGetFamilyList("", new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, HomeGetFamilyResponse response) {
                if (requestResult && response.getHomeBaseInfoList() != null && !response.getHomeBaseInfoList().isEmpty()) {
                    final List<FamilyBaseInfo> homeInfos = response.getHomeBaseInfoList();
                    if (homeInfos.size() > 1) {
                        addFamily(userId, mobile, homeInfos);
                    } else {
                        // userId must be non-null, since equals is called on it; the logged-in
                        // user must also be loaded.
                        if (!userId.equals(MyApplication.getLoginInfo().getUserId())) {
                            //通知对方，用户请求加入你的家庭
                            inviteFamily(response.getHomeBaseInfoList(), userId, mobile);
                        } else {
                            // 邀请好友
                            FamilyBaseInfo currentFamily = homeInfos.get(0);
                            shareWeixinFriend(currentFamily);
                        }
                    }
                } else {
                    toastContent("获取用户家庭信息失败");
                }
            }
        });
    }

    //繁殖邀请家庭信息，推送用
    private void inviteFamily(List<FamilyBaseInfo> homeInfos, String userId, String mobile) {
        // Builds one invite per family entry, each carrying the target user, the mobile number and
        // a description built from the current user's name and the family's name.
        List<SetHomeInviteReqBean> invites = new ArrayList<>();
        for (FamilyBaseInfo homeInfo : homeInfos) {
            SetHomeInviteReqBean invite = new SetHomeInviteReqBean();
            invite.setHomeId(homeInfo.getHomeId());
            invite.setpUserId(userId);
            invite.setpMobile(mobile);
            invite.setInviteType("1");
            invite.setInviteDesc(userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), homeInfo.getHomeName()));
            invites.add(invite);
        }
        BelvilorSdk.getInstance().userContactsPhonebookSetHomeInvite(invites, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, BaseResponse response) {
                // The result is passed to the same hook used by the other add paths, so subclasses
                // handle every add outcome in one place.
                onAddResponse(requestResult, statusCode, response);
            }
        });
    }

    /**
     * For example, userName "Ann" and homename "Home" give "「 邀请加入Home」 我是Ann".
     */
    public String userInviteFamilyDesc(String userName, String homename) {
        StringBuilder builder = new StringBuilder();
        builder.append("「 邀请加入").append(homename).append("」")
                .append(" 我是").append(userName);
        return builder.toString();
    }

    /**
     * 生成家庭分享
     * 分享微信
     */
    private void shareWeixinFriend(FamilyBaseInfo currentFamily) {
        String homeId = null;
        String homeName = null;
        // With a null family, homeId and homeName stay null and appear as the text "null" in the
        // title and the path.
        if (currentFamily != null) {
            homeId = currentFamily.getHomeId();
            homeName = currentFamily.getHomeName();
        }

        String title = MyApplication.getLoginInfo().getUserName() + "邀请你加入" + homeName + "，我们一起上传照片，记录美好亲情时光，共同沐浴亲情";
        // homeId "42" gives "pages/album/detail/index?homeId=42&isInvite=true&btnShow=true";
        // homeId is inserted without URL encoding.
        String path = "pages/album/detail/index?homeId=" + homeId + "&isInvite=true&btnShow=true";

        //小程序
        WXShareManager manager = WXShareManager.getInstance(lazyActivity);
        manager.shareByWeixin(manager.new ShareContentApplets(title, "",
                path, R.mipmap.ic_launcher_cotton, null), 101);

    }

    /**
     * Requests platform data of type "2" for the logged-in user and the given home, then shares
     * the returned invite URL as a WeChat web page. A failed request does nothing.
     */
    private void addByWeChat(String homeId) {
        PlatGetReqBean req = new PlatGetReqBean();
        req.setType("2");
        req.setName(MyApplication.getLoginInfo().getUserName());
        req.setMobile(MyApplication.getLoginInfo().getMobile());
        req.setUserId(MyApplication.getLoginInfo().getUserId());
        req.setHomeId(homeId);
        req.setSnapUrl(null);
        req.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(req, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, PlatGetResponse response) {
                if (requestResult) {
                    // Assumes getServiceList is non-null whenever requestResult is true.
                    String linkUrl = response.getServiceList().getInviteUrl();
                    WXShareManager manager = WXShareManager.getInstance(getActivity());
                    String shotTitle = "【" + MyApplication.getLoginInfo().getUserName() + getString(R.string.tv_share_to_family_title);
                    manager.shareByWeixin(manager.new ShareContentWebpage(shotTitle, getString(R.string.tv_share_to_family), linkUrl, R.drawable.icon_share_logo, null), 0);
                }
            }
        });
    }

    /**
     * 添加家庭
     */
    public void addFamily(String userId, String mobile, List<FamilyBaseInfo> homeInfos) {
        // Passes lazyActivity and the full family list to AddFamilyFriendManager and sends its
        // result to onAddResponse.
        AddFamilyFriendManager.getIntence().addFamily(getLazyActivity(), userId, mobile, homeInfos, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, BaseResponse response) {
                onAddResponse(requestResult, statusCode, response);
            }
        });
    }

    public void addFamily(SetHomeInviteReqBean invite) {
        AddFamilyFriendManager.getIntence().addFamily(getLazyActivity(), invite, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, BaseResponse response) {
                onAddResponse(requestResult, statusCode, response);
            }
        });
    }

    /**
     * 添加好友
     */
    public void addFriend(final String userId, final String mobile) {
        // Adding a friend by id and mobile runs the same family lookup and branching as
        // addFamily(userId, mobile).
        addFamily(userId, mobile);
    }

    public void addFriend(SetInviteReqBean invite) {
        AddFamilyFriendManager.getIntence().addFriend(getLazyActivity(), invite, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean requestResult, int statusCode, BaseResponse response) {
                onAddResponse(requestResult, statusCode, response);
            }
        });
    }

    /**
     * 添加请求的结果回调
     */
    protected void onAddResponse(boolean requestResult, int statusCode, BaseResponse response) {

    }

    /**
     * The target fragment is named in the extra "fragment_load_name"; these keys must match what
     * FragmentLoadActivity reads.
     */
    public void gotoFragment(String fragmentName) {
        Intent intent = new Intent(getLazyActivity(), FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", fragmentName);
        startActivity(intent);
    }

    public void gotoFragment(String fragmentName, Bundle argument) {
        Intent intent = new Intent(getLazyActivity(), FragmentLoadActivity.class);
        intent.putExtra("fragment_load_name", fragmentName);
        // Arguments travel under "fragment_load_bundle"; a null bundle is stored as null.
        intent.putExtra("fragment_load_bundle", argument);
        startActivity(intent);
    }

    /**
     * Sets only the view type and the layout type; every other field keeps the bean's defaults.
     */
    public OtherViewBean getOtherView(int viewType, int layoutType) {
        OtherViewBean view = new OtherViewBean();
        view.setViewType(viewType);
        view.setType(layoutType);
        return view;
    }
}

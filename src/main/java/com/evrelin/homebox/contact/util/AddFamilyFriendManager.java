/*
 * Drives the friend and family invite flows: popups and edit dialogs collect a choice or message,
 * then request beans go to the SDK's phonebook invite calls and the result is relayed to the
 * caller's callback. When the family target is the logged-in user or no user id is given, the flow
 * instead looks up the home's newest album photo and then shares a WeChat mini-program invite.
 * homeId, homeName and picResUrl are instance fields on the one shared instance. They are written
 * before the lookup and read when the share is built, so each share uses whatever the latest
 * selection stored. It also maps SDK lists into UI beans, sorts friend homes by pinyin initial,
 * and reads device contacts on an IO thread.
 */
package com.evrelin.homebox.contact.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.HomeBaseInfoBean;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.AddFamilySingleChoosePopup;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.view.indexbar.widget.AddFamilyFriendPopupwindow;
import com.evrelin.homebox.wxapi.WXShareManager;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Only one instance exists, reached through getIntence; the private constructor stops callers from
 * making others.
 */
public class AddFamilyFriendManager {
    private AddFamilyFriendManager() {
    }

    /**
     * Home id and name of the family picked for a WeChat share; shareWeixinFriend writes them and
     * the later share step reads them.
     */
    private String homeId = null;
    private String homeName = null;
    /**
     * Preview URL of the newest album photo, set to null when a successful lookup returns no items
     * and left unchanged when the lookup fails.
     */
    private String picResUrl = null;

    /**
     * 加好友和加家人弹框
     *
     * @param context                     上下文
     * @param onAddFamilyFriendListener 添加回调
     */
    public void addFamilyFriend(final Context context, final AddFamilyFriendPopupwindow.OnAddFamilyFriendListener onAddFamilyFriendListener) {
        // A new popup is built on each call, and each handler dismisses it before forwarding, so
        // the caller's code runs with the popup closed; with a null listener a tap only closes it.
        final AddFamilyFriendPopupwindow popupwindow = new AddFamilyFriendPopupwindow(context);
        popupwindow.setListener(new AddFamilyFriendPopupwindow.OnAddFamilyFriendListener() {
            @Override
            public void onAddFamily() {
                popupwindow.dismiss();
                if (onAddFamilyFriendListener != null)
                    onAddFamilyFriendListener.onAddFamily();
            }

            @Override
            public void onAddFriend() {
                popupwindow.dismiss();
                if (onAddFamilyFriendListener != null)
                    onAddFamilyFriendListener.onAddFriend();
            }
        });

        popupwindow.showPopupWindow();
    }

    /**
     * 发起添加好友
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void addFriend(Context context, final SetInviteReqBean setInviteReqBean, final ApiCallback<BaseResponse> callback) {
        final EditTextDialog dialog = new EditTextDialog(context, 0);
        dialog.setTitleContent("亲友验证请求：");
        dialog.setEdit(30);
        // Prefills the dialog with the bean's current description, so whatever text the caller put
        // there becomes the editable default.
        dialog.setSearchText(setInviteReqBean.getInviteDesc());
        // Confirming copies the edited text into the bean, and the request carries it.
        dialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
            @Override
            public void onCancel(String search) {
                // Cancelling only closes the dialog; no request is sent and the bean keeps its old
                // description.
                dialog.dismiss();
            }

            @Override
            public void onConfirmed(String search) {
                dialog.dismiss();
                setInviteReqBean.setInviteDesc(search);
                inviteFriend(callback, setInviteReqBean);
            }
        });
        dialog.show();
    }




    /**
     * 邀请好友
     *
     * @param callback 回调
     */
    public void inviteFriend(final ApiCallback<BaseResponse> callback, SetInviteReqBean... requestBean) {
        // Arrays.asList wraps the varargs array so one or several beans go out in a single SDK
        // request; the result is passed straight to callback, and a null callback throws when the
        // response arrives.
        List<SetInviteReqBean> friendList = Arrays.asList(requestBean);
        BelvilorSdk.getInstance().userContactsPhonebookSetInvite(friendList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean state, int errorCode, BaseResponse response) {
                callback.onResponse(state, errorCode, response);
            }
        });
    }

    /**
     * 添加家人
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void addFamily(final Context context, final String userId, final String mobile, List<FamilyBaseInfo> familyList, final ApiCallback<BaseResponse> callback) {
        // The popup offers familyList for a single choice; blur is turned off just before each
        // show, and returning true lets the show go ahead.
        final AddFamilySingleChoosePopup popup = new AddFamilySingleChoosePopup(context, familyList);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View view, View view1, boolean b) {
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        popup.setOnChangeFamilyListener(new AddFamilySingleChoosePopup.onConfirmFamilyListener() {
            @Override
            public void onConfirmFamily(FamilyBaseInfo checkedfamilyBaseInfo, int checkedFamilyPosition) {
                // A null selection only shows the no-family toast and sends nothing.
                if (checkedfamilyBaseInfo != null) {
                    // sendId is given the chosen home id plus a trailing comma only on the self or
                    // no-user branch; e.g. home id h9 gives "h9,", length 3, which passes the
                    // length check further down.
                    String sendId = "";
                    List<SetHomeInviteReqBean> list = new ArrayList<>();
                    // A direct invite is built only when userId is set and differs from the
                    // logged-in user's id, with invite type "1" and a description such as 「
                    // 邀请加入幸福家」 我是小王 for home 幸福家 and user 小王.
                    if (userId != null && !userId.equals(MyApplication.getLoginInfo().getUserId())) {
                        SetHomeInviteReqBean setInviteReqBean = new SetHomeInviteReqBean();
                        setInviteReqBean.setHomeId(checkedfamilyBaseInfo.getHomeId());
                        setInviteReqBean.setpUserId(userId);
                        setInviteReqBean.setpMobile(mobile);
                        setInviteReqBean.setInviteType("1");
                        setInviteReqBean.setInviteDesc(userInviteFamilyDesc(MyApplication.getLoginInfo().getUserName(), checkedfamilyBaseInfo.getHomeName()));
                        list.add(setInviteReqBean);
                    } else {
                        sendId += checkedfamilyBaseInfo.getHomeId() + ",";
                    }

                    // Same test as above, so the list is sent exactly when it holds the one bean
                    // built for that branch.
                    if (userId != null && !userId.equals(MyApplication.getLoginInfo().getUserId())) {
                        SetHomeInviteReqBean[] setInviteReqBeanList = new SetHomeInviteReqBean[list.size()];
                        setInviteReqBeanList = list.toArray(setInviteReqBeanList);
                        inviteFamily(callback, setInviteReqBeanList);
                    } else {
                        // Otherwise the chosen home is shared through WeChat instead of being sent
                        // as a direct invite.
                        if (sendId.length() > 1) {
                            shareWeixinFriend(context, checkedfamilyBaseInfo);

                        }

                    }
                } else {
                    ToastUtil.showByShortDuration(context, "没有选择家庭");
                }
            }
        });

        popup.showPopupWindow();
    }

    /**
     * 分享微信好友
     *
     * @param context          上下文
     * @param checkedfamilyBaseInfo 选择的家庭信息
     */
    private void shareWeixinFriend(final Context context, final FamilyBaseInfo checkedfamilyBaseInfo) {
        // Stores the chosen home in the fields before the album lookup, because the share that
        // runs after the lookup reads them.
        if (checkedfamilyBaseInfo != null) {
            homeId = checkedfamilyBaseInfo.getHomeId();
            homeName = checkedfamilyBaseInfo.getHomeName();
            getFamilyAlbumData(context);

        }
    }

    /**
     * 分享微信小程序
     *
     * @param context 上下文
     */
    private void shareWeixinApplets(Context context) {

        // Title and mini-program path come from the stored homeName and homeId, and the path sets
        // isInvite and btnShow to true; picResUrl, possibly null, is passed as the picture URL.
        String title = MyApplication.getLoginInfo().getUserName() + "邀请你加入" + homeName + "，我们一起上传照片，记录美好亲情时光，共同沐浴亲情";
        String path = "pages/album/detail/index?homeId=" + homeId + "&isInvite=true&btnShow=true";
        WXShareManager wxShareManager = WXShareManager.getInstance(context);
        wxShareManager.shareByWeixin(wxShareManager.new ShareContentApplets(title,
                "", path, R.mipmap.ic_launcher_cotton, picResUrl), 101);

    }

    /**
     * 获取家庭相册最新照片
     */
    private void getFamilyAlbumData(final Context context) {
        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        // 单独拉取最新的一张家庭相册照片
        resourceListaxisReqBean.setLoadSize(1);
        // The lookup uses the stored homeId with an empty user id; the type, visit type and album
        // type values are passed as given.
        resourceListaxisReqBean.setHomeId(homeId);
        resourceListaxisReqBean.setUserId("");
        resourceListaxisReqBean.setType(0);
        resourceListaxisReqBean.setVisitType(1);
        resourceListaxisReqBean.setAlbumType("1");
        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean status, int errorCode, ResourceListaxisResponse response) {
                // On success the first item's preview URL becomes picResUrl, or null when the list
                // is empty or missing; on failure the previous value stays.
                if (status) {
                    List<ResourceListaxisResBean> backBeans = response.getBackBeanList();
                    if (backBeans != null && backBeans.size() > 0) {
                        picResUrl = backBeans.get(0).getResBPreviewUrl();
                    } else {
                        picResUrl = null;
                    }
                }
                // The share runs whether or not the lookup succeeded, using whatever picResUrl
                // holds at that moment.
                shareWeixinApplets(context);
            }
        });
    }


    /**
     * Requests an invite link for the given home with the logged-in user's name, mobile and id and
     * type "2"; on success it shares that link to WeChat as a web page built from the app's share
     * strings, and on failure nothing happens.
     */
    private void addByWeChat(final Context context, String homeId) {

        // 调用开放平台接口，获取邀请链接
        PlatGetReqBean platGetReqBean = new PlatGetReqBean();
        platGetReqBean.setType("2");
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(homeId);
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean status, int errorCode, PlatGetResponse response) {
                if (status) {
                    // The invite URL is read with no null check, so a successful response is
                    // expected to carry a service list.
                    String qrcodeUrl = response.getServiceList().getInviteUrl();
                    WXShareManager wxShareManager = WXShareManager.getInstance(context);
                    String string = "【" + MyApplication.getLoginInfo().getUserName() + context.getString(R.string.tv_share_to_family_title);
                    wxShareManager.shareByWeixin(wxShareManager.new ShareContentWebpage(string,
                            context.getString(R.string.tv_share_to_family), qrcodeUrl,
                            R.drawable.icon_share_logo, null), 0);
                }

            }
        });

    }

    /**
     * 发起邀请家庭
     *
     * @param callback 回调
     */
    public void addFamily(Context context, SetHomeInviteReqBean setInviteReqBean, final ApiCallback<BaseResponse> callback) {
        // Same dialog pattern as addFriend with 40 passed to setEdit; confirming closes the dialog
        // and sends the given bean through inviteFamily, while cancelling only closes it.
        final EditTextDialog dialog = new EditTextDialog(context, 0);
        dialog.setTitleContent("家人验证请求：");
        dialog.setEdit(40);
        dialog.setSearchText(setInviteReqBean.getInviteDesc());
        dialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
            @Override
            public void onCancel(String search) {
                dialog.dismiss();
            }

            @Override
            public void onConfirmed(String search) {
                dialog.dismiss();
                inviteFamily(callback, setInviteReqBean);
            }
        });
        dialog.show();
    }




    /**
     * 邀请家庭
     *
     * @param callback 回调
     */
    public void inviteFamily(final ApiCallback<BaseResponse> callback, SetHomeInviteReqBean... requestBean) {
        // Same pass-through as inviteFriend, but to the home-invite call; all beans go in one
        // request.
        List<SetHomeInviteReqBean> friendList = Arrays.asList(requestBean);
        BelvilorSdk.getInstance().userContactsPhonebookSetHomeInvite(friendList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean state, int errorCode, BaseResponse response) {
                callback.onResponse(state, errorCode, response);
            }
        });
    }

    /**
     * Batch variant: inviteDesc only prefills the dialog, and on confirm the whole list goes out
     * in one home-invite request.
     */
    public void addFamily(Context context, final List<SetHomeInviteReqBean> setHomeInviteReqBeanList, final String inviteDesc, final ApiCallback<BaseResponse> callback) {
        final EditTextDialog dialog = new EditTextDialog(context, 0);
        dialog.setTitleContent("家人验证请求：");
        dialog.setEdit(40);
        dialog.setSearchText(inviteDesc);
        dialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
            @Override
            public void onCancel(String search) {
                dialog.dismiss();
            }

            @Override
            public void onConfirmed(String search) {
                dialog.dismiss();
                // toArray fills the presized array and returns it, so an empty list produces an
                // empty request.
                SetHomeInviteReqBean[] setInviteReqBeanList = new SetHomeInviteReqBean[setHomeInviteReqBeanList.size()];
                setInviteReqBeanList = setHomeInviteReqBeanList.toArray(setInviteReqBeanList);
                inviteFamily(callback, setInviteReqBeanList);
            }
        });
        dialog.show();
    }


    /**
     * 整理邀请数据
     *
     * @param familyBaseInfoList 数据
     * @return 整理后的数据
     */
    public List<HomeBaseInfoBean> updateFamilyBaseInfo(List<FamilyBaseInfo> familyBaseInfoList) {
        // Copies only home id and name into new beans, keeping input order; null or empty input
        // gives an empty list, never null.
        List<HomeBaseInfoBean> homeBaseInfoBeanList = new ArrayList<>();
        if (familyBaseInfoList != null && !familyBaseInfoList.isEmpty()) {
            for (FamilyBaseInfo familyBaseInfo : familyBaseInfoList) {
                HomeBaseInfoBean homeBaseInfoBean = new HomeBaseInfoBean();
                homeBaseInfoBean.setHomeId(familyBaseInfo.getHomeId());
                homeBaseInfoBean.setHomeName(familyBaseInfo.getHomeName());
                homeBaseInfoBeanList.add(homeBaseInfoBean);
            }
        }
        return homeBaseInfoBeanList;
    }

    /**
     * 排序朋友信息
     *
     * @param friendBaseInfoList 朋友信息
     */
    public void sortFriendHomeData(List<FriendBaseInfo> friendBaseInfoList) {
        // Sorts the caller's list in place; null or empty lists are left untouched.
        if (friendBaseInfoList != null && !friendBaseInfoList.isEmpty()) {
            Collections.sort(friendBaseInfoList, new Comparator<FriendBaseInfo>() {
                @Override
                public int compare(FriendBaseInfo home1, FriendBaseInfo home2) {
                    // Each name maps to a tag: the first letter of its uppercase pinyin if that is
                    // A–Z, else "#", and an empty name is also "#". Equal tags compare as 0, so
                    // such entries keep their input order because Collections.sort is stable, and
                    // "#" sorts after every letter. E.g. 张家 and 李家 give Z and L, so 李家 comes
                    // first.
                    LogUtil.d("RlFamilyListPresenter", "compare");
                    String homeDataName1 = home1.getHomeName();
                    String homeDataName2 = home2.getHomeName();
                    String tagLhs;
                    if (TextUtils.isEmpty(homeDataName1)) {
                        tagLhs = "#";
                    } else {
                        tagLhs = getPinyinString(homeDataName1).substring(0, 1);
                        if (!tagLhs.matches("[A-Z]")) {
                            tagLhs = "#";
                        }
                    }
                    String tagRhs;
                    if (TextUtils.isEmpty(homeDataName2)) {
                        tagRhs = "#";
                    } else {
                        tagRhs = getPinyinString(homeDataName2).substring(0, 1);
                        if (!tagRhs.matches("[A-Z]")) {
                            tagRhs = "#";
                        }
                    }
                    LogUtil.d("RlFamilyListPresenter", "tagLhs = " + tagLhs);
                    LogUtil.d("RlFamilyListPresenter", "tagRhs = " + tagRhs);
                    if (tagLhs.equals(tagRhs)) {
                        return 0;
                    } else if (tagLhs.equals("#")) {
                        return 1;
                    } else if (tagRhs.equals("#")) {
                        return -1;
                    }
                    return tagLhs.compareTo(tagRhs);
                }
            });
        }
    }


    /**
     * 组装未注册数据
     *
     * @param phoneBookListResBeans 未注册朋友
     * @return 组装后的数据
     */
    public List<HomeBoxContactBean> updateUnregisteredList(List<PhoneBookListResBean> phoneBookListResBeans) {
        // Wraps each phonebook bean unchanged in a contact bean; null or empty input gives an
        // empty list.
        List<HomeBoxContactBean> homeBoxContactBeanList = new ArrayList<>();
        if (phoneBookListResBeans != null && phoneBookListResBeans.size() > 0) {
            for (PhoneBookListResBean phoneBookListResBean : phoneBookListResBeans) {
                HomeBoxContactBean homeBoxContactBean = new HomeBoxContactBean();
                homeBoxContactBean.setBean(phoneBookListResBean);
                homeBoxContactBeanList.add(homeBoxContactBean);
            }

        }
        return homeBoxContactBeanList;
    }

    /**
     * 设置好友请求默认内容
     *
     * @param showName 昵称
     * @return 信息
     */

    public String userAddFriendDesc(String showName) {
        return "你好，我是" + showName;
    }

    /**
     * 邀请加入家庭默认内容
     *
     * @param showName 昵称
     * @return 信息
     */
    public String userInviteFamilyDesc(String showName, String homeName) {
        return "「 邀请加入" + homeName + "」 我是" + showName;
    }

    /**
     * 获取联系人信息
     *
     */
    public void loadContact(final Context context,Action1<List<MobileBaseInfoBean>> actionNext) {

        // One list is emitted per subscription: getContacts runs on an IO thread and actionNext
        // receives its result on the main thread.
        Observable.create(new Observable.OnSubscribe<List<MobileBaseInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<MobileBaseInfoBean>> subscriber) {
                Log.d("InvitationPresenter",Thread.currentThread().getName());
                subscriber.onNext(getContacts(context));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionNext);
    }

    // 1.获取内容解析者
    //查询通讯录的contract
    public List<MobileBaseInfoBean> getContacts(Context context) {
        // The caller needs the contacts read permission. The method makes two queries, one for
        // contact names and one for phone numbers, and joins them in memory by contact id.
        List<MobileBaseInfoBean> mobileBaseInfoBeanList = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // 2.内容解析者查询联系人数据库 content://com.android.contacts/contacts
        //主要是id和display_name姓名这一列
        String[] contactColumns = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        Cursor contractCursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                contactColumns,//只是取id和name
                null,
                null,
                null
        );
        String[] phoneColumns = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };



        //查询电话表
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneColumns, null, null, null);

        // Maps contact id to display name from the first query, so each phone row can look up its
        // owner's name.
        LongSparseArray<String> contactDatas = new LongSparseArray<String>();
        //遍历联系人表
        if (contractCursor != null && contractCursor.moveToFirst()) {
            do {
                long contactId = contractCursor.getLong(0);
                String contactName = contractCursor.getString(1);
                contactDatas.put(contactId, contactName);
            } while (contractCursor.moveToNext());
        }
        // The contacts cursor is closed before the phone rows are walked; the phone cursor stays
        // open until its own loop ends.
        if (contractCursor != null) {
            contractCursor.close();
        }

        //遍历手机表
        if (phoneCursor != null && phoneCursor.moveToFirst()) {
            do {
                long contactId = phoneCursor.getLong(0);
                String contactPhone = phoneCursor.getString(1);
                // Phone rows whose contact has no name or no map entry are dropped. A contact with
                // several numbers yields one bean per number, and repeated numbers are not merged.
                String contactName = contactDatas.get(contactId);
                if (!StringUtil.isEmpty(contactName)) {
                    MobileBaseInfoBean mobileBaseInfoBean = new MobileBaseInfoBean();
                    mobileBaseInfoBean.setMobileName(contactName);
                    mobileBaseInfoBean.setMobile(LoadResourceHelper.getIntence().trimTelNum(contactPhone));
                    mobileBaseInfoBeanList.add(mobileBaseInfoBean);
                }


            } while (phoneCursor.moveToNext());
        }
        if (phoneCursor != null) {
            phoneCursor.close();
        }
        return mobileBaseInfoBeanList;
    }

    /**
     * Joins the uppercased pinyin of each character; its first character is the tag that
     * sortFriendHomeData checks against A–Z.
     */
    private String getPinyinString(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(Pinyin.toPinyin(text.charAt(i)).toUpperCase());
        }
        return sb.toString();
    }

    /**
     * The holder class is loaded, and the instance created, on the first call here; class
     * initialization makes that creation thread-safe.
     */
    public static AddFamilyFriendManager getIntence() {
        return AddFamilyFriendHoulder.ADD_FAMILY_FRIEND_MANAGER;
    }

    private static class AddFamilyFriendHoulder {
        private static final AddFamilyFriendManager ADD_FAMILY_FRIEND_MANAGER = new AddFamilyFriendManager();
    }

}

/*
 * Builds the invitation screen from the device address book. It reads name and number pairs off
 * the main thread, sends them to the SDK phone-book lookup, and splits the reply into registered
 * and unregistered contacts that share one adapter behind a single header row. The flow is:
 * requestData asks for READ_CONTACTS, then initViewRunnable starts getAllContact. getAllContact
 * shows a loading popup and passes the numbers to requestPhoneBookList. A one-shot layout listener
 * closes the popup once the refreshed rows are drawn. The adapter holds mRegisterDatas and
 * mUnRegisterDatas themselves, so they are cleared and refilled in place and never replaced.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.popupwindow.PointLoadingPopupwindow;
import com.evrelin.homebox.common.util.PermissionUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.adapter.InvitationAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.IInvitationPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IInvitationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvitationPresenter implements IInvitationPresenter, InvitationAdapter.onInvitationClickListener, EditTextDialog.OnEditTextCallBackListener, InvitationAdapter.onTelePhoneInviteClickListener {
    private IInvitationView mView;
    private Context mContext;
    private BelvilorSdk mBelvilorSdk;

    private String[] mPermissions = new String[]{Manifest.permission.READ_CONTACTS};

    //数据
    private InvitationAdapter mAdapter;
    /**
     * Every registered contact from the latest reply, sorted; mRegisterDatas holds at most its
     * first five entries, and only those appear in the adapter.
     */
    private List<HomeBoxContactBean> mAllRegisterDatas = new ArrayList<>();
    // 未注册
    private List<HomeBoxContactBean> mUnRegisterDatas = new ArrayList<>();
    // 已注册
    private List<HomeBoxContactBean> mRegisterDatas = new ArrayList<>();

    // 手机通讯录
    private List<MobileBaseInfoBean> mMobileData;

    /**
     * Adapter position of the contact whose invite dialog is open; it is set in showInviteDialog
     * and read in onConfirmed, and stays -1 until a dialog has been shown.
     */
    private int mPosition = -1;

    private EditTextDialog mInviteDialog;

    private PointLoadingPopupwindow popupwindow;

    public InvitationPresenter(IInvitationView view, Context context) {
        mView = view;
        mContext = context;
        mBelvilorSdk = BelvilorSdk.getInstance();
        initData();
    }


    private void initData() {
        //数据
        mAdapter = new InvitationAdapter(mContext, mRegisterDatas, mUnRegisterDatas);
        // One header row comes before the data rows, which is why the index math below subtracts
        // an extra 1.
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getInvitationRv().setAdapter(mAdapter);
        mAdapter.setOnInvitationListener(this);
        mAdapter.setonTelePhoneInviteClickListener(this);

        mAdapter.notifyDataSetChanged();

        // Attached only after a successful lookup; it closes the loading popup on the first layout
        // after the refresh, then removes itself so later layouts leave the popup alone.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (popupwindow != null)
                    popupwindow.dismiss();
                mView.getInvitationRv().removeOnLayoutChangeListener(layoutChangeListener);
            }
        };

    }

    @Override
    public void requestData() {
        // The request code 1006 must match the check in handlePermissionResult, and
        // initViewRunnable is the work that starts loading once access is granted.
        PermissionUtils.askPermission((Activity) mContext, mPermissions, 1006, initViewRunnable);
    }

    /**
     * A field initializer, so it is already set when requestData runs, even though the constructor
     * is declared above it.
     */
    private Runnable initViewRunnable = new Runnable() {
        @Override
        public void run() {
            mView.showSearchView();
            //联系人
            getAllContact();
        }
    };

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // On denial the view switches to its permission-forbidden state and a toast explains why,
        // and no contacts are read.
        PermissionUtils.onRequestPermissionsResult(requestCode == 1006, grantResults, initViewRunnable, new Runnable() {
            @Override
            public void run() {
                mView.showPermissionForbid();
                ToastUtil.showByShortDuration(mContext, R.string.permissions_not_be_all_granted);
            }
        });
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void indextScrollBar(View recyclerView, LinearLayoutManager linearManager, int dx, int dy, int firstVisibleItem, int lastVisibleItem) {
        // Turns the top adapter position into an index in mUnRegisterDatas by skipping the header
        // and the registered rows. For example, with 3 registered rows, position 6 gives 6-3-1 =
        // 2, the third unregistered entry. The index is negative while the header or a registered
        // row is on top, or when no item is fully visible (-1), and then the index bar is cleared.
        int index = linearManager.findFirstCompletelyVisibleItemPosition() - mRegisterDatas.size() - 1;
        if (index >= 0) {
            HomeBoxContactBean bean = mUnRegisterDatas.get(index);
            mView.getRvIndex().updateIndex(bean.getSuspensionTag());
        } else {
            mView.getRvIndex().updateIndex("");
        }
    }

    private void getAllContact() {
        // A new popup is made on every load, including a reload after an invite, and only the
        // newest one is kept here for dismissing.
        popupwindow = new PointLoadingPopupwindow(mContext);
        popupwindow.showPopupWindow();

        Observable.create(new Observable.OnSubscribe<List<MobileBaseInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<MobileBaseInfoBean>> subscriber) {
                Log.d("InvitationPresenter",
                        Thread.currentThread().getName());
                // Runs on an io thread because of subscribeOn; it emits the list exactly once and
                // never calls onCompleted.
                subscriber.onNext(getContacts());

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<List<MobileBaseInfoBean>>() {
                    @Override
                    public void call(List<MobileBaseInfoBean> mobileBaseInfoList) {
                        // With no readable contacts the server is not asked at all: the popup is
                        // closed and the empty state is shown.
                        if (mobileBaseInfoList != null && mobileBaseInfoList.size() > 0) {
                            // Cached so a reload after a successful invite can skip reading the
                            // address book again.
                            mMobileData = mobileBaseInfoList;
                            requestPhoneBookList(mMobileData);
                        } else {
                            if (popupwindow != null)
                                popupwindow.dismiss();
                            mView.showTelePhoneEmpty();
                        }
                    }
                }
        );
    }

    // 请求通讯录
    private void requestPhoneBookList(List<MobileBaseInfoBean> mobileList) {
        PhoneBookListReqBean bean = new PhoneBookListReqBean();
        bean.setMobileList(mobileList);
        bean.setSearchType("0");
        mBelvilorSdk.userContactsPhonebookList(bean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PhoneBookListResponse response) {
                if (isSuccess) {
                    // 拼出已注册和未注册的数据
                    spiltDataByRegister(response);

                    // The lists have just been rebuilt in place, so a full refresh is needed; on
                    // failure the popup is closed and the old rows stay.
                    mAdapter.notifyDataSetChanged();
                    mView.getInvitationRv().addOnLayoutChangeListener(layoutChangeListener);
                } else if (popupwindow != null) {
                    popupwindow.dismiss();
                }
            }
        });
    }

    // 对已注册的数据排序
    private void sortRegisterData(List<HomeBoxContactBean> registerDatas) {
        // No registered contacts means nothing to show in the top section, so the visible list is
        // emptied.
        if (registerDatas == null || registerDatas.size() == 0) {
            mRegisterDatas.clear();
            return;
        }
        // Sorts the full registered list, which is the same object passed in here, then copies its
        // first five entries into the visible list.
        mView.getRvIndex().sortDatas(mAllRegisterDatas);
        initAddrView(mAllRegisterDatas);
    }

    // 对未注册数据进行排序
    private void sortUnRegisterData(List<HomeBoxContactBean> unRegisterDatas) {
        // With no unregistered contacts the index bar keeps whatever source it had before.
        if (unRegisterDatas == null || unRegisterDatas.size() == 0) {
            return;
        }
        // The offset is the visible registered rows plus the header, e.g. 5 + 1 = 6, so it must
        // run after sortRegisterData has refilled mRegisterDatas.
        mView.getRvIndex().setHeaderViewCount(mRegisterDatas.size() + 1);
        mView.getRvIndex().setmSourceDatas(mUnRegisterDatas);
    }

    // 只显示前5个已注册联系人
    private void initAddrView(List<HomeBoxContactBean> registerDatas) {
        // Refilled in place because the adapter reads this exact list.
        mRegisterDatas.clear();
        if (registerDatas.size() > 5) {
            mRegisterDatas.addAll(registerDatas.subList(0, 5));
        } else {
            mRegisterDatas.addAll(registerDatas);
        }
    }

    /**
     * A null response leaves both lists with their old contents, but they are still sorted and the
     * index is still updated below.
     */
    private void spiltDataByRegister(PhoneBookListResponse response) {
        if (response != null) {
            mUnRegisterDatas.clear();
            mAllRegisterDatas.clear();
            if (response.getPhoneBookList() != null) {
                List<PhoneBookListResBean> beans = response.getPhoneBookList();
                Iterator<PhoneBookListResBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    PhoneBookListResBean bean = iterator.next();
                    HomeBoxContactBean contactBean = new HomeBoxContactBean();
                    contactBean.setBean(bean);
                    mAllRegisterDatas.add(contactBean);
                }
            }
            if (response.getUnregisteredList() != null) {
                List<PhoneBookListResBean> beans = response.getUnregisteredList();
                Iterator<PhoneBookListResBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    PhoneBookListResBean bean = iterator.next();
                    HomeBoxContactBean contactBean = new HomeBoxContactBean();
                    contactBean.setBean(bean);
                    mUnRegisterDatas.add(contactBean);
                }
            }
        }
        sortRegisterData(mAllRegisterDatas);
        sortUnRegisterData(mUnRegisterDatas);
    }

    private List<MobileBaseInfoBean> getContacts() {
        List<MobileBaseInfoBean> beanList = new ArrayList<>();
        // 获取联系人
        final String[] projection = new String[]{
                ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // Two queries are joined by contact id: the first maps each contact id to a display name,
        // the second lists each phone row with its contact id.
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);

        // 获取联系人电话号码
        String[] ContactsInfo = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DATA1};
        Cursor contactsInfoCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsInfo, null, null, null);

        LongSparseArray<String> longSparseArray = new LongSparseArray();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);

                longSparseArray.put(id, name);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // 遍历电话记录列表
        if (contactsInfoCursor != null && contactsInfoCursor.moveToFirst()) {
            do {
                Long id = contactsInfoCursor.getLong(0);
                String phone = contactsInfoCursor.getString(1);
                String name = longSparseArray.get(id);
                // Phone rows whose contact has no name are dropped; a contact with several numbers
                // yields one bean per number.
                if (!StringUtil.isEmpty(name)) {
                    MobileBaseInfoBean bean = new MobileBaseInfoBean();
                    bean.setMobileName(name);
                    // Each number is passed through trimTelNum before it is sent to the server.
                    bean.setMobile(LoadResourceHelper.getIntence().trimTelNum(phone));
                    beanList.add(bean);
                }
            } while (contactsInfoCursor.moveToNext());
        }
        if (contactsInfoCursor != null) {
            contactsInfoCursor.close();
        }
        // Empty when either cursor is null or has no rows, which makes the caller show the empty
        // state.
        return beanList;
    }


    @Override
    public void onAddFriendClick(HomeBoxContactBean bean, int position) {
        showInviteDialog(bean, position);
    }

    private void showInviteDialog(HomeBoxContactBean bean, int position) {
        // Remembered so onConfirmed knows which contact the typed message belongs to.
        mPosition = position;

        // The dialog is built once and reused; only its prefilled text changes per call.
        if (mInviteDialog == null) {
            mInviteDialog = new EditTextDialog(mContext, 0);
            mInviteDialog.setOnEditTextCallBack(this);
            //设置标题
            mInviteDialog.setTitleContent("亲友验证请求：");
            mInviteDialog.setEdit(30);
        }


        String userName = MyApplication.getLoginInfo().getUserName();
        // The default message is rebuilt from the logged-in user's name each time, so the text
        // typed for an earlier contact is discarded.
        String text = "我是" + userName + ",现在添加你为亲友";
        mInviteDialog.setSearchText(text);
        mInviteDialog.show();
    }

    @Override
    public void onClickMore() {
        // Passes the full registered list, not the five shown, plus the combined count of both
        // lists.
        ContactActivityHelper.enterAddFriendActivity(mContext, mAllRegisterDatas, mAllRegisterDatas.size() + mUnRegisterDatas.size());
    }

    @Override
    public void onItemClick(HomeBoxContactBean bean) {
        ContactActivityHelper.enterUserInfoActivity(mContext, bean.getUserId());
    }

    @Override
    public void onCancel(String content) {
        mInviteDialog.dismiss();
    }

    @Override
    public void onConfirmed(String content) {
        mInviteDialog.dismiss();
        // 申请加为好友
        HomeBoxContactBean contactBean = mRegisterDatas.get(mPosition);
        SetInviteReqBean pBean = new SetInviteReqBean();
        pBean.setInviteDesc(content);
        pBean.setpMobile(contactBean.getMobile());
        pBean.setpUserId(contactBean.getUserId());

        List<SetInviteReqBean> beans = new ArrayList<>();
        beans.add(pBean);
        // The SDK call takes a list, here holding a single request. On success the page reloads,
        // reusing the cached numbers when present, and on failure nothing changes.
        mBelvilorSdk.userContactsPhonebookSetInvite(beans, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse response) {
                if (isSuccess) {
                    if (mMobileData != null) {
                        requestPhoneBookList(mMobileData);
                    } else {
                        getAllContact();
                    }
                }
            }
        });
    }

    @Override
    public void onInviteTelephoneClick(HomeBoxContactBean bean, int position) {

        PlatGetReqBean platGetReqBean = new PlatGetReqBean();

        platGetReqBean.setType("3");
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(null);
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);

        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean b, int i, PlatGetResponse platGetResponse) {
                if (b==true) {
                    // The invite link comes from the service list in the reply and is appended to
                    // a message built from the user's name and a string resource. The message and
                    // the contact's number open the message screen; a failed request does nothing.
                    String serviceUrl = platGetResponse.getServiceList().getInviteUrl();
                    ContactActivityHelper.enterMessageActivity(mContext, bean.getMobile(), "我是"+MyApplication.getLoginInfo().getUserName()+""+mContext.getString(R.string.tv_invite_to_family)+serviceUrl);
                }

            }
        });
    }
}

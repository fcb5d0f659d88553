/*
 * Drives the add-friend screen: it reads the device's phone book, asks the SDK which of those
 * numbers belong to registered users, and splits the answer into an add list and a pending list.
 * Each list backs its own RecyclerView adapter. Data arrives in one of two ways: a prepared list
 * in the launching Intent, read during construction, or a fresh fetch through requestData, which
 * reads contacts on an IO thread and then calls the phone-book service. The add adapter's
 * selection map drives the title count, the select-all checkbox and the invite request. After a
 * successful invite the registration status is fetched again, so both lists are rebuilt.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.MobileBaseInfoBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListReqBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.contact.adapter.AddFriendAdapter;
import com.evrelin.homebox.contact.adapter.PendingAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.IAddFriendPresenter;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.viewcallback.IAddFriendView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * describe 添加手机联系人
 */
public class AddFriendPresenter implements IAddFriendPresenter, AddFriendAdapter.OnListCheckListener {
    /**
     * These lists are handed to the adapters at construction and are only ever cleared and
     * refilled in place, never reassigned. Keys from the add adapter's selection map are used as
     * indexes into mAddDatas.
     */
    private List<HomeBoxContactBean> mAddDatas = new ArrayList<>();
    private List<HomeBoxContactBean> mPendingDatas = new ArrayList<>();

    private IAddFriendView mView;
    private Context mContext;
    private BelvilorSdk mBelvilorSdk;
    /**
     * Set from the Intent extra, or after a fresh read to the number of phone-number entries,
     * where a contact with two numbers counts twice.
     */
    private int mAllSize;//手机通讯录联系人总数

    private AddFriendAdapter mAddAdapter;
    private PendingAdapter mPendingAdapter;

    /**
     * Last phone-book read, kept so addFriend can repeat the registration query without rereading
     * contacts; it is null until getAllContact has delivered.
     */
    private List<MobileBaseInfoBean> mMobileData;

    public AddFriendPresenter(IAddFriendView view, Context context) {
        mView = view;
        mContext = context;
        mBelvilorSdk = BelvilorSdk.getInstance();

        initData();
    }

    /**
     * The adapters must exist and be attached before getIntent runs, because getIntent fills the
     * lists and notifies the add adapter.
     */
    private void initData() {
        mAddAdapter = new AddFriendAdapter(mContext, mAddDatas);
        mPendingAdapter = new PendingAdapter(mContext, mPendingDatas);

        mAddAdapter.setOnCheckListener(this);
        // The add list has one header row, the view's head view; indextScrollBar subtracts one
        // from adapter positions to allow for it.
        mAddAdapter.setmHeadSize(1);
        mAddAdapter.setmHeadView(mView.getHeadView());

        mView.getAddRv().setAdapter(mAddAdapter);
        mView.getPendingRv().setAdapter(mPendingAdapter);
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());

        getIntent();
    }

    @Override
    public void requestData() {
        getAllContact();
    }

    @Override
    public void selectAll() {
        mAddAdapter.selectAll();
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
    }

    @Override
    public void unSelectAll() {
        mAddAdapter.unSelectAll();
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
    }

    @Override
    public void clickAdd() {
        // Nothing happens when no row is selected. Otherwise the invite text is built from the
        // logged-in user's name and passed to the view's dialog.
        if (mAddAdapter.getSelectedItemSum() > 0) {
            String name = MyApplication.getLoginInfo().getUserName();
            String addDesc = AddFamilyFriendManager.getIntence()
                    .userAddFriendDesc(name);
            mView.showAddDialog(addDesc);
        }
    }

    @Override
    public void addFriend(String addDesc) {
        SetInviteReqBean setInviteReqBean;
        List<SetInviteReqBean> reqBeanList = new ArrayList<SetInviteReqBean>();
        // Only entries whose value is true become requests. Each key indexes mAddDatas and
        // supplies that contact's mobile and user id, and every request carries the same
        // description.
        for (Map.Entry<Integer, Boolean> entry : mAddAdapter.getSelectedItems().entrySet()) {
            if (entry.getValue()) {
                setInviteReqBean = new SetInviteReqBean();
                HomeBoxContactBean bean = mAddDatas.get(entry.getKey());
                setInviteReqBean.setInviteDesc(addDesc);
                setInviteReqBean.setpMobile(bean.getMobile());
                setInviteReqBean.setpUserId(bean.getUserId());
                reqBeanList.add(setInviteReqBean);
            }
        }
        // On success the registration status is fetched again, from the cached phone book if there
        // is one or else by rereading contacts, and the lists are rebuilt from it. A failed call
        // changes nothing.
        mBelvilorSdk.userContactsPhonebookSetInvite(reqBeanList, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean b, int i, BaseResponse baseResponse) {
                if (b) {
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
    public void indextScrollBar(View imageView, LinearLayoutManager manager, int i, int i1, int i2, int i3) {
        // The data index is the first fully visible adapter position minus the header. For
        // example, position 3 puts the tag of mAddDatas[2] on the index bar. Position 0 (the
        // header) or -1 (no fully visible row) leaves the bar unchanged.
        int p = manager.findFirstCompletelyVisibleItemPosition();
        if (p > 0) {
            HomeBoxContactBean homeBoxContactBean = mAddDatas.get(p - 1);
            mView.getIndexBar().updateIndex(homeBoxContactBean.getSuspensionTag());
        }
    }

    private void getIntent() {
        // Reads the list and the total size passed by the launching activity, so mContext must be
        // that Activity or the cast fails. With no list the screen stays empty until requestData
        // fetches one.
        Intent intent = ((Activity) mContext).getIntent();
        List<HomeBoxContactBean> datas = (List<HomeBoxContactBean>) intent.getSerializableExtra("telehone_addfriend_info");
        mAllSize = intent.getIntExtra("telehone_addfriend_size", 0);
        if (datas == null) return;
        spiltContactBeanByApplication(datas);

        // Selection state is reset after the lists are rebuilt. selectAll then marks every addable
        // row through the adapter and updates the title.
        mAddAdapter.notifyDataChangedAndResetCheck();
        selectAll();
        mView.showRegisterText(mAllSize, datas.size());
    }

    /**
     * 获取手机通讯录
     */
    private void getAllContact() {
        // getContacts runs on the IO scheduler because it issues one content-provider query per
        // contact. The result is delivered on the main thread, where it is cached, counted and
        // sent to the server. A failure is only logged.
        Observable.create(new Observable.OnSubscribe<List<MobileBaseInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<MobileBaseInfoBean>> subscriber) {
                Log.d("InvitationPresenter", Thread.currentThread().getName());
                List<MobileBaseInfoBean> contacts = getContacts();
                subscriber.onNext(contacts);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MobileBaseInfoBean>>() {
                    @Override
                    public void call(List<MobileBaseInfoBean> mobileBaseInfoBeans) {
                        mMobileData = mobileBaseInfoBeans;
                        mAllSize = mMobileData.size();
                        requestPhoneBookList(mMobileData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("InvitationPresenter", "query contacts failed", throwable);
                    }
                });
    }

    /**
     * 请求通讯录注册情况
     *
     * @param datas
     */
    private void requestPhoneBookList(List<MobileBaseInfoBean> datas) {
        PhoneBookListReqBean mPhoneBookListReqBean = new PhoneBookListReqBean();
        mPhoneBookListReqBean.setMobileList(datas);
        mPhoneBookListReqBean.setSearchType("0");

        mBelvilorSdk.userContactsPhonebookList(mPhoneBookListReqBean,
                new ApiCallback<PhoneBookListResponse>() {
                    @Override
                    public void onResponse(boolean result, int errorcode,
                                           PhoneBookListResponse phoneBookListResponse) {
                        if (result) {
                            // Only a successful response is used. The second argument is the
                            // registered plus unregistered count, e.g. 12 registered and 30
                            // unregistered gives 42.
                            spiltPhoneBookByApplication(phoneBookListResponse.getPhoneBookList(),
                                    phoneBookListResponse.getPhoneBookList().size() +
                                            phoneBookListResponse.getUnregisteredList().size());
                        }
                    }
                });
    }

    /**
     * 按状态将联系人分为可添加和待验证两类
     *
     * @param phoneBookList
     */
    private void spiltPhoneBookByApplication(List<PhoneBookListResBean> phoneBookList, int unSize) {
        if (phoneBookList != null) {
            mAddDatas.clear();
            mPendingDatas.clear();
            // Each registered entry is wrapped in a HomeBoxContactBean. Entries with any friend
            // type are dropped. Of the rest, status "0", "2" or "3" goes to the add list, "1" goes
            // to pending, and any other status goes to neither.
            for (PhoneBookListResBean phoneBookBean : phoneBookList) {
                HomeBoxContactBean homeBoxContactBean = new HomeBoxContactBean();
                homeBoxContactBean.setBean(phoneBookBean);
                if (phoneBookBean.getFriendType() == null) {
                    if ("0".equals(phoneBookBean.getStatus())
                            || "2".equals(phoneBookBean.getStatus())
                            || "3".equals(phoneBookBean.getStatus())) {
                        mAddDatas.add(homeBoxContactBean);
                    } else if ("1".equals(phoneBookBean.getStatus())) {
                        mPendingDatas.add(homeBoxContactBean);
                    }
                }
            }
            //设置标题内容
            int size = phoneBookList.size();
            // The header text gets the registered count and the combined count computed in
            // requestPhoneBookList.
            mView.showRegisterText(size, unSize);

            // The index bar gets a new source only when there are addable rows.
            if (mAddDatas.size() > 0) {
                mView.showSelectAll();
                mView.getIndexBar().setmSourceDatas(mAddDatas);
            } else {
                mView.hideSelectAll();
            }
            if (mPendingDatas.size() > 0) {
                mView.showPending();
            } else {
                mView.hidePending();
            }
        }
        // The adapters are notified even when the list was null, in which case the old data stays.
        mAddAdapter.notifyDataSetChanged();
        mPendingAdapter.notifyDataSetChanged();
    }

    /**
     * 按状态将联系人分为可添加和待验证两类
     *
     * @param phoneBookList
     */
    private void spiltContactBeanByApplication(List<HomeBoxContactBean> phoneBookList) {
        if (phoneBookList != null) {
            mAddDatas.clear();
            mPendingDatas.clear();
            // Same split as spiltPhoneBookByApplication, applied to beans passed through the
            // Intent. Beans with a null status are skipped outright, and no header text is set
            // here because getIntent shows it.
            for (HomeBoxContactBean contactBean : phoneBookList) {
                if (contactBean.getStatus() != null) {
                    if (contactBean.getFriendType() == null) {
                        if ("0".equals(contactBean.getStatus())
                                || "2".equals(contactBean.getStatus())
                                || "3".equals(contactBean.getStatus())) {
                            mAddDatas.add(contactBean);
                        } else if ("1".equals(contactBean.getStatus())) {
                            mPendingDatas.add(contactBean);
                        }
                    }
                }
            }
            if (mAddDatas.size() > 0) {
                mView.showSelectAll();
                mView.getIndexBar().setmSourceDatas(mAddDatas);
            } else {
                mView.hideSelectAll();
            }
            if (mPendingDatas.size() > 0) {
                mView.showPending();
            } else {
                mView.hidePending();
            }
        }
        mAddAdapter.notifyDataSetChanged();
        mPendingAdapter.notifyDataSetChanged();
    }

    private List<MobileBaseInfoBean> getContacts() {
        List<MobileBaseInfoBean> list = new ArrayList<>();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        // Walks every contact, then queries that contact's numbers with a CONTACT_ID selection,
        // one extra query per contact. Each number becomes its own bean carrying the contact's
        // display name. Spaces are removed, e.g. "555 0100" becomes "5550100".
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Long contactid = cursor.getLong(0);
                String name = cursor.getString(1);
                String[] projectionNum = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor cursorNum = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projectionNum, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactid, null, null);
                if (cursorNum != null && cursorNum.moveToFirst()) {
                    do {
                        MobileBaseInfoBean bean = new MobileBaseInfoBean();
                        String number = cursorNum.getString(0).replace(" ", "");
                        bean.setMobileName(name);
                        bean.setMobile(number);
                        list.add(bean);
                    } while (cursorNum.moveToNext());
                }
                // Each inner cursor is closed inside the loop and the outer one after it, also
                // when moveToFirst found no rows.
                if (cursorNum != null) {
                    cursorNum.close();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    @Override
    public void onCheckChange() {
        // Called by the add adapter on each check change. The -1 makes updateDeleteCancelView read
        // the count from the adapter.
        updateDeleteCancelView(-1);
    }

    /**
     * 数据发生变化时的相关变化
     *
     * @param count
     */
    private void updateDeleteCancelView(int count) {
        if (mAddAdapter == null) return;
        if (count < 0) {
            count = mAddAdapter.getSelectedItemSum();
        }
        mView.getCheckBox();
        mView.setCheckBoxListener(false);
        // The select-all box is checked only when the selected count equals the number of addable
        // rows: 5 of 5 checks it, while 4 of 5 or 0 clears it. Its listener is off while the state
        // is set and is switched back on after the title is refreshed.
        if (count <= 0) {
            mView.getCheckBox().setChecked(false);
        } else if (count == mAddDatas.size()) {
            mView.getCheckBox().setChecked(true);
        } else {
            mView.getCheckBox().setChecked(false);
        }
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
        mView.setCheckBoxListener(true);
    }
}

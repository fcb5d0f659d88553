/*
 * Builds the phone-book invite screen, which lists contacts in an add list with checkboxes and a
 * pending list. Data arrives in one of two ways. The launching intent may already carry server
 * results, which are filtered at construction. Otherwise requestData reads the device contacts on
 * an io thread, sends the numbers to the server and filters the reply on the main thread. Both
 * paths clear and refill the same two lists that the adapters hold. The selected add-list entries
 * are sent as one batch of invites, and then everything is loaded again.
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
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.contact.adapter.AddByTelePhoneAdapter;
import com.evrelin.homebox.contact.adapter.PendingAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.IAddByTelePhonePresenter;
import com.evrelin.homebox.contact.view.viewcallback.IAddByTelePhoneView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 通信录添加
 */

public class AddByTelePhonePresenter implements IAddByTelePhonePresenter, AddByTelePhoneAdapter.OnListCheckListener {

    //待添加
    private List<HomeBoxContactBean> mAddDatas = new ArrayList<>();

    /**
     * Header size is set to 1 in initData, so adapter position p shows mAddDatas[p - 1].
     */
    private AddByTelePhoneAdapter mAddAdapter;

    //待通过
    private PendingAdapter mPendingAdapter;
    /**
     * Holds home-type "1" contacts whose status is 1 or 5. The add list takes statuses 0, 2, 3 and
     * 4.
     */
    private List<HomeBoxContactBean> mPendingDatas = new ArrayList<>();
    /**
     * Holds the numbers read from the device in the last getAllContact run, one entry per phone
     * number.
     */
    private List<MobileBaseInfoBean> mMobileData;
    /**
     * Holds the total count that showRegisterText receives on the intent path: the registered
     * extra's size plus the unregistered extra's size. getAllContact overwrites it with the number
     * of phone entries read.
     */
    private int mAllSize;
    private String mHomeId;
    private BelvilorSdk mBelvilorSdk;
    private Context mContext;
    private IAddByTelePhoneView mView;

    /**
     * mContext must be an Activity, because getIntent casts it. The view must already supply its
     * header, recycler views and checkbox, because initData uses them at once.
     */
    public AddByTelePhonePresenter(IAddByTelePhoneView callback, Context context) {
        this.mView = callback;
        this.mContext = context;
        initData();
    }

    private void initData() {
        mBelvilorSdk = BelvilorSdk.getInstance();
        mAddAdapter = new AddByTelePhoneAdapter(mContext, mAddDatas);
        mPendingAdapter = new PendingAdapter(mContext, mPendingDatas);

        mAddAdapter.setmHeadSize(1);
        mAddAdapter.setmHeadView(mView.getHeadView());
        mAddAdapter.setOnCheckListener(this);
        mView.getAddRv().setAdapter(mAddAdapter);
        mView.getPendingRv().setAdapter(mPendingAdapter);

        // Runs last because it fills the adapters and ticks the checkbox set up above. It also
        // sets mHomeId, which later list requests and invites send.
        getIntent();
    }

    @Override
    public void requestData() {
        getAllContact();
    }

    /**
     * 获取系统通信录数据
     */
    private void getAllContact() {
        // getContacts runs on an io thread and the result is handled on the main thread, where it
        // is cached before the server request. A query failure only reaches the log.
        Observable.create(new Observable.OnSubscribe<List<MobileBaseInfoBean>>() {
            @Override
            public void call(Subscriber<? super List<MobileBaseInfoBean>> subscriber) {
                Log.d("InvitationPresenter", Thread.currentThread().getName());
                subscriber.onNext(getContacts());
            }
        }).subscribeOn(Schedulers.io())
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
     * 更新待添加通信录联系人
     *
     */
    private void requestPhoneBookList(List<MobileBaseInfoBean> mobileList) {
        PhoneBookListReqBean phoneBookListReqBean = new PhoneBookListReqBean();
        phoneBookListReqBean.setMobileList(mobileList);
        phoneBookListReqBean.setHomeId(mHomeId);
        phoneBookListReqBean.setSearchType("1");

        mBelvilorSdk.userContactsPhonebookList(phoneBookListReqBean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean success, int code, PhoneBookListResponse response) {
                // On failure the lists keep their previous rows. The second argument is the
                // registered count plus the unregistered count. For example, 4 + 6 passes 10,
                // which is then shown beside the 4 registered.
                if (success) {
                    spiltPhoneBookByApplication(response.getPhoneBookList(), response.getPhoneBookList().size() + response.getUnregisteredList().size());
                }
            }
        });
    }

    @Override
    public void selectAll() {
        mAddAdapter.selectAll();
        // The title shows how many rows are selected after the change.
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
    }

    @Override
    public void unSelectAll() {
        mAddAdapter.unSelectAll();
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
    }

    @Override
    public void clickAddFamily() {
        // With nothing selected, no dialog opens. Its default text is built from the logged-in
        // user's name.
        if (mAddAdapter.getSelectedItemSum() > 0) {
            mView.showAddDialog("我是" + MyApplication.getLoginInfo().getUserName() + ",现在邀请你加入我的家");
        }
    }

    @Override
    public void addFamily(String decString) {

        List<SetHomeInviteReqBean> list = new ArrayList<>();
        // Each key of the selection map is used directly as an index into mAddDatas, and entries
        // mapped to false are skipped. For example, {0=true, 2=false, 3=true} invites mAddDatas[0]
        // and mAddDatas[3].
        for (Map.Entry<Integer, Boolean> entry : mAddAdapter.getSelectedItems().entrySet()) {
            if (!entry.getValue()) {
                continue;
            }
            SetHomeInviteReqBean s = new SetHomeInviteReqBean();
            HomeBoxContactBean homeBoxContactBean = mAddDatas.get(entry.getKey());
            s.setHomeId(mHomeId);
            s.setInviteType("1");
            s.setpUserId(homeBoxContactBean.getUserId());
            s.setpMobile(homeBoxContactBean.getMobile());
            s.setInviteDesc(decString);
            list.add(s);
        }
        // All invites go in one request. On success requestData reads the device contacts and the
        // server list again, so invited contacts can move to the pending list.
        mBelvilorSdk.userContactsPhonebookSetHomeInvite(list, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse data) {
                if (isSuccess) {
                    requestData();
                }
            }
        });
    }

    /**
     * 滑动IndexBar
     *
     * @param v
     * @param recycleLayoutManager
     * @param dx
     * @param dy
     * @param oldDx
     * @param oldDy
     */
    @Override
    public void indextScrollBar(View v, LinearLayoutManager recycleLayoutManager, int dx, int dy, int oldDx, int oldDy) {
        // Position 0 is the header and -1 means no row is fully visible, so both are skipped. For
        // example, position 3 maps to mAddDatas[2], whose suspension tag the index bar highlights.
        int position = recycleLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position > 0) {
            HomeBoxContactBean item = mAddDatas.get(position - 1);
            mView.getIndexBar().updateIndex(item.getSuspensionTag());
        }
    }

    /**
     * 通信录列表有列表数据时需要过滤显示，再次选择通信录时，不需要返回网络请求，因此需要刷新页面
     */
    private void getIntent() {
        Intent intent = ((Activity) mContext).getIntent();
        mHomeId = intent.getStringExtra("family_info_id");
        List<HomeBoxContactBean> registerDatas = (List<HomeBoxContactBean>) intent.getSerializableExtra("telehone_addfamily_info_register");
        List<HomeBoxContactBean> unregisterDatas = (List<HomeBoxContactBean>) intent.getSerializableExtra("telehone_addfamily_info_unregister");
        // Without a registered extra, the lists stay empty until requestData runs. The
        // unregistered extra only adds to the total count.
        if (registerDatas == null) {
            return;
        }
        mAllSize = registerDatas.size() + (unregisterDatas == null ? 0 : unregisterDatas.size());

        spiltContactBeanByApplication(registerDatas);
        // Everything passed in starts selected: the checkbox is ticked and every add-list row is
        // selected.
        mView.getCheckBox().setChecked(true);
        selectAll();
        mView.showRegisterText(mAllSize, registerDatas.size());

    }

    /**
     * Rows with a null home type or status, a home type other than "1", or any status outside 0 to
     * 5 land in neither list. A null argument still updates visibility and adapters from whatever
     * the lists already hold.
     */
    private void spiltContactBeanByApplication(List<HomeBoxContactBean> bean) {
        if (bean != null) {
            mAddDatas.clear();
            mPendingDatas.clear();
            for (HomeBoxContactBean a : bean) {
                if (a.getHomeType() != null && "1".equals(a.getHomeType())) {
                    if (a.getStatus() != null) {
                        if ("0".equals(a.getStatus()) || "2".equals(a.getStatus())
                                || "3".equals(a.getStatus()) || "4".equals(a.getStatus())) {
                            mAddDatas.add(a);

                        } else if ("1".equals(a.getStatus()) || "5".equals(a.getStatus())) {
                            mPendingDatas.add(a);
                        }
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
        // The adapters are notified only after both lists are refilled.
        mAddAdapter.notifyDataChangedAndResetCheck();
        mPendingAdapter.notifyDataSetChanged();

    }

    /**
     * Applies the same filtering as spiltContactBeanByApplication, but each server bean is first
     * wrapped in a HomeBoxContactBean. registerSize is the total count and array.size() is the
     * registered count, both handed to showRegisterText.
     */
    private void spiltPhoneBookByApplication(List<PhoneBookListResBean> array, int registerSize) {
        if (array != null) {
            mAddDatas.clear();
            mPendingDatas.clear();

            for (PhoneBookListResBean bean : array) {
                HomeBoxContactBean homeBoxContactBean = new HomeBoxContactBean();
                homeBoxContactBean.setBean(bean);
                if (bean.getHomeType() == null || !"1".equals(bean.getHomeType())) {
                    continue;
                }
                if (bean.getStatus() == null) {
                    continue;
                }
                if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus())
                        || "3".equals(bean.getStatus()) || "4".equals(bean.getStatus())) {
                    mAddDatas.add(homeBoxContactBean);

                } else if ("1".equals(bean.getStatus()) || "5".equals(bean.getStatus())) {
                    mPendingDatas.add(homeBoxContactBean);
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
            mView.showRegisterText(registerSize, array.size());
        }
        mAddAdapter.notifyDataChangedAndResetCheck();
        mPendingAdapter.notifyDataSetChanged();
    }

    /*
     * 获取手机通信录数据
    */
    private List<MobileBaseInfoBean> getContacts() {

        List<MobileBaseInfoBean> infoBeanList = new ArrayList<>();
        MobileBaseInfoBean mMobileBaseInfo;
        //联系人的Uri
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        //指定获取_id和显示名字两列数据
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        //根据Uri查询相应的ContentProvider，cursor为获取到的数据集
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                //获取联系人id，名字
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);
                //获取联系人电话
                String[] phoneProjection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor phone = mContext.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        phoneProjection,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                        null, null
                );
                if (phone != null && phone.moveToFirst()) {
                    do {
                        mMobileBaseInfo = new MobileBaseInfoBean();
                        // Spaces are stripped, so "138 0000 0000" becomes "13800000000". A contact
                        // with two numbers gives two entries with the same name, and contacts
                        // without names are kept.
                        String number = phone.getString(0).replace(" ", "");
                        mMobileBaseInfo.setMobileName(name);
                        mMobileBaseInfo.setMobile(number);
                        infoBeanList.add(mMobileBaseInfo);
                    } while (phone.moveToNext());
                }
                if (phone != null) {
                    phone.close();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return infoBeanList;

    }

    /**
     * 弹弹选择listener
     */
    @Override
    public void onCheckChange() {
        //这里需要处理下全选变化
        updateDeleteCancelView(-1);
    }

    //更新待添加的去除和反选按钮
    private void updateDeleteCancelView(int count) {
        // A negative count means the count comes from the adapter; onCheckChange passes -1.
        AddByTelePhoneAdapter adapter;
        if ((adapter = mAddAdapter) == null) {
            return;
        }

        if (count < 0) {
            count = adapter.getSelectedItemSum();
        }

        mView.getCheckBox();
        // The view's checkbox listener is switched off while the state is set here, and it is
        // switched back on after the title update.
        mView.setCheckBoxListener(false);
        // Only a full selection ticks the box. With 5 add rows, 5 selected ticks it, while 3 or 0
        // leave it unticked.
        if (count <= 0) {
            //全不选
            mView.getCheckBox().setChecked(false);
        } else if (count == mAddDatas.size()) {
            //全选
            mView.getCheckBox().setChecked(true);
        } else {
            //部分选择
            mView.getCheckBox().setChecked(false);
        }
        mView.setAddTitle(mAddAdapter.getSelectedItemSum());
        mView.setCheckBoxListener(true);
    }

}

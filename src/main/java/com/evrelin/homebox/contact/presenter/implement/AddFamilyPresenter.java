/*
 * Drives the add-family screen. Once READ_CONTACTS is granted, it reads the device's phone numbers
 * on an io thread and asks the server which belong to registered users. The screen then shows a
 * header, up to five registered contacts and then every unregistered one. Registered contacts get
 * an in-app invite, and unregistered ones get an SMS carrying an invite link fetched from the
 * server. The full registered and unregistered lists are kept so the "more" entry can pass them
 * on.
 */
package com.evrelin.homebox.contact.presenter.implement;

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
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.PermissionUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.adapter.AddFamilyAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;
import com.evrelin.homebox.contact.presenter.IAddFamilyPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IAddFamilyView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 添加家人
 */
public class AddFamilyPresenter implements IAddFamilyPresenter, AddFamilyAdapter.onAddFamilyClickListener {
    private BelvilorSdk mBelvilorSdk;
    //已注册
    private List<HomeBoxContactBean> mRegisterDatas = new ArrayList<>();
    //未注册
    private List<HomeBoxContactBean> mAllUnRegisterData = new ArrayList<>();
    //所有已注册
    private List<HomeBoxContactBean> mAllRegisterData = new ArrayList<>();
    private IAddFamilyView mView;
    private AddFamilyAdapter mAdapter;
    private Context mContext;
    private String mHomeId;
    /**
     * Caches the phone numbers from the last read. addFamily reuses them to refresh without
     * another permission request or contact read.
     */
    private List<MobileBaseInfoBean> mMobileData;
    /**
     * Requested with code 1006, the same code that onRequestPermissionsResult checks.
     */
    private String[] mPermissions = {"android.permission.READ_CONTACTS"};
    /**
     * Given to both PermissionUtils calls as the granted action. It hides the permission notice
     * and starts loading contacts.
     */
    private Runnable initViewRunnable = new Runnable() {
        @Override
        public void run() {
            mView.hidePermissionForbid();
            getAllContact();
        }
    };

    /**
     * mContext must be an Activity, because both handleIntent and requestData cast it.
     */
    public AddFamilyPresenter(IAddFamilyView impl, Context context) {
        this.mView = impl;
        this.mContext = context;
        initData();
    }

    private void initData() {
        this.mBelvilorSdk = BelvilorSdk.getInstance();
        handleIntent();
        // The adapter holds mRegisterDatas and mAllUnRegisterData themselves, so a refill only
        // needs notifyDataSetChanged.
        mAdapter = new AddFamilyAdapter(mContext, mRegisterDatas, mAllUnRegisterData);
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getAddFamilyRv().setAdapter(mAdapter);
        mAdapter.setOnAddFamilyListener(this);
    }

    private void handleIntent() {
        mHomeId = ((Activity) mContext).getIntent().getStringExtra("family_info_id");
    }

    @Override
    public void requestData() {
        Activity activity = (Activity) this.mContext;
        // requestData is also the full reload path. It goes through the permission check before
        // any contacts are read.
        PermissionUtils.askPermission(activity, this.mPermissions, 1006, this.initViewRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode == 1006 tells PermissionUtils whether this result belongs to the contacts
        // request. The denial action shows the permission notice and a toast.
        PermissionUtils.onRequestPermissionsResult(requestCode == 1006, grantResults, this.initViewRunnable, new Runnable() {
            @Override
            public void run() {
                mView.showPermissionForbid();
                ToastUtil.showByShortDuration(mContext, R.string.permissions_not_be_all_granted);
            }
        });
    }

    @Override
    public void indextScrollBar(View view, LinearLayoutManager recycleLayoutManager, int dx, int dy, int oldDx, int oldDy) {

        // Subtracting the header size turns the adapter position into a data position, and data
        // position 0 is skipped as well.
        int position = recycleLayoutManager.findFirstCompletelyVisibleItemPosition() - mAdapter.getmHeadSize();
//        至少有1个header,是通信列表入口
        if (position <= 0) {
            return;
        }
//        只有滑到未注册列表时才更新索引
        if (position >= mRegisterDatas.size()) {
            // Only rows past the registered block update the index. For example, with 1 header and
            // 5 registered rows, adapter position 8 gives position 7 and unregistered index 2.
            HomeBoxContactBean item = mAllUnRegisterData.get(position - mRegisterDatas.size());
            mView.getIndexBar().updateIndex(item.getSuspensionTag());
        }

    }

    @Override
    public void addFamily(int position, String decString) {
        List<SetHomeInviteReqBean> list = new ArrayList<>();
        // position indexes the registered preview of at most five rows, not mAllRegisterData.
        HomeBoxContactBean homeBoxContactBean = mRegisterDatas.get(position);
        SetHomeInviteReqBean s = new SetHomeInviteReqBean();
        s.setHomeId(mHomeId);
        s.setInviteType("1");
        s.setpUserId(homeBoxContactBean.getUserId());
        s.setpMobile(homeBoxContactBean.getMobile());
        s.setInviteDesc(decString);
        list.add(s);

        mBelvilorSdk.userContactsPhonebookSetHomeInvite(list, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, BaseResponse data) {
                if (isSuccess) {

                    // With cached numbers, only the server list is fetched again. Otherwise the
                    // whole permission, read and request chain runs.
                    if (mMobileData != null) {
                        //重新请求数据以更新页面
                        requestPhoneBookList(mMobileData);
                    } else {
                        requestData();
                    }
                }
            }
        });
    }

    @Override
    public void enterContactActivity() {
        ContactActivityHelper.enterAddByContactActivity(mContext, mHomeId);
    }

    /**
     * 邀请颜家人点击
     *
     * @param position
     */
    @Override
    public void onAddFamilyClick(int position) {
        // The default text and the clicked position are both handed to the view's dialog.
        mView.showInviteDialog("我是" + MyApplication.getLoginInfo().getUserName() + ",邀请你成为我家的一员", position);
    }

    /**
     * 邀请注册用户,短信邀请
     *
     * @param data
     * @param position
     */
    @Override
    public void onInviteFamilyClick(HomeBoxContactBean data, int position) {
        addFamilyBySMS(data);
    }

    private void addFamilyBySMS(final HomeBoxContactBean contactBean) {
        PlatGetReqBean platGetReqBean = new PlatGetReqBean();
        // Fills the platform request with the logged-in user's name, mobile and id and the current
        // home, and leaves both urls null.
        platGetReqBean.setType("4");
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(mHomeId);
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);
        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PlatGetResponse data) {
                if (isSuccess) {
                    // The invite url from the response ends a message built from the user's name
                    // and R.string.tv_invite_to_family. The message screen opens addressed to the
                    // contact's mobile, and on failure nothing opens.
                    String url = data.getServiceList().getInviteUrl();
                    ContactActivityHelper.enterMessageActivity(mContext, contactBean.getMobile(), "我是" + MyApplication.getLoginInfo().getUserName() + mContext.getString(R.string.tv_invite_to_family) + url);
                }
            }
        });
    }

    @Override
    public void onClickMore() {
        // Passes the complete server lists, not the five-row preview.
        ContactActivityHelper.enterAddByTelePhoneActivity(mContext, mHomeId, mAllRegisterData, mAllUnRegisterData);
    }

    @Override
    public void onItemClick(HomeBoxContactBean data) {
        ContactActivityHelper.enterUserInfoActivity(mContext, data.getUserId());
    }

    /*
     * 获取手机通信录
     */
    private void getAllContact() {
        // Contacts are read on an io thread. The result is cached in mMobileData on the main
        // thread before the server request.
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

                        requestPhoneBookList(mMobileData);
                    }
                });
    }

    private void requestPhoneBookList(List<MobileBaseInfoBean> mobileList) {
        PhoneBookListReqBean phoneBookListReqBean = new PhoneBookListReqBean();
        phoneBookListReqBean.setHomeId(mHomeId);
        phoneBookListReqBean.setMobileList(mobileList);
        phoneBookListReqBean.setSearchType("1");
        // On success the lists are rebuilt and the adapter is redrawn. On failure the old rows
        // stay.
        mBelvilorSdk.userContactsPhonebookList(phoneBookListReqBean, new ApiCallback<PhoneBookListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, PhoneBookListResponse data) {
                if (isSuccess) {
                    spiltDataByRegister(data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 待添加的已注册数据,只检查前5个
     *
     * @param data
     */
    private void sortRegisterData(List<HomeBoxContactBean> data) {
        // An empty list clears the preview and skips the index bar sort.
        if (data == null || data.size() == 0) {
            mRegisterDatas.clear();
            return;
        } else {
            // The index bar's sortDatas is applied to mAllRegisterData before the preview is taken
            // from it.
            mView.getIndexBar().sortDatas(mAllRegisterData);
        }

        //    清空后重新添加
        mRegisterDatas.clear();
        int sum = 0;
        for (HomeBoxContactBean a : data) {
            // sum counts entries examined, not entries added. Only the first five are checked, and
            // those whose home type is not "1" are dropped, so home types 1, 0, 1, 1, 2 give three
            // rows.
            if (sum == 5) {
                return;
            }
            if ("1".equals(a.getHomeType())) {
                mRegisterDatas.add(a);
            }
            sum++;
        }

    }

    /**
     * 排序未注册数据，未注册数据和已注册数据在不同列表，由于选字母时可能跳很多item，所以先保存headerview总数
     *
     * @param data
     */
    private void sortUnRegisterData(List<HomeBoxContactBean> data) {
        if (data == null || data.size() == 0) {
            return;
        } else {
            // The +1 is the header row, so the index bar knows how many rows come before the
            // unregistered block: 5 preview rows give 6. This reads mRegisterDatas, so
            // sortRegisterData must run first. With an empty list, the index bar keeps its earlier
            // data.
            mView.getIndexBar().setHeaderViewCount(mRegisterDatas.size() + 1);

        }
        mView.getIndexBar().setmSourceDatas(data);
    }

    /**
     * 将数据按注册结果分成两个list
     *
     * @param bean
     */
    private void spiltDataByRegister(PhoneBookListResponse bean) {

        // A null response keeps the previous full lists, which are still sorted again below.
        if (bean != null) {
            mAllRegisterData.clear();
            mAllUnRegisterData.clear();

            if (bean.getPhoneBookList() != null) {
                for (PhoneBookListResBean resBean : bean.getPhoneBookList()) {
                    //已注册的
                    HomeBoxContactBean homeBoxContactBean = new HomeBoxContactBean();
                    homeBoxContactBean.setBean(resBean);
                    mAllRegisterData.add(homeBoxContactBean);
                }
            }
            if (bean.getUnregisteredList() != null) {
                for (PhoneBookListResBean resBean : bean.getUnregisteredList()) {
                    //未注册的
                    HomeBoxContactBean homeBoxContactBean = new HomeBoxContactBean();
                    homeBoxContactBean.setBean(resBean);
                    mAllUnRegisterData.add(homeBoxContactBean);
                }
            }
        }
        // The order matters, because sortUnRegisterData relies on the preview size that
        // sortRegisterData sets.
        sortRegisterData(mAllRegisterData);
        sortUnRegisterData(mAllUnRegisterData);
    }

    /*
    * 获取手机通信录数据
    */
    private List<MobileBaseInfoBean> getContacts() {

        List<MobileBaseInfoBean> infoBeanList = new ArrayList<>();

        //指定获取_id和显示名字两列数据
        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        //根据Uri查询相应的ContentProvider，cursor为获取到的数据集
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
        //获取联系人电话
        String[] phoneProjection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Runs two queries in total: one for all contact ids and names, and one for all phone rows
        // with their contact id. The two are joined through nameArray.
        Cursor phone = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, null, null, null);

        LongSparseArray<String> nameArray = new LongSparseArray<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                //获取联系人id，名字
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);
                nameArray.put(id, name);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        //这里需要一次性读取电话，避免按联系人逐个查询

        if (phone != null && phone.moveToFirst()) {
            do {
                //获取联系人id，电话
                Long phoneId = phone.getLong(0);
                String number = phone.getString(1);
                // nameArray returns null for a contact id that the first query did not return.
                String contactName = nameArray.get(phoneId);
                //过滤没有名字的联系人
                if (StringUtil.isEmpty(contactName)) {
                    continue;
                }
                MobileBaseInfoBean mMobileBaseInfo = new MobileBaseInfoBean();
                mMobileBaseInfo.setMobileName(contactName);
                // The number is normalized with trimTelNum before it is sent to the server.
                mMobileBaseInfo.setMobile(LoadResourceHelper.getIntence().trimTelNum(number));
                infoBeanList.add(mMobileBaseInfo);

            } while (phone.moveToNext());
        }
        if (phone != null) {
            phone.close();
        }

        return infoBeanList;

    }
}

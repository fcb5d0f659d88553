/*
 * Drives the home-contacts screen. The constructor builds an adapter over the shared list mDatas,
 * and requestData later refills that list from the SDK. Each refill puts the two fixed header rows
 * (types 1 and 2) first, then family rows (type 3), then friend rows (type 4). It then points the
 * index bar at the new list and notifies the adapter. Clicks come back through onItemClick and are
 * routed by type to activity launches. The view must already supply its head view, RecyclerView
 * and index bar when the constructor runs, because initData reads them at once.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.evrelin.homebox.contact.adapter.MyContactAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.presenter.IMyContactPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IMyContactFragmentView;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

public class MyContactPresenter implements IMyContactPresenter, MyContactAdapter.onContactItemClick {

    private IMyContactFragmentView mView;
    /**
     * The two fixed header entries. They are built once and copied to the front of mDatas on every
     * refresh.
     */
    private List<ContactBean> mHeaders = new ArrayList<>();
    private MyContactAdapter mAdapter;
    /**
     * This is the one list instance the adapter holds. transformData changes it in place, so
     * replacing the field with a new list would leave the adapter showing old rows.
     */
    private List<ContactBean> mDatas = new ArrayList<>();
    private Context mContext;
    private BelvilorSdk mBelvilorSdk;

    public MyContactPresenter(IMyContactFragmentView view, Context context) {
        this.mView = view;
        this.mContext = context;
        initData();
    }

    public void initData() {
        mBelvilorSdk = BelvilorSdk.getInstance();
        initHeadData();
        mAdapter = new MyContactAdapter(mContext, mDatas, mHeaders);
        mAdapter.setmHeadSize(1);
        mAdapter.setmHeadView(mView.getHeadView());
        mAdapter.setOnItemClickListenr(this);
        mView.getContactRV().setAdapter(mAdapter);
    }

    /**
     * Both headers carry the base index tag "home", so the index bar files them with the family
     * rows at the top. Types 1 and 2 are the click types that openHead handles.
     */
    private void initHeadData() {
        mHeaders.add((ContactBean) new ContactBean("我的家庭").setType(1)
                .setTop(true).setBaseIndexTag("home"));
        mHeaders.add((ContactBean) new ContactBean("亲友家庭").setType(2)
                .setTop(true).setBaseIndexTag("home"));
    }

    @Override
    public void requestData() {
        // The callback passes the response to transformData whatever isSuccess says.
        mBelvilorSdk.userHomeContactsGetHomeContactsList("", "",
                new ApiCallback<GetHomeContactListResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, int callbackId, GetHomeContactListResponse getHomeContactListResponse) {
                        transformData(getHomeContactListResponse);
                    }
                });
    }

    /**
     * Rebuilds mDatas from scratch. For example, 3 families and 4 friends give 9 rows: headers at
     * 0–1, families at 2–4 and friends at 5–8. onItemClick relies on this layout, because it uses
     * the adapter position directly as an index into mDatas.
     */
    private void transformData(GetHomeContactListResponse bean) {
        mDatas.clear();
        mDatas.addAll(mHeaders);

        List<GetHomeContactFamilyListResBean> familyList = bean.getFamilyList();
        for (GetHomeContactFamilyListResBean familyBean : familyList) {
            ContactBean contact = new ContactBean();
            // Family rows get the same top flag and "home" tag as the headers, so they stay in the
            // top index group.
            contact.setTop(true).setType(3).setTop(true).setBaseIndexTag("home");
            contact.setContactFamilyListResBean(familyBean);
            mDatas.add(contact);
        }

        List<GetHomeContactFriendListResBean> friendList = bean.getFriendList();
        for (GetHomeContactFriendListResBean friendBean : friendList) {
            ContactBean contact = new ContactBean();
            // Friend rows set only the type, with no top flag and no base tag.
            contact.setType(4);
            contact.setContactFriendListResBean(friendBean);
            mDatas.add(contact);
        }

        bindIndexBar(mDatas, 1);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passes each character through Pinyin.toPinyin, upper-cases the result and joins the pieces,
     * so the first character of the output stands for the first character of the input.
     */
    private String getPinyinString(String string) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            sb.append(Pinyin.toPinyin(c).toUpperCase());
        }
        return sb.toString();
    }

    @Override
    public void indextScrollBar(View v, LinearLayoutManager mLinearLayoutManager, int scrollState, int responseId, int count, int currItemNumber) {
        // Takes the first fully visible row and uses its suspension tag as the highlighted letter.
        // Position 0, and -1 when no row is fully visible, are skipped.
        int index = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (index > 0) {
            ContactBean mContactItem = mDatas.get(index);
            mView.getIndexBar().updateIndex(mContactItem.getSuspensionTag());
        }
    }

    private void openRalativeFriend(ContactBean bean) {
        ContactActivityHelper.enterUserInfoActivity(mContext, bean.getUserId());
    }

    private void openFamily(ContactBean bean) {
        ContactActivityHelper.enterUserInfoActivity(mContext, bean.getUserId());
    }

    /**
     * Type 1 opens the own-family screen and type 2 the relatives' family screen. Any other value
     * does nothing.
     */
    private void openHead(int clickType) {
        if (clickType == 1) {
            ContactActivityHelper.enterMyFamilyActivity(mContext);
        } else if (clickType == 2) {
            ContactActivityHelper.enterRlFamilyActivity(mContext);
        }
    }

    /**
     * The bar is shown only when the list has more than the two header rows. A list of just the
     * headers (size 2) hides it, and one family row (size 3) shows it. A null list leaves the bar
     * as it was.
     */
    public void bindIndexBar(List<ContactBean> dataList, int mHeaderCount) {
        if (dataList != null) {
            mView.getIndexBar().setmSourceDatas(dataList);
            mView.getIndexBar().setHeaderViewCount(mHeaderCount);
            if (dataList.size() > 2) {
                mView.showIndexBar();
            } else {
                mView.hideIndexBar();
            }
        }
    }

    @Override
    public void onItemClick(int clickType, int position) {
        // clickType carries the same values as ContactBean types. Types 3 and 4 read mDatas at the
        // given position, which already counts the header rows.
        if (1 == clickType) {
            openHead(clickType);
        } else if (2 == clickType) {
            openHead(clickType);
        } else if (3 == clickType) {
            int realPos = position;
            if (mHeaders != null) {
                int mHeaderCount = mHeaders.size();
            }
            openFamily(mDatas.get(realPos));
        } else if (4 == clickType) {
            openRalativeFriend(mDatas.get(position));
        }
    }
}

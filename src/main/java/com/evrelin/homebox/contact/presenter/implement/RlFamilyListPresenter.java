/*
 * Shows the friend homes of the logged-in user, sorted by the first pinyin initial of each home
 * name, behind one header row. requestData fetches the home list and replaces mDatas.
 * reFreshIndexData then sorts it, rebuilds the matching ContactBean list for the index bar,
 * rebinds the bar and notifies the adapter. The adapter gets both lists at construction. Because
 * of the header, adapter position p maps to index p-1 in either list.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.contact.adapter.RlFamilyAdapter;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.presenter.IRlFamilyListPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IRlFamilyListView;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 亲友家庭的presenter实现类
 */
public class RlFamilyListPresenter implements IRlFamilyListPresenter, BaseRvAdapter.OnItemClickListener {
    private IRlFamilyListView mView;
    private Context mContext;
    /**
     * One type-3 entry per home, in the same order as mDatas after sorting. This order is what
     * lets scroll and click positions share one offset.
     */
    private List<ContactBean> mIndexDatas = new ArrayList<>();
    /**
     * Friend homes as received, re-sorted in place. The adapter holds this instance.
     */
    private List<FriendBaseInfo> mDatas = new ArrayList<>();

    private RlFamilyAdapter mAdapter;

    private BelvilorSdk mBelvilorSdk;

    public RlFamilyListPresenter(IRlFamilyListView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        initData();
    }

    private void initData() {
        mAdapter = new RlFamilyAdapter(mContext, mIndexDatas, mDatas);
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getRLFamilyRv().setAdapter(mAdapter);
        mBelvilorSdk = BelvilorSdk.getInstance();
        mAdapter.setOnItemClickListener(this);
        // The first call runs while both lists are empty, which binds the index bar to an empty
        // source before any data arrives.
        reFreshIndexData();
    }

    private void reFreshIndexData() {
        if (mDatas != null) {
            // Sorting has to come before the index list is rebuilt, so that entry i in mIndexDatas
            // names home i in mDatas.
            sortFriendHomeData();
            mIndexDatas.clear();
            for (FriendBaseInfo info : mDatas) {
                ContactBean mDefaultContact = (ContactBean) new ContactBean(info.getHomeName()).setType(3);
                mIndexDatas.add(mDefaultContact);
            }
            bindIndexBar(mIndexDatas, 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        mBelvilorSdk.userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int callbackId, HomeGetFamilyResponse getFamilyResponse) {
                // The friend-home list is taken whatever isSuccess says.
                List<FriendBaseInfo> list = getFamilyResponse.getFriendHomeList();
                reFreshData(list);
            }
        });
    }

    /**
     * Clearing and refilling keeps the list instance the adapter already holds.
     */
    private void reFreshData(List<FriendBaseInfo> list) {
        mDatas.clear();
        mDatas.addAll(list);
        reFreshIndexData();
    }

    private void sortFriendHomeData() {
        if (mDatas == null || mDatas.isEmpty())
            return;
        //对mDatas用拼音进行排序
        Collections.sort(mDatas, new Comparator<FriendBaseInfo>() {
            @Override
            public int compare(FriendBaseInfo lhs, FriendBaseInfo rhs) {
                LogUtil.d("RlFamilyListPresenter", "compare");
                String nameLhs = lhs.getHomeName();
                String nameRhs = rhs.getHomeName();

                String tagLhs = "#";
                String tagRhs = "#";

                if (!TextUtils.isEmpty(nameLhs)) {
                    // The name is known to be non-empty here, and its first pinyin character gives
                    // the letter.
                    tagLhs = getPinyinString(nameLhs).substring(0, 1);
                    tagLhs = tagLhs.matches("[A-Z]") ? tagLhs : "#";
                }

                if (!TextUtils.isEmpty(nameRhs)) {
                    tagRhs = getPinyinString(nameRhs).substring(0, 1);
                    tagRhs = tagRhs.matches("[A-Z]") ? tagRhs : "#";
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
        // Row 0 is the header, so row index maps to mIndexDatas[index - 1]. A result of 0 or -1
        // (no row fully visible) is skipped.
        int index = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (index > 0) {
            ContactBean mContactItem = mIndexDatas.get(index - 1);
            mView.getIndexBar().updateIndex(mContactItem.getSuspensionTag());
        }
    }

    @Override
    public void onItemClick(int position, long type) {
        // Position 0 is the header row, so home positions are shifted by one.
        if (position > 0) {   //规避头部点击
            FriendBaseInfo info = mDatas.get(position - 1);
            ContactActivityHelper.enterFamilyInfoActivity(mContext, info.getHomeId());
        }
    }

    /**
     * Unlike the home-contacts screen, this only sets the source and header count and never shows
     * or hides the bar.
     */
    public void bindIndexBar(List<ContactBean> dataList, int mHeaderCount) {
        if (dataList != null) {
            mView.getIndexBar().setmSourceDatas(dataList);
            mView.getIndexBar().setHeaderViewCount(mHeaderCount);
        }
    }
}

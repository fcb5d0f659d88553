/*
 * Fills the add-member screen with the logged-in user's friend homes and keeps its index bar and
 * selected count current. An adapter is built from two lists the presenter owns: mDatas holds the
 * homes, and mIndexDatas holds one ContactBean per home. Both lists are later changed only in
 * place and followed by notifyDataSetChanged. requestData asks the SDK for the family list. A good
 * reply replaces mDatas, which is sorted by pinyin initial before mIndexDatas is rebuilt in the
 * same order, so index i names the same home in both. Row 0 of the RecyclerView is a header, so
 * list row p maps to index p - 1.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.im.model.adapter.AddChatMemberAdapter;
import com.evrelin.homebox.im.presenter.IAddChatMemberListView;
import com.evrelin.homebox.im.presenter.IAddChatMemberPresenter;
import com.evrelin.homebox.im.ui.other.AddChatMembersActivity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddChatMemberPresenter implements IAddChatMemberPresenter, AddChatMemberAdapter.OnListCheckListener {

    private AddChatMemberAdapter mAdapter;
    private Context mContext;
    private List<ContactBean> mIndexDatas;
    private List<FriendBaseInfo> mDatas;
    private IAddChatMemberListView mView;
    private BelvilorSdk mBelvilorSdk;

    /**
     * The Activity serves as the view, and mContext goes to the adapter. Both lists must exist
     * before initData builds the adapter from them.
     */
    public AddChatMemberPresenter(AddChatMembersActivity context, Context mContext) {
        mIndexDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        this.mView = context;
        this.mContext = mContext;
        initData();
    }

    /**
     * The adapter and its single header are attached before reFreshIndexData calls
     * notifyDataSetChanged. The SDK instance is fetched here for requestData. On this first pass
     * mDatas is empty, so the index bar is bound to an empty list.
     */
    private void initData() {
        mAdapter = new AddChatMemberAdapter(mContext,mIndexDatas,mDatas);
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getMemberRv().setAdapter(mAdapter);
        mView.setSelectedNumber(mAdapter.getSelectedItemSum());

        mBelvilorSdk = BelvilorSdk.getInstance();
        mAdapter.setOncheckListener(this);
        reFreshIndexData();
    }

    /**
     * Sorts first, then rebuilds mIndexDatas with one bean per home in sorted order so both lists
     * stay index-aligned. The 1 passed to bindIndexBar is the header row.
     */
    private void reFreshIndexData() {
        if (mDatas != null) {
            sortFriendHomeData();
            mIndexDatas.clear();
            for (FriendBaseInfo info : mDatas) {
                ContactBean bean = new ContactBean(info.getHomeName()).setType(3);
                mIndexDatas.add(bean);
            }
            bindIndexBar(mIndexDatas, 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tag is the first letter of the uppercased pinyin of the name. Empty names, and any
     * initial outside A-Z, get '#'. Equal tags compare as 0, and Collections.sort is stable, so
     * homes sharing a letter keep their incoming order. '#' goes after every letter. Example:
     * initials B, #, A sort to A, B, #.
     */
    private void sortFriendHomeData() {
        if (mDatas != null && !mDatas.isEmpty()) {
            Collections.sort(mDatas, new Comparator<FriendBaseInfo>() {
                @Override
                public int compare(FriendBaseInfo lhs, FriendBaseInfo rhs) {
                    LogUtil.d("AddChatMemberPresenter","compare");
                    String namelhs = lhs.getHomeName();
                    String namerhs = rhs.getHomeName();
                    String tagLhs = "#";
                    String tagRhs = "#";
                    if (!TextUtils.isEmpty(namelhs)) {
                        tagLhs = getPinyinString(namelhs).substring(0, 1);
                        if (!tagLhs.matches("[A-Z]")) {
                            tagLhs ="#";
                        }
                    }

                    if (!TextUtils.isEmpty(namerhs)) {
                        tagRhs = getPinyinString(namerhs).substring(0, 1);
                        if (!tagRhs.matches("[A-Z]")) {
                            tagRhs ="#";
                        }
                    }

                    LogUtil.d("AddChatMemberPresenter","tagLhs = " + tagLhs);
                    if (tagLhs.equals(tagRhs)) {
                        return 0;
                    } else if (tagLhs.equals("#") ) {
                        return 1;
                    } else {
                        if (tagRhs.equals("#")) {
                            return -1;
                        }
                        return tagLhs.compareTo(tagRhs);
                    }
                }
            });
        }
    }

    @Override
    public void requestData() {
        // On failure or a null reply the current list is left as is; otherwise the friend home
        // list replaces it.
        mBelvilorSdk.userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int errCode, HomeGetFamilyResponse response) {
                if (!success || response == null) {
                    return;
                }
                List<FriendBaseInfo> friendHomeList = response.getFriendHomeList();
                reFreshData(friendHomeList);
            }
        });
    }

    /**
     * Clears and refills mDatas rather than assigning a new list, keeping the instance the adapter
     * was built with.
     */
    private void reFreshData(List<FriendBaseInfo> list) {
        mDatas.clear();
        mDatas.addAll(list);
        reFreshIndexData();
    }

    @Override
    public void indextScrollBar(View decorView, LinearLayoutManager mLayoutManager, int l, int t, int oldl, int oldt) {
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position > 0) {
            ContactBean info = mIndexDatas.get(position - 1);
            mView.getIndexBar().updateIndex(info.getSuspensionTag());
        }
    }

    /**
     * A null list leaves the index bar unchanged. num is the count of header rows before the first
     * entry.
     */
    public void bindIndexBar(List<ContactBean> list, int num) {
        if (list != null) {
            mView.getIndexBar().setmSourceDatas(list);
            mView.getIndexBar().setHeaderViewCount(num);
        }
    }

    /**
     * Concatenates the uppercased Pinyin.toPinyin result of every character; the comparator reads
     * only the first character.
     */
    private String getPinyinString(String str) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            builder.append(Pinyin.toPinyin(str.charAt(i)).toUpperCase());
        }
        return builder.toString();
    }

    private void updateDeleteCancelView(int type) {
        if (mAdapter == null) {
            return;
        }
        if (type < 0) {
            mAdapter.getSelectedItemSum();
        }

        mView.setSelectedNumber(mAdapter.getSelectedItemSum());
    }

    @Override
    public void onCheckChange(boolean isChecked, int position) {
        updateDeleteCancelView(1);
    }
}

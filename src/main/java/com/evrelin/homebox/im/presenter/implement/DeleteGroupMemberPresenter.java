/*
 * Shows the logged-in user's friend homes as a checkable list with an alphabetical index bar, and
 * tracks how many rows are selected. The adapter is built on the two lists held here. requestData
 * fetches the homes and reFreshData refills mDatas in place. reFreshIndexData then sorts it by
 * pinyin initial and rebuilds mIndexDatas, so entry i of each list describes the same home, before
 * the adapter is notified. Scrolling maps the first fully visible row back to its index entry, and
 * each check change pushes the adapter's selected count to the view.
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
import com.evrelin.homebox.im.model.adapter.DeleteGroupMemberAdapter;
import com.evrelin.homebox.im.presenter.IDeleteGroupMemberListView;
import com.evrelin.homebox.im.presenter.IDeleteGroupMemberPresenter;
import com.evrelin.homebox.im.ui.other.DeleteGroupMemberActivity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeleteGroupMemberPresenter implements IDeleteGroupMemberPresenter,
        DeleteGroupMemberAdapter.OnListCheckListener{

    private IDeleteGroupMemberListView mView;
    /**
     * Index entries, one per element of mDatas in the same order. The adapter and the index bar
     * hold this same list object, so it is only cleared and refilled, never reassigned.
     */
    private List<ContactBean> mIndexDatas = new ArrayList<>();
    private List<FriendBaseInfo> mDatas = new ArrayList<>();
    private Context mContext;
    private DeleteGroupMemberAdapter mAdapter;

    private BelvilorSdk mBelvilorSdk;


    public DeleteGroupMemberPresenter(DeleteGroupMemberActivity view, Context context){
        this.mView = view;
        this.mContext = context;
        initData();
    }

    private void initData() {
        mAdapter = new DeleteGroupMemberAdapter(mContext, mIndexDatas, mDatas);
        // One header row sits at adapter position 0. bindIndexBar is given a header count of 1 and
        // indextScrollBar subtracts 1 to match it.
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getMemberRv().setAdapter(mAdapter);
        mView.setSelectedNumber(mAdapter.getSelectedItemSum());
        mBelvilorSdk = BelvilorSdk.getInstance();
        mAdapter.setOncheckListener(this);
        // Runs on the still-empty lists, so the index bar gets an empty source before any data
        // arrives.
        reFreshIndexData();
    }

    /**
     * 刷新indexbar数据
     *
     */
    private void reFreshIndexData(){
        if(null != mDatas ){
            sortFriendHomeData();
            // Rebuilt after sorting so that entry i matches mDatas element i. The type value 3 is
            // passed through as it is.
            mIndexDatas.clear();
            for (FriendBaseInfo homeInfoBean : mDatas){
                ContactBean indexBean = (ContactBean) new ContactBean(homeInfoBean.getHomeName()).setType(3);
                mIndexDatas.add(indexBean);
            }
            bindIndexBar(mIndexDatas,1);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 对数据进行排序
     */
    private void sortFriendHomeData(){
        if(null == mDatas || mDatas.isEmpty()){
            return;
        }
        // Only the first pinyin letter of each home name is compared, so names that share an
        // initial compare equal. Collections.sort is stable, so those names keep their relative
        // order. Example: "张三" becomes "ZHANGSAN" and gets tag "Z". An empty name, or one whose
        // converted first character is not A–Z, gets tag "#".
        Collections.sort(mDatas, new Comparator<FriendBaseInfo>() {
            @Override
            public int compare(FriendBaseInfo o1, FriendBaseInfo o2) {
                LogUtil.d("DeleteChatMemberPresenter", "compare");
                String tagLhs = null;
                String tagRhs = null;
                String strLhs = o1.getHomeName();
                String strRhs = o2.getHomeName();
                // 判断传入对象是否合法
                if (TextUtils.isEmpty(strLhs)) {
                    tagLhs = "#";
                } else {
                    tagLhs = getPinyinString(strLhs).substring(0, 1);
                    if (!tagLhs.matches("[A-Z]")) {
                        tagLhs = "#";
                    }
                }
                if (TextUtils.isEmpty(strRhs)) {
                    tagRhs = "#";
                } else {
                    tagRhs = getPinyinString(strRhs).substring(0, 1);
                    if (!tagRhs.matches("[A-Z]")) {
                        tagRhs = "#";
                    }

                }
                LogUtil.d("DeleteChatMemberPresenter", "tagLhs = " + tagLhs);
                if (tagLhs.equals(tagRhs)) {// 判断首字母是否相同
                    return 0;
                } else if (tagLhs.equals("#")) {
                    return 1;
                } else if (tagRhs.equals("#")) {
                    return -1;
                } else {
                    return tagLhs.compareTo(tagRhs);// 不相同则根据首字母的ascii码排序
                }
            }
        });
    }

    @Override
    public void requestData() {
        // The answer arrives later in onResponse. The login info must already be set, because its
        // user id is read here.
        mBelvilorSdk.userHomeGetFamilyList(MyApplication.getLoginInfo().getUserId(), new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean successful, int errorCode, HomeGetFamilyResponse response) {
                // A missing response or a missing list leaves the current rows and index
                // untouched; only the error code is logged.
                if (null == response || null == response.getFriendHomeList()) {
                    LogUtil.d("DeleteChatMemberPresenter", "family list unavailable, errorCode = " + errorCode);
                    return;
                }
                List<FriendBaseInfo> homeInfoResList = response.getFriendHomeList();
                reFreshData(homeInfoResList);
            }
        });
    }

    private void reFreshData(List<FriendBaseInfo> homeInfoResList){
        // Refilled in place rather than reassigned, because the adapter holds this list object.
        mDatas.clear();
        mDatas.addAll(homeInfoResList);
        reFreshIndexData();
    }

    @Override
    public void indextScrollBar(View v, LinearLayoutManager manager, int oldScrollState, int newScrollState, int dx, int dy) {
        // Position 0 is the header, so only positions above 0 map to data: position 3 reads
        // mIndexDatas entry 2. A result of 0 or -1 (nothing fully visible) updates nothing.
        int firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
        if (firstVisiblePosition > 0) {
            ContactBean indexBean = mIndexDatas.get(firstVisiblePosition - 1);
            mView.getIndexBar().updateIndex(indexBean.getSuspensionTag());
        }
    }

    /**
     * 传入数据和headview数量，绑定indexbar
     *
     * @param indexBeans
     */
    public void bindIndexBar(List<ContactBean> indexBeans, int headerSum) {
        if (null != indexBeans) {
            mView.getIndexBar().setmSourceDatas(indexBeans);
            mView.getIndexBar().setHeaderViewCount(headerSum);
        }
    }

    /**
     * 获取汉字拼音
     *
     * @param inputString
     */
    private String getPinyinString(String inputString) {
        StringBuilder output = new StringBuilder();
        // Each character is converted separately and upper-cased, so the result is the
        // concatenated pinyin of the whole string.
        for (int i = 0; i < inputString.length(); i++) {
            String pinyin = Pinyin.toPinyin(inputString.charAt(i));
            output.append(pinyin.toUpperCase());
        }
        return output.toString();
    }


    /**
     * 更新删除取消按钮
     *
     */
    private void updateDeleteCancelView(int status){
        if(null == mAdapter){
            return;
        }
        if (status < 0){
            mAdapter.getSelectedItemSum();
        }
        mView.setSelectedNumber(mAdapter.getSelectedItemSum());
    }

    @Override
    public void onCheckChange(boolean action, int position) {
        // Any check or uncheck, at any position, refreshes the selected count shown in the view.
        updateDeleteCancelView(1);
    }


}

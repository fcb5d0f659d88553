/*
 * A bottom popup that lists the user's families followed by friends' homes in one list, with one
 * entry pre-selected, and reports the tapped entry to a listener. The constructor stores the two
 * source lists and the selected index, then runs initView, initData and bindEvent in that order.
 * initData merges both sources into familyList and builds the adapter over it, and bindEvent needs
 * that adapter to exist. A tap on an entry passes its FamilyInfo and merged-list position to the
 * onChangeFamilyListener, if one is set, and then dismisses; the cancel row only dismisses.
 */
package com.evrelin.homebox.invite.dialog;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.dialog.FamilyAlbumDialogAdapter;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class InviteFamilyListBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private FamilyAlbumDialogAdapter adapter;
    /**
     * Replaced by the constructor argument, which may be null; initFamilyData checks for that
     * before reading it.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private ArrayList<FriendBaseInfo> friendInfoList = new ArrayList<>();
    /**
     * Merged list shown by the adapter: entries from familyInfoList first, then those from
     * friendInfoList, each in source order.
     */
    private ArrayList<FamilyInfo> familyList = new ArrayList<>();
    private RelativeLayout cancelLayout;
    private onChangeFamilyListener mOnChangeFamilyListener;

    /**
     * Index into the merged familyList, not into either source list.
     */
    private int selectPosition = 0;

    public InviteFamilyListBottomPopup(Context context, ArrayList<FamilyBaseInfo> mFamilyInfoList, ArrayList<FriendBaseInfo> mFriendInfoList, int selectedPosition) {
        super(context);
        mContext = context;
        familyInfoList = mFamilyInfoList;
        friendInfoList = mFriendInfoList;
        selectPosition = selectedPosition;
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_family_album);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.dialog_recycler_view);
        cancelLayout = (RelativeLayout) findViewById(R.id.family_list_cancel_layout);
    }

    private void initData() {
        initFamilyData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is built over familyList only after initFamilyData has filled it.
        adapter = new FamilyAlbumDialogAdapter<FamilyInfo>(familyList, mContext);
        recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new FamilyAlbumDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View root, RecyclerView.ViewHolder ivh, Object item, int position) {
                // The cast holds because the adapter was built only from FamilyInfo entries.
                // dismiss runs whether or not a listener is set.
                if (mOnChangeFamilyListener != null) {
                    FamilyInfo mFamilyInfo = (FamilyInfo) item;
                    mOnChangeFamilyListener.onChangeFamily(mFamilyInfo, position);
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View root, RecyclerView.ViewHolder ivh, Object item, int position) {
                return false;
            }
        });
    }

    /**
     * Family entries get typeId family_list_home_family and album power "0"; friend entries get
     * family_list_home_friend, keep their own album power, and also copy user name and home
     * description.
     */
    private void initFamilyData() {
        if (familyInfoList != null && familyInfoList.size() > 0) {
            for (int i = 0; i < familyInfoList.size(); i++) {
                FamilyInfo mFamilyInfo = new FamilyInfo();
                mFamilyInfo.setBackground(familyInfoList.get(i).getBackground());
                mFamilyInfo.setHomeAvatar(familyInfoList.get(i).getHomeAvatar());
                mFamilyInfo.setHomeId(familyInfoList.get(i).getHomeId());
                mFamilyInfo.setHomeName(familyInfoList.get(i).getHomeName());
                mFamilyInfo.setPhotoCount(familyInfoList.get(i).getPhotoCount());
                mFamilyInfo.setVideoCount(familyInfoList.get(i).getVideoCount());
                mFamilyInfo.setTypeId("family_list_home_family");
                mFamilyInfo.setIsAlbumPower("0");
                familyList.add(mFamilyInfo);
            }
        }
        if (friendInfoList != null && friendInfoList.size() > 0) {
            for (int i = 0; i < friendInfoList.size(); i++) {
                FamilyInfo mFamilyInfo = new FamilyInfo();
                mFamilyInfo.setBackground(friendInfoList.get(i).getBackground());
                mFamilyInfo.setHomeAvatar(friendInfoList.get(i).getHomeAvatar());
                mFamilyInfo.setHomeId(friendInfoList.get(i).getHomeId());
                mFamilyInfo.setHomeName(friendInfoList.get(i).getHomeName());
                mFamilyInfo.setPhotoCount(Integer.valueOf(friendInfoList.get(i).getPhotoCount()));
                mFamilyInfo.setVideoCount(Integer.valueOf(friendInfoList.get(i).getVideoCount()));
                mFamilyInfo.setTypeId("family_list_home_friend");
                mFamilyInfo.setIsAlbumPower(friendInfoList.get(i).getIsAlbumPower());
                mFamilyInfo.setUserName(friendInfoList.get(i).getUserName());
                mFamilyInfo.setHomeDesc(friendInfoList.get(i).getHomeDesc());
                familyList.add(mFamilyInfo);
            }
        }
        // An in-range selectPosition marks exactly one entry; for example, with 2 families and 3
        // friends, selectPosition 3 selects the second friend. A negative or too large index
        // leaves every entry unselected, since all the others are set to false.
        if (familyList != null && familyList.size() > 0) {
            for (int i = 0; i < familyList.size(); i++) {
                FamilyInfo mFamilyInfo = familyList.get(i);
                if (selectPosition == i) {
                    mFamilyInfo.setSelected(true);
                } else {
                    mFamilyInfo.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    public void setOnChangeFamilyListener(onChangeFamilyListener mOnChangeFamilyListener) {
        this.mOnChangeFamilyListener = mOnChangeFamilyListener;
    }

    /**
     * position follows the same index scheme as selectPosition, so it can be passed back as
     * selectedPosition when the popup is created again.
     */
    public interface onChangeFamilyListener {
        void onChangeFamily(FamilyInfo familyInfo, int position);
    }
}

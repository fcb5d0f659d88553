/*
 * Shows a bottom sheet listing the user's families and reports which one is tapped. The
 * constructor copies each FamilyBaseInfo into a FamilyInfo row, marks the row at selectPosition as
 * selected, and hands the rows to FamilyAlbumDialogAdapter. Tapping a row passes the matching
 * FamilyBaseInfo and its index to OnChangeFamilyListener and closes the popup. The adapter's
 * create-family button instead opens CreateFamilyActivity and then closes the popup.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.dialog.FamilyAlbumDialogAdapter;
import com.evrelin.homebox.album.model.dialog.FamilyInfo;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 *    选择家庭   底部popup
 * 界面为 RecycleView dialog
 */
public class FamilyListBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView recyclerView;
    private FamilyAlbumDialogAdapter adapter;

    //数据源
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    /**
     * Rows for the adapter, filled by initFamilyData; row i is built from familyInfoList index i.
     */
    private ArrayList<FamilyInfo> familyList = new ArrayList<>();
    private OnChangeFamilyListener mOnChangeFamilyListener;
    private int selectPosition;

    /**
     * bindEvent must come after initData, because it sets a listener on the adapter that initData
     * creates.
     */
    public FamilyListBottomPopup(Context context,ArrayList<FamilyBaseInfo> familys,int selectPosition) {
        super(context);
        mContext = context;
        familyInfoList = familys;
        this.selectPosition = selectPosition;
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

    @Override
    public void onClick(View view) {

    }

    private void initView(){
        recyclerView = findViewById(R.id.dialog_recycler_view);
    }

    private void initData(){
        initFamilyData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new FamilyAlbumDialogAdapter(familyList, mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnCreateNewFamilyBtnClickListener(new FamilyAlbumDialogAdapter.OnCreateNewFamilyBtnClickListener() {
            @Override
            public void onCreateNewFamilyBtnClick() {
                Context context = getContext();
                // Starts the create screen with an empty default name, then closes this popup.
                context.startActivity(CreateFamilyActivity.getCreateFamilyWithDefaultNameIntent(context, ""));
                FamilyListBottomPopup.this.dismiss();
            }
        });
    }

    private void bindEvent(){
        adapter.setOnItemClickListener(new FamilyAlbumDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data,int position) {
                if (null != mOnChangeFamilyListener) {
                    // The row position indexes familyInfoList directly, which relies on row i
                    // having been built from family i.
                    mOnChangeFamilyListener.onChangeFamily(familyInfoList.get(position),position);

                }
                // The popup closes even when no listener is set.
                FamilyListBottomPopup.this.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data,int position) {
                return false;
            }
        });
    }


    private void initFamilyData(){
        if(familyInfoList != null && familyInfoList.size() > 0){
            for(int i = 0;i < familyInfoList.size();i++){
                FamilyInfo info = new FamilyInfo();
                info.setBackground(familyInfoList.get(i).getBackground());
                info.setHomeAvatar(familyInfoList.get(i).getHomeAvatar());
                info.setHomeId(familyInfoList.get(i).getHomeId());
                info.setHomeName(familyInfoList.get(i).getHomeName());
                info.setPhotoCount(familyInfoList.get(i).getPhotoCount());
                info.setVideoCount(familyInfoList.get(i).getVideoCount());
                // Every row gets the same fixed type id and album power "0", whatever the source
                // data holds.
                info.setTypeId("family_list_home_family");
                info.setIsAlbumPower("0");
                familyList.add(info);
            }
        }
        if(familyList != null && familyList.size() > 0){
            for(int i = 0;i < familyList.size();i++){
                FamilyInfo info = familyList.get(i);

                // When selectPosition is in range, exactly one row is selected. For example, with
                // three families and selectPosition 1 only row 1 is marked, while -1 or 3 leaves
                // no row selected.
                if(selectPosition == i){
                    info.setSelected(true);
                }else {
                    info.setSelected(false);
                }
            }
        }
    }

    public void setOnChangeFamilyListener(OnChangeFamilyListener listener) {
        mOnChangeFamilyListener = listener;
    }

    public interface OnChangeFamilyListener{
        void onChangeFamily(FamilyBaseInfo info,int selectPosition);
    }
}

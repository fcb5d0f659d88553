/*
 * Bottom popup listing families, where tapping a row picks that one family at once. The confirm
 * bar is hidden, so the row tap is what selects. The adapter records the tapped position and calls
 * back into the popup, which reports the family and its position to the registered listener and
 * then dismisses. The adapter keeps one current position, starting at 0, that drives the check
 * marks and colors; setPosition can preset it.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddFamilySingleChoosePopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * Copy of the caller's families; the adapter indexes this same list.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private FamilyDialogAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout confirmLayout;
    private TextView mTitle;
    private TextView mConfirm;
    private boolean mMultipleChoice = false;
    private onConfirmFamilyListener mOnConfirmFamilyListener;

    public AddFamilySingleChoosePopup(Context context, List<FamilyBaseInfo> lists) {
        super(context);
        mContext = context;
        familyInfoList.clear();
        // A null lists argument throws here. The elements are shared, not copied.
        familyInfoList.addAll(lists);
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
        return createPopupById(R.layout.dialog_family_check);
    }

    private void initView() {
        recyclerView = findViewById(R.id.dialog_recycler_view);
        mTitle = findViewById(R.id.item_title);
        confirmLayout = findViewById(R.id.family_list_confirm_layout);
        // Hiding the confirm bar leaves row taps as the way to choose.
        confirmLayout.setVisibility(View.GONE);
        mConfirm = findViewById(R.id.family_list_confirm);
    }

    private void initData() {
        mTitle.setText("选择即将邀请家人的家庭");
        mConfirm.setText("选好了");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The selection callback ignores its argument and goes through onConfirm, which reads the
        // item and position back from the adapter. The adapter sets currentPosition before
        // calling, so both match the tapped row.
        adapter = new FamilyDialogAdapter(familyInfoList, mContext, new OnItemSeletedListener<FamilyBaseInfo>() {
            @Override
            public void onItemSeleted(FamilyBaseInfo familyBaseInfo) {
                onConfirm();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void onConfirm() {
        if (mOnConfirmFamilyListener != null) {
            // Passes both the item and its index, each read from the adapter's current position.
            mOnConfirmFamilyListener.onConfirmFamily(getSelectList(), getPosition());
        }
        // Dismisses even when no listener is registered.
        dismiss();
    }

    private void bindEvent() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Presets the checked row without refreshing the list, so call it before the rows are bound.
     * For example, setPosition(2) before show checks the third family.
     */
    public void setPosition(int position) {
        adapter.setCurrentPosition(position);
    }

    public int getPosition() {
        return adapter.getCurrentPosition();
    }

    private FamilyBaseInfo getSelectList() {
        FamilyBaseInfo selectedFamily = adapter.getSelectedItem();
        return selectedFamily;
    }

    public void setItemTitle(String title) {
        mTitle.setText(title);
    }

    private interface OnItemSeletedListener<T> {
         void onItemSeleted(T t);
    }

    static class FamilyDialogAdapter extends RecyclerView.Adapter {
        private HashMap<Integer, Boolean> mSelectedItems = new HashMap<>();
        private final OnItemSeletedListener<FamilyBaseInfo> mOnItemSelectedListener;

        private List<FamilyBaseInfo> mData;
        private Context mContext;
        /**
         * Defaults to 0, so the first row shows as checked until setCurrentPosition or a tap
         * changes it.
         */
        private int currentPosition = 0;

        public FamilyDialogAdapter(List<FamilyBaseInfo> list, Context ctx,OnItemSeletedListener<FamilyBaseInfo> listener) {
            mData = list;
            this.mContext = ctx;
            this.mOnItemSelectedListener = listener;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family_choice_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder mFamilyListHolder = (ViewHolder) holder;
            FamilyBaseInfo mFamilyListInfo = mData.get(position);
            showFamilyList(mFamilyListHolder, position, mFamilyListInfo);
            showCheckBox(mFamilyListHolder, position);
            setListener(FamilyDialogAdapter.this, position, mFamilyListHolder);
        }


        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        private void showFamilyList(@NonNull ViewHolder holder, int position, FamilyBaseInfo mFamilyListInfo) {
            String name = mFamilyListInfo.getHomeName();
            holder.homeName.setText(name);
            // At most one row matches currentPosition, and that row gets the color_3699FF
            // resource.
            boolean mSelectedFlag = currentPosition == position;
            if (mSelectedFlag) {
                holder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_3699FF));

            } else {
                holder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }

        }

        private void showCheckBox(@NonNull ViewHolder holder, int position) {
            if (currentPosition == position) {
                holder.checkBoxIv.setChecked(true);
            } else {
                holder.checkBoxIv.setChecked(false);
            }
        }


        static class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout titleLayout;
            ImageView icon;
            TextView homeName;
            CheckBox checkBoxIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleLayout = (RelativeLayout) itemView.findViewById(R.id.family_list_title_layout);
                this.icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
                this.homeName = (TextView) itemView.findViewById(R.id.family_name_tv_id);
                this.checkBoxIv = (CheckBox) itemView.findViewById(R.id.selected_family_check_box);
            }

        }

        protected void setListener(FamilyDialogAdapter adapter, final int position, ViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is recorded before the callback because onConfirm reads it back
                    // through getCurrentPosition and getSelectedItem.
                    currentPosition = position;
                    mOnItemSelectedListener.onItemSeleted(mData.get(position));
                    // Refreshes every row so the previous check mark clears, even though onConfirm
                    // has already called dismiss by this point.
                    adapter.notifyDataSetChanged();
                }
            });
        }


        /**
         * There is no bounds check, so an empty list or an out-of-range position throws
         * IndexOutOfBoundsException.
         */
        public FamilyBaseInfo getSelectedItem() {

            return mData.get(currentPosition);
        }

        public void setCurrentPosition(int position) {
            this.currentPosition = position;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }
    }

    public void setOnChangeFamilyListener(onConfirmFamilyListener listener) {
        this.mOnConfirmFamilyListener = listener;
    }

    /**
     * Receives the picked family and its position in the list.
     */
    public interface onConfirmFamilyListener {

        void onConfirmFamily(FamilyBaseInfo familyBaseInfoList,int position);
    }
}

/*
 * Bottom popup that lists families, each row with a checkbox, for choosing families. The
 * constructor copies the given families, finds the views, builds the list adapter and wires the
 * confirm bar, in that order. Row clicks update a position-to-checked map inside the adapter.
 * Pressing confirm collects the checked families, hands them to the registered listener and
 * dismisses the popup. Single choice is the default; setMultipleChoice lets several rows stay
 * checked.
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
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class AddFamilyPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * The popup's own copy of the families. The adapter holds this same list object, so the
     * adapter's updateView changes it too.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<>();
    private FamilyDialogAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout confirmLayout;
    private TextView mTitle;
    private TextView mConfirm;
    private boolean mMultipleChoice = false;
    private onConfirmFamilyListener mOnConfirmFamilyListener;

    public AddFamilyPopup(Context context, List<FamilyBaseInfo> lists) {
        super(context);
        mContext = context;
        familyInfoList.clear();
        // Copying keeps the caller's list object out of the adapter, but the FamilyBaseInfo
        // elements are shared. A null lists argument throws here.
        familyInfoList.addAll(lists);
        // initView must come before initData and bindEvent, because both use the views it finds.
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from offset 1 to 0 over 300; the dismiss animation reverses this.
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
        mConfirm = findViewById(R.id.family_list_confirm);
    }

    private void initData() {
        mTitle.setText("选择即将邀请家人的家庭");
        mConfirm.setText("选好了");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FamilyDialogAdapter(familyInfoList, mContext);
        recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmFamilyListener != null) {
                    // The list is empty if nothing was checked. The popup dismisses whether or not
                    // a listener is set.
                    mOnConfirmFamilyListener.onConfirmFamily(getSelectList());
                }
                dismiss();
            }
        });
    }

    private ArrayList<FamilyBaseInfo> getSelectList() {
        ArrayList<FamilyBaseInfo> selectedFamilyList = adapter.getSelectedItem();
        return selectedFamilyList;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * This only changes how later row clicks behave. Rows that are already checked stay checked
     * until the next single-choice click clears them.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        mMultipleChoice = multipleChoice;
        adapter.setMultipleChoice(mMultipleChoice);
    }

    public void setItemTitle(String title) {
        mTitle.setText(title);
    }
    /**
     * Adapter that tracks selection as a map from position to a checked flag. Binding reads the
     * map to color the name and set the checkbox; each row click rewrites the map and then
     * refreshes every row.
     */
    static class FamilyDialogAdapter<T> extends RecyclerView.Adapter {
        /**
         * Keys are adapter positions 0 to size-1, and all are false after reSetCheckMap.
         */
        private HashMap<Integer, Boolean> mSelectedItems = new HashMap<>();

        private List<T> mData;
        private Context mContext;
        public OnItemClickListener<T> mOnItemClickListener;
        private boolean mMultipleChoice = false;

        public FamilyDialogAdapter(List<T> list, Context ctx) {
            mData = list;
            this.mContext = ctx;
            reSetCheckMap();
        }


        /**
         * Clears every selection: for example, three families give {0:false, 1:false, 2:false}. A
         * null list leaves the map empty.
         */
        private void reSetCheckMap() {
            mSelectedItems.clear();
            if (mData == null) {
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                mSelectedItems.put(i, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family_choice_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder mFamilyListHolder = (ViewHolder) holder;
            // The cast assumes the adapter holds FamilyBaseInfo items, as the popup supplies.
            FamilyBaseInfo mFamilyListInfo = (FamilyBaseInfo) mData.get(position);
            showFamilyList(mFamilyListHolder, position, mFamilyListInfo);
            showCheckBox(mFamilyListHolder, position);
            // The click handler captures this bind position. The notifyDataSetChanged after each
            // click rebinds the rows, so the captured positions are set again.
            setListener(FamilyDialogAdapter.this, position, mFamilyListHolder);
        }


        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        private void showFamilyList(@NonNull ViewHolder holder, int position, FamilyBaseInfo mFamilyListInfo) {
            String name = mFamilyListInfo.getHomeName();
            holder.homeName.setText(name);
            boolean mSelectedFlag = isSelected(position);
            // Selected rows get the color_3699FF resource and other rows color_ffffff, matching
            // the checkbox state set in showCheckBox.
            if (mSelectedFlag) {
                holder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_3699FF));

            } else {
                holder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }

        }

        private void showCheckBox(@NonNull ViewHolder holder, int position) {
            if (isSelected(position)) {
                holder.checkBoxIv.setChecked(true);
            } else {
                holder.checkBoxIv.setChecked(false);
            }
        }

        public void remove(int position) {
            notifyItemRemoved(position);
        }

        /**
         * Listener type stored by setOnItemClickListener.
         */
        public static interface OnItemClickListener<T> {
            void onItemClick(View view, RecyclerView.ViewHolder holder, T o, int position);

            boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T o, int position);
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


        /**
         * Counts the entries whose flag is true; with rows 0 and 2 checked it returns 2.
         */
        public int getSelectedItemSum() {
            if (mSelectedItems == null) {
                return 0;
            }
            int sum = 0;
            for (Map.Entry<Integer, Boolean> entry : mSelectedItems.entrySet()) {
                Integer key = entry.getKey();
                if (entry.getValue()) {
                    sum++;
                }
            }

            return sum;
        }

        /**
         * A position missing from the map makes get return null, and unboxing that null throws;
         * the catch turns it into false.
         */
        public boolean isSelected(int position) {
            try {
                if (mSelectedItems == null){
                    return false;
                }
                return mSelectedItems.get(position);
            } catch (Exception e) {
                return false;
            }
        }

        protected void setListener(FamilyDialogAdapter<T> adapter, final int position, ViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read before any reset, so the toggle below uses the old value.
                    // Single-choice example: rows 0 to 2 with row 1 checked. Clicking row 2 clears
                    // all rows, then checks row 2. Clicking row 2 again clears all rows and writes
                    // false, leaving none checked. In multiple choice, only the clicked row
                    // toggles.
                    boolean isSelected = isSelected(position);
                    if (!mMultipleChoice) {
                        reSetCheckMap();
                    }
                    mSelectedItems.put(position, !isSelected);
                    // A full refresh is used because a single-choice click can uncheck any other
                    // row.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        public void setMultipleChoice(boolean multipleChoice) {
            mMultipleChoice = multipleChoice;
        }


        /**
         * Returns the items at checked positions, or an empty list when nothing is checked. The
         * order follows HashMap iteration, which the map type does not promise to be ascending.
         */
        public ArrayList<T> getSelectedItem() {
            if (mSelectedItems == null) {
                return null;
            }
            ArrayList<T> list = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : mSelectedItems.entrySet()) {
                Integer key = entry.getKey();
                if (entry.getValue()) {
                    list.add(mData.get(key));
                }
            }
            return list;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * A null argument keeps the data and the selection but still refreshes. Otherwise the
         * contents are replaced in place and every selection is cleared, since old positions may
         * no longer match the new items.
         */
        public void updateView(List<T> data2) {
            if (data2 != null) {
                mData.clear();
                mData.addAll(data2);
                reSetCheckMap();
            }
            notifyDataSetChanged();
        }


    }

    public void setOnChangeFamilyListener(onConfirmFamilyListener listener) {
        this.mOnConfirmFamilyListener = listener;


    }

    /**
     * Receives the checked families when confirm is pressed.
     */
    public interface onConfirmFamilyListener {

        void onConfirmFamily(ArrayList<FamilyBaseInfo> familyBaseInfoList);
    }
}

/*
 * Shows a bottom popup that lists families in a RecyclerView, where the user ticks one or several
 * rows and confirms. The constructor copies the given list into familyInfoList, looks up the
 * views, hands that same list object to a FamilyDialogAdapter and wires the confirm row. The
 * adapter keeps the selection as a map from row index to Boolean. Tapping a row flips its entry
 * and redraws every row. Pressing confirm builds the list of ticked items, passes it to the
 * registered onConfirmFamilyListener if there is one, and dismisses the popup; single choice
 * applies until setMultipleChoice(true) is called.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class FamilyListCheckBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private TextView mTitle;
    private RelativeLayout confirmLayout;
    private onConfirmFamilyListener mOnConfirmFamilyListener;
    /**
     * Copy of the caller's list. The adapter keeps a reference to this same object, so
     * adapter.updateView rewrites it in place.
     */
    private ArrayList<FamilyBaseInfo> familyInfoList = new ArrayList<FamilyBaseInfo>();
    private FamilyDialogAdapter adapter;
    private boolean mMultipleChoice = false;

    /**
     * initView must run before initData and bindEvent, because both use the views it looks up. A
     * null arrayList fails at addAll.
     */
    public FamilyListCheckBottomPopup(Context context, List<FamilyBaseInfo> arrayList) {
        super(context);
        mContext = context;
        familyInfoList.clear();
        familyInfoList.addAll(arrayList);
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves the popup vertically from offset 1 to 0 over 300 ms when it is shown; the dismiss
        // animation runs the same range in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_family_check);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.dialog_recycler_view);
        mTitle = (TextView) findViewById(R.id.item_title);
        confirmLayout = (RelativeLayout) findViewById(R.id.family_list_confirm_layout);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FamilyDialogAdapter(familyInfoList, mContext);
        recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnConfirmFamilyListener) {
                    // The listener gets a list built from the adapter's selection map at the
                    // moment of the tap. If nothing is ticked, the list is empty, not null.
                    mOnConfirmFamilyListener.onConfirmFamily(getSelectList());
                }

                // Dismisses whether or not a listener was registered.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    private ArrayList<FamilyBaseInfo> getSelectList() {
        ArrayList<FamilyBaseInfo> temp = adapter.getSelectedItem();
        return temp;
    }

    /**
     * Can be called only after construction, because it forwards to the adapter created in
     * initData. Switching to single choice leaves existing ticks in place; the next row tap clears
     * them.
     */
    public void setMultipleChoice(boolean choice) {
        mMultipleChoice = choice;
        adapter.setMultipleChoice(mMultipleChoice);
    }

    public void setItemTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Callback for the confirm row, registered through setOnChangeFamilyListener.
     */
    public interface onConfirmFamilyListener {
        void onConfirmFamily(ArrayList<FamilyBaseInfo> selectFamilyInfo);
    }

    public void setOnChangeFamilyListener(onConfirmFamilyListener listener) {
        mOnConfirmFamilyListener = listener;
    }

    static class FamilyDialogAdapter<T> extends RecyclerView.Adapter {
        /**
         * Holds one entry per row index, false when unticked. It is rebuilt by reSetCheckMap
         * whenever the data is replaced or a single-choice tap clears earlier ticks.
         */
        private HashMap<Integer, Boolean> mSelectedItems = new HashMap<>();
        private Context mContext;
        private List<T> mData;
        private boolean mMultipleChoice = false;

        public FamilyDialogAdapter(List<T> data, Context context) {
            mData = data;
            mContext = context;
            reSetCheckMap();
        }

        /**
         * Sets every index from 0 to size minus 1 to false, so three rows give {0=false, 1=false,
         * 2=false}. With null data the map stays empty.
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
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_choice_dialog, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder FamilyHolder = (ViewHolder) holder;
            // Each element must be a FamilyBaseInfo, or this cast throws ClassCastException.
            FamilyBaseInfo temp = (FamilyBaseInfo) mData.get(position);
            showFamilyList(FamilyHolder, position, temp);
            showCheckBox(FamilyHolder, position);
            // The click listener is reattached on every bind with the position known at bind time.
            // Because each tap calls notifyDataSetChanged, every row is rebound and these captured
            // positions stay current.
            setListener(this, position, FamilyHolder);
        }

        @Override
        public int getItemCount() {
            if (mData == null) {
                return 0;
            }

            return mData.size();
        }

        private void showFamilyList(ViewHolder holder, int position, FamilyBaseInfo temp) {
            String homeName = temp.getHomeName();
            holder.homeName.setText(homeName);
            boolean isSelected = isSelected(position);
            // The name text uses one color resource when the row is ticked and the other when it
            // is not.
            holder.homeName.setTextColor(mContext.getResources().getColor(isSelected ? R.color.color_3699FF : R.color.color_ffffff));
        }

        private void showCheckBox(ViewHolder holder, int position){
            boolean isSelected = isSelected(position);
            if (isSelected){
                holder.checkBoxIv.setChecked(true);
            } else {
                holder.checkBoxIv.setChecked(false);
            }
        }

        /**
         * Only tells the RecyclerView that a row went away; mData and the selection map are not
         * touched.
         */
        public void remove(int position) {
            notifyItemRemoved(position);
        }

        /**
         * Counts the map entries whose value is true.
         */
        public int getSelectedItemSum() {
            if (mSelectedItems == null) {
                return 0;
            }

            int count = 0;
            Iterator<Map.Entry<Integer, Boolean>> iterator = mSelectedItems.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) iterator.next();
                boolean isSelect = entry.getValue();
                if (isSelect) {
                    count++;
                }
            }

            return count;
        }

        public boolean isSelected(int position) {
            try {
                if (mSelectedItems == null) {
                    return false;
                }

                // An index with no entry yields a null Boolean, and unboxing it throws. The catch
                // turns that, and any other failure, into false.
                return mSelectedItems.get(position);
            } catch (Exception e) {
                return false;
            }
        }

        protected void setListener(final FamilyDialogAdapter<T> dialogAdapter, final int position, ViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example in single choice with row 1 ticked: tapping row 2 reads false,
                    // clears the map and sets 2 to true, leaving only row 2 ticked. Tapping row 1
                    // instead reads true, clears the map and sets 1 to false, leaving nothing
                    // ticked. In multiple choice the map is not cleared, so each tap flips only
                    // its own row.
                    boolean isSelected = isSelected(position);

                    if (!mMultipleChoice) {
                        reSetCheckMap();
                    }

                    mSelectedItems.put(position, !isSelected);
                    // A full refresh is needed because a single-choice tap can untick a row other
                    // than the one tapped.
                    dialogAdapter.notifyDataSetChanged();
                }
            });
        }

        public void setMultipleChoice(boolean choice) {
            mMultipleChoice = choice;
        }

        /**
         * Walks the map and, for each true entry, adds the mData element at that index. Every
         * ticked index must still be inside mData, or get throws.
         */
        public ArrayList<T> getSelectedItem() {
            if (mSelectedItems == null) {
                return null;
            }

            ArrayList<T> selectedList = new ArrayList<>();
            Iterator<Map.Entry<Integer, Boolean>> iterator = mSelectedItems.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) iterator.next();
                boolean isSelect = entry.getValue();
                if (isSelect) {
                    selectedList.add(mData.get(entry.getKey()));
                }
            }
            return selectedList;
        }


        public interface OnItemClickListener<T> {
            void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);

            boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T item, int position);
        }

        public OnItemClickListener<T> mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * Non-null data replaces the shared list's contents and clears all ticks. Null data keeps
         * both and only redraws.
         */
        public void updateView(List<T> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
                reSetCheckMap();
            }

            notifyDataSetChanged();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout titleLayout;
            ImageView icon; // 家庭相册缩略图
            TextView homeName;
            CheckBox checkBoxIv; // 家庭列表多选框

            public ViewHolder(View itemView) {
                super(itemView);

                // Looks up each field by id inside the inflated row layout
                // item_family_choice_dialog.
                titleLayout = (RelativeLayout) itemView.findViewById(R.id.family_list_title_layout);
                icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
                homeName = (TextView) itemView.findViewById(R.id.family_name_tv_id);
                checkBoxIv = (CheckBox) itemView.findViewById(R.id.selected_family_check_box);
            }
        }
    }
}

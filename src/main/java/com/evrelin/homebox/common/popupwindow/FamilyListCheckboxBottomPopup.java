/*
 * Presents a bottom popup that lists homes of type HomeBaseInfoBean in a RecyclerView, lets the
 * user tick one or more rows and reports the ticked ones on confirm. The constructor copies the
 * incoming list, finds the title, list and confirm views, and gives the copied list object itself
 * to a FamilyDialogAdapter. The adapter tracks ticks in a map keyed by row index, and every row
 * tap changes that map and redraws the whole list. The confirm row turns the map into a list of
 * items, hands it to the onConfirmFamilyListener when one is set, and closes the popup. Only one
 * row can be ticked until setMultipleChoice(true) is called.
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

import com.belvilor.ability.protocol.base.HomeBaseInfoBean;
import com.evrelin.homebox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class FamilyListCheckboxBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private TextView mTitle;
    private RelativeLayout confirmLayout;
    private onConfirmFamilyListener mOnConfirmFamilyListener;
    /**
     * Private copy of the caller's list. The adapter keeps this very object as its data, so
     * adapter.updateView changes it in place.
     */
    private ArrayList<HomeBaseInfoBean> familyInfoList = new ArrayList<HomeBaseInfoBean>();
    private FamilyListCheckboxBottomPopup.FamilyDialogAdapter adapter;
    private boolean mMultipleChoice = false;

    /**
     * The call order matters: initData needs recyclerView and bindEvent needs confirmLayout, and
     * initView sets both. Passing null for arrayList throws at addAll.
     */
    public FamilyListCheckboxBottomPopup(Context context, List<HomeBaseInfoBean> arrayList) {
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
        // Shows the popup by translating it vertically from offset 1 to 0 over 300 ms; dismissal
        // uses the range from 0 to 1.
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
        adapter = new FamilyListCheckboxBottomPopup.FamilyDialogAdapter(familyInfoList, mContext);
        recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnConfirmFamilyListener) {
                    // Passes a freshly built list of the ticked items. When nothing is ticked, it
                    // is an empty list rather than null.
                    mOnConfirmFamilyListener.onConfirmFamily(getSelectList());
                }

                // Closes the popup even when no listener has been registered.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    private ArrayList<HomeBaseInfoBean> getSelectList() {
        ArrayList<HomeBaseInfoBean> temp = adapter.getSelectedItem();
        return temp;
    }

    /**
     * Forwards to the adapter created in initData, so it works only after the constructor. Ticks
     * already present survive a switch to single choice until the next row tap resets them.
     */
    public void setMultipleChoice(boolean choice) {
        mMultipleChoice = choice;
        adapter.setMultipleChoice(mMultipleChoice);
    }

    public void setItemTitle(String title){
        mTitle.setText(title);
    }

    /**
     * Receives the ticked items when the confirm row is pressed. It is set through
     * setOnChangeFamilyListener.
     */
    public interface onConfirmFamilyListener {
        void onConfirmFamily(ArrayList<HomeBaseInfoBean> selectFamilyInfo);
    }

    public void setOnChangeFamilyListener(onConfirmFamilyListener listener) {
        mOnConfirmFamilyListener = listener;
    }

    static class FamilyDialogAdapter<T> extends RecyclerView.Adapter {
        /**
         * Maps each row index to whether it is ticked. reSetCheckMap refills it with false
         * whenever the data changes or a single-choice tap discards earlier ticks.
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
         * Puts false under every index from 0 to size minus 1; for example, two rows give
         * {0=false, 1=false}. When mData is null, the map is left empty.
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
            return new FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder FamilyHolder = (FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder) holder;
            // Every element of mData has to be a HomeBaseInfoBean, or this cast throws
            // ClassCastException.
            HomeBaseInfoBean temp = (HomeBaseInfoBean) mData.get(position);
            showFamilyList(FamilyHolder, position, temp);
            showCheckBox(FamilyHolder, position);
            // A new click listener is attached on each bind, capturing the current position. Each
            // tap triggers notifyDataSetChanged, which rebinds every row and keeps these captured
            // positions in step with the list.
            setListener(this, position, FamilyHolder);
        }

        @Override
        public int getItemCount() {
            if (mData == null) {
                return 0;
            }

            return mData.size();
        }

        private void showFamilyList(FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder holder, int position, HomeBaseInfoBean temp) {
            String homeName = temp.getHomeName();
            holder.homeName.setText(homeName);
            boolean isSelected = isSelected(position);
            // Chooses between two color resources for the name, depending on whether the row is
            // ticked.
            holder.homeName.setTextColor(mContext.getResources().getColor(isSelected ? R.color.color_3699FF : R.color.color_ffffff));
        }

        private void showCheckBox(FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder holder, int position){
            boolean isSelected = isSelected(position);
            if (isSelected){
                holder.checkBoxIv.setChecked(true);
            } else {
                holder.checkBoxIv.setChecked(false);
            }
        }

        /**
         * Only sends the removal notification; the data list and the selection map stay as they
         * were.
         */
        public void remove(int position) {
            notifyItemRemoved(position);
        }

        /**
         * Returns how many map entries are true.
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

                // Asking for an index the map lacks returns a null Boolean, and unboxing it
                // throws. The catch block turns this, or any other exception, into false.
                return mSelectedItems.get(position);
            } catch (Exception e) {
                return false;
            }
        }

        protected void setListener(final FamilyListCheckboxBottomPopup.FamilyDialogAdapter<T> dialogAdapter, final int position, FamilyListCheckboxBottomPopup.FamilyDialogAdapter.ViewHolder holder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked case in single choice, with rows 0 to 2 and row 0 ticked. A tap on
                    // row 2 reads false, resets every entry and stores 2 as true, so only row 2 is
                    // ticked. A tap on row 0 reads true, resets and stores 0 as false, so no row
                    // is ticked. In multiple choice the reset is skipped, and a tap flips just its
                    // own row.
                    boolean isSelected = isSelected(position);

                    if (!mMultipleChoice) {
                        reSetCheckMap();
                    }

                    mSelectedItems.put(position, !isSelected);
                    // The whole list is redrawn because in single choice a tap may clear the tick
                    // on a row other than the tapped one.
                    dialogAdapter.notifyDataSetChanged();
                }
            });
        }

        public void setMultipleChoice(boolean choice) {
            mMultipleChoice = choice;
        }

        /**
         * Iterates the map and adds the mData element at each index whose value is true. A ticked
         * index beyond the current end of mData makes get throw.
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

        public FamilyListCheckboxBottomPopup.FamilyDialogAdapter.OnItemClickListener<T> mOnItemClickListener;

        public void setOnItemClickListener(FamilyListCheckboxBottomPopup.FamilyDialogAdapter.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * A non-null argument overwrites the shared list and resets all ticks to false. A null
         * argument changes nothing but still triggers a redraw.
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

                // Finds each field by id in the row layout item_family_choice_dialog.
                titleLayout = (RelativeLayout) itemView.findViewById(R.id.family_list_title_layout);
                icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
                homeName = (TextView) itemView.findViewById(R.id.family_name_tv_id);
                checkBoxIv = (CheckBox) itemView.findViewById(R.id.selected_family_check_box);
            }
        }
    }
}

/*
 * Shows a list of text entries in a popup that slides up from the bottom and slides back down on
 * dismiss, with a cancel button that closes it. The constructor stores the context and list, then
 * builds the list view and wires the cancel button. Both steps look up views inside the layout
 * returned by onCreateContentView, so they come after super(mContext). Each row is drawn by the
 * inner adapter from the same list. A tap on a row passes the row's view and position to the
 * listener set through setOnItemClickListener.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class MenuBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private RecyclerView mMenuRecyclerView;
    private Button mCancelBtn;
    private MenuRecyclerAdapter menuRecyclerAdapter;
    private ArrayList<String> menuList;

    public MenuBottomPopup(Context mContext, ArrayList<String> menuList) {
        super(mContext);
        this.mContext = mContext;
        this.menuList = menuList;
        initView();
        bindEvent();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Start offset 1f and end offset 0f over 300 ms. The dismiss animation uses the same
        // values swapped, so the popup leaves along the path it came in.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.menu_bottom_popup);
    }

    /**
     * Each row's click handler calls this listener directly, so set it before the popup is shown
     * and rows can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * A vertical LinearLayoutManager stacks rows top to bottom. The adapter receives the same list
     * reference given to the constructor. The divider decoration draws a line between rows.
     */
    private void initView() {
        mCancelBtn = (Button) findViewById(R.id.menu_list_cancel);
        mMenuRecyclerView = (RecyclerView) findViewById(R.id.menu_recycler_view);
        menuRecyclerAdapter = new MenuRecyclerAdapter(mContext, menuList);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(OrientationHelper.VERTICAL);
        mMenuRecyclerView.setLayoutManager(lm);
        mMenuRecyclerView.setAdapter(menuRecyclerAdapter);
        mMenuRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
    }

    /**
     * Cancel only dismisses; it does not notify the item listener.
     */
    private void bindEvent() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Keeps its own context and list fields, which hide the outer popup's fields of the same name
     * inside this class.
     */
    private class MenuRecyclerAdapter
            extends RecyclerView.Adapter<MenuRecyclerAdapter.MyRecyclerHolder> {

        private Context mContext;
        private ArrayList<String> menuList;
        public MenuRecyclerAdapter(Context mContext, ArrayList<String> menuList) {
            this.mContext = mContext;
            this.menuList = menuList;
        }

        @NonNull
        @Override
        public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing viewGroup with attachToRoot false resolves the row layout's size against the
            // RecyclerView, while leaving it to the RecyclerView to attach the row.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.menu_bottom_popup_adapter, viewGroup, false);
            MyRecyclerHolder recyclerHolder = new MyRecyclerHolder(view);
            return recyclerHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyRecyclerHolder myRecyclerHolder, int i) {
            // Copying i into a final local lets the anonymous handler capture it. The handler
            // reports the position the row had when bound; for example, the third entry reports 2.
            final int position = i;
            String itemName = menuList.get(position);
            myRecyclerHolder.nameTextView.setText(itemName);
            myRecyclerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i("click this menu item");
                    mItemClickListener.itemClickListener(view, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of a NullPointerException.
            return menuList != null ? menuList.size() : 0;
        }

        /**
         * Replaces the list reference and redraws every row through notifyDataSetChanged, since no
         * finer-grained change is known.
         */
        public void updateMenu(ArrayList<String> menuList) {
            this.menuList = menuList;
            notifyDataSetChanged();
        }


        public class MyRecyclerHolder extends RecyclerView.ViewHolder {

            public TextView nameTextView;

            public MyRecyclerHolder(@NonNull View itemView) {
                super(itemView);
                nameTextView = (TextView) itemView.findViewById(R.id.menu_list_item_name);
            }
        }
    }

    /**
     * The single method does not use T. Callers receive the tapped row view and its zero-based
     * index in the list.
     */
    public interface OnItemClickListener<T> {
        public void itemClickListener(View view, int pos);
    }
}

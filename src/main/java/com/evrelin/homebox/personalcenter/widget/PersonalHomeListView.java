/*
 * Stacks a two-column RecyclerView of homes above a toggle image, centred horizontally. The
 * adapter starts folded. Tapping the image flips the adapter's fold flag, swaps the icon to match
 * and redraws the rows. setHomeList decides whether the toggle shows and passes the list to the
 * adapter. Item clicks from the adapter go on to the listener given through
 * setOnItemClickListener.
 */
package com.evrelin.homebox.personalcenter.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.personalcenter.adapter.PersonalHomepageHomeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeListView<T> extends LinearLayout {

    private Context context;
    private RecyclerView gridView;
    private ImageView imageView;
    private PersonalHomepageHomeListAdapter adapter;
    /**
     * Null until setOnItemClickListener is called; item clicks before then are dropped.
     */
    private onItemPersonalClickListener listener;

    public PersonalHomeListView(Context context) {
        this(context, null);
    }


    public PersonalHomeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHomeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * 初始化RecyclerView,ImageView
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        //设置水平居中
        setGravity(Gravity.CENTER_HORIZONTAL);
        gridView = new RecyclerView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        // SquareItemDecoration depends on this span count of two when it picks a column from
        // position modulo 2.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        gridView.setLayoutManager(manager);
        //设置item间隔
        gridView.addItemDecoration(new SquareItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.x30)));
        // Starts empty; setHomeList fills it through updateView.
        adapter = new PersonalHomepageHomeListAdapter(context, new ArrayList());
        adapter.setFold(true);
        gridView.setAdapter(adapter);

        imageView = new ImageView(context);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sets the gap between the grid and the toggle; the float from getDimension is cut down to
        // a whole number.
        params1.topMargin = (int) getResources().getDimension(R.dimen.y17);
        imageView.setLayoutParams(params1);

        addView(gridView);
        addView(imageView);


        adapter.setOnItemClicklistener(new PersonalHomepageHomeListAdapter.onItemClickListener() {

            @Override
            public void onItemClick(int index) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag flips first, so setImageViewDrawable picks the icon for the new state;
                // then notifyDataSetChanged rebuilds the rows under that state.
                adapter.setFold(!adapter.isFold());
                setImageViewDrawable();
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Casting to T does nothing at runtime. If the type differs from the one given to setHomeList,
     * the ClassCastException comes up where the caller uses the result.
     */
    public T getItem(int pos){
        return (T) adapter.getItem(pos);
    }


    public void setOnItemClickListener(onItemPersonalClickListener listener) {
        this.listener = listener;
    }

    private void setImageViewDrawable() {
        // Shows family_more while folded and family_hidemore while expanded.
        imageView.setImageResource(adapter.isFold() ? R.drawable.family_more : R.drawable.family_hidemore);
    }

    /**
     * Null throws NullPointerException. The toggle shows only when the list is longer than
     * adapter.SHOW_FOLD_COUNT. With a limit of 2, three homes show it and two hide it.
     */
    public void setHomeList(List<T> list) {
        if (list != null) {
            if (list.size() <= adapter.SHOW_FOLD_COUNT) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // The icon follows the adapter's current fold flag, which setHomeList leaves
                // unchanged, so an expanded list stays expanded after new data arrives.
                setImageViewDrawable();
            }

            adapter.updateView(list);
        } else {
            throw new NullPointerException("homelist data is null");
        }
    }

    public interface onItemPersonalClickListener {
        void onItemClick(int position);
    }

    public class SquareItemDecoration extends RecyclerView.ItemDecoration {
        //设置间距
        private int itemSpace;

        public SquareItemDecoration(int itemSpace) {
            this.itemSpace = itemSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = itemSpace / 2;
            outRect.top = itemSpace / 2;
            outRect.right = 0;
            outRect.left = 0;
            //判断是否为偶数
            int column = parent.getChildAdapterPosition(view) % 2;
            if (column == 0) {
                outRect.right = itemSpace / 2;
            } else if (column == 1) {
                outRect.left = itemSpace / 2;
            }
        }
    }
}

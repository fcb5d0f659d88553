/*
 * Compound view for a horizontal strip of people cards, with a title and a hide control. initView
 * finds the children and gives the RecyclerView a horizontal layout manager, a spacing decoration
 * and a MomentMayKonwAdapter. It then loads built-in sample data. Callers may replace the cards
 * with setData once construction has finished.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.adapter.MomentMayKonwAdapter;
import com.evrelin.homebox.moments.utils.HorizontalSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewMomentMayKnow extends FrameLayout {

    private Context context;

    public ViewMomentMayKnow(@NonNull Context context) {
        this(context, null);
    }

    public ViewMomentMayKnow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMomentMayKnow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initView, which needs the context for the layout manager, the x60 spacing
        // dimension and the adapter.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_moment_may_know, this, true);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.item_moment_may_know_tv_title);
        linNotShow = findViewById(R.id.item_moment_may_know_lin_notshow);
        recyclerInfo = findViewById(R.id.item_moment_may_know_recycler_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerInfo.setLayoutManager(layoutManager);
        // The float pixel size from getDimension is truncated to an int for the decoration.
        recyclerInfo.addItemDecoration(new HorizontalSpacingDecoration((int) context.getResources().getDimension(R.dimen.x60)));
        adapter = new MomentMayKonwAdapter(context);
        recyclerInfo.setAdapter(adapter);
        setData(getData());
    }

    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // A new map on each pass keeps the eight cards separate; the index suffix makes the
            // names and descriptions run from 0 to 7.
            Map<String, Object> map = new HashMap<>();
            map.put("drawable", R.mipmap.header);
            map.put("name", "王小梅" + i);
            map.put("desc", "王小梅的亲友" + i);
            data.add(map);
        }

        return data;
    }

    public void setData(List<Map<String, Object>> datas) {
        // Delegates to the adapter, which clears its list before copying, so the strip shows only
        // the new entries.
        adapter.setData(datas);
    }

    private TextView tvTitle;

    private LinearLayout linNotShow;

    private RecyclerView recyclerInfo;

    private MomentMayKonwAdapter adapter;

}

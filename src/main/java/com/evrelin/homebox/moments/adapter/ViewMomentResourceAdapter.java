/*
 * Shows a list of drawable ids in a grid, one square picture per id. setData replaces the
 * adapter's own list and tells the grid to redraw. getView reuses a recycled ImageView and only
 * sets its picture.
 */
package com.evrelin.homebox.moments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrelin.homebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for the pictures of a moment. Each item is a drawable resource id shown as a
 * square-cropped picture.
 */
public class ViewMomentResourceAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> data = new ArrayList<>();

    public ViewMomentResourceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until setData is
     * called again. A null list throws from addAll.
     */
    public void setData(List<Integer> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            // The dimension is cut to whole pixels, e.g. 88.5 becomes 88, and is used for both
            // width and height.
            int size = (int) context.getResources().getDimension(R.dimen.moment_resource_size);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(data.get(position));
        return imageView;
    }
}

/*
 * Serves three fixed rows, one refresh-info view and then two normal moments, chosen by ROWS. Each
 * row's type is its ROWS entry, so a recycled convertView always belongs to the same kind. It is
 * returned untouched, because the widgets fill themselves.
 */
package com.evrelin.homebox.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrelin.homebox.personalcenter.widget.ItemPersonalMomentDynNormal;
import com.evrelin.homebox.personalcenter.widget.ViewPersonalMomentResourceRefreshInfo;

/**
 * Rows of a member's moments page: an update of the family album, then the member's moments.
 * Each row is one of the personal moments widgets, which fill themselves.
 */
public class PersonalMomentDynAdapter extends BaseAdapter {
    private static final int TYPE_REFRESH_INFO = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Changing rows means editing this array. A new kind also needs a constant, a branch in
     * getView and a higher getViewTypeCount.
     */
    private static final int[] ROWS = {TYPE_REFRESH_INFO, TYPE_NORMAL, TYPE_NORMAL};

    private Context context;

    public PersonalMomentDynAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ROWS.length;
    }

    @Override
    public Object getItem(int position) {
        return ROWS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Types 0 and 1 are used, so the count is 2; every value in ROWS must stay below it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ROWS[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        if (getItemViewType(position) == TYPE_REFRESH_INFO) {
            return new ViewPersonalMomentResourceRefreshInfo(context);
        }
        return new ItemPersonalMomentDynNormal(context);
    }
}

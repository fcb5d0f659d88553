/*
 * Serves a fixed list of five rows whose kinds come from ROWS: head, may-know, refresh info and
 * two normal moments. Each row's view type is its ROWS entry, so ListView recycles a view only
 * into a row of the same kind. getView can therefore hand back convertView untouched, because the
 * widgets draw their own content.
 */
package com.evrelin.homebox.moments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrelin.homebox.moments.widget.ItemMomentDynNormal;
import com.evrelin.homebox.moments.widget.ViewMomentHead;
import com.evrelin.homebox.moments.widget.ViewMomentMayKnow;
import com.evrelin.homebox.moments.widget.ViewMomentResourceRefreshInfo;

/**
 * Rows of the moments page: the header, the people one may know, then the family updates and
 * the moments. Each row is one of the moments widgets, which fill themselves.
 */
public class MomentDynAdapter extends BaseAdapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_MAY_KNOW = 1;
    private static final int TYPE_REFRESH_INFO = 2;
    private static final int TYPE_NORMAL = 3;

    /**
     * Rows in display order. A new row means a new entry here, and a new kind also needs a
     * constant, a case in getView and a higher getViewTypeCount.
     */
    private static final int[] ROWS = {TYPE_HEAD, TYPE_MAY_KNOW, TYPE_REFRESH_INFO, TYPE_NORMAL, TYPE_NORMAL};

    private Context context;

    public MomentDynAdapter(Context context) {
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
        // ListView indexes its recycled views by type, so every value in ROWS must be below this
        // count.
        return 4;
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
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                return new ViewMomentHead(context);
            case TYPE_MAY_KNOW:
                return new ViewMomentMayKnow(context);
            case TYPE_REFRESH_INFO:
                return new ViewMomentResourceRefreshInfo(context);
            default:
                return new ItemMomentDynNormal(context);
        }
    }
}

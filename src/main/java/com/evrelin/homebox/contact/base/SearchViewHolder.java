/*
 * Holds the search row's LinearLayout, looked up once by id at construction so binding code can
 * reuse it without another lookup.
 */
package com.evrelin.homebox.contact.base;

import android.view.View;
import android.widget.LinearLayout;

import com.evrelin.homebox.R;

public class SearchViewHolder extends BaseRvAdapter.BaseViewHolder {

    public LinearLayout mSearch;

    public SearchViewHolder(View itemView) {
        super(itemView);
        mSearch = (LinearLayout) itemView.findViewById(R.id.search_layout);
    }

}

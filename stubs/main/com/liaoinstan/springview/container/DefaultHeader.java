// Stand-in for SpringView's DefaultHeader: the text shown above the list while it is pulled down.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;

public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        // The text stays the same for the whole pull, while SpringView's DefaultHeader changes its
        // text and turns an arrow as the pull goes on.
        setText("\u4e0b\u62c9\u5237\u65b0");
        setGravity(Gravity.CENTER);
        setHeight(DensityUtil.dp2px(60));
    }
}

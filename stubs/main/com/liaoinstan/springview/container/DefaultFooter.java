// Stand-in for SpringView's DefaultFooter: the text shown below the list while it is pulled up.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;

public class DefaultFooter extends TextView {
    public DefaultFooter(Context context) {
        this(context, null);
    }

    /** Inflated from a layout (activity_edit_album places one below the list). */
    public DefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text stays the same for the whole pull, while SpringView's DefaultFooter changes its
        // text as the pull goes on.
        setText("\u4e0a\u62c9\u52a0\u8f7d");
        setGravity(Gravity.CENTER);
        setHeight(DensityUtil.dp2px(60));
    }
}

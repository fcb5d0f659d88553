/*
 * A GridView that asks for all the height its rows need instead of the height its parent offers,
 * so it can sit inside a scrolling parent and lay out every row.
 */
package com.evrelin.homebox.personalcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PersonalHomeListGridView extends GridView {

    public PersonalHomeListGridView(Context context) {
        this(context, null);
    }

    public PersonalHomeListGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public PersonalHomeListGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalHomeListGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

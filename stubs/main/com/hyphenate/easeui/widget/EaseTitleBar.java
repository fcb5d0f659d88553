// Stand-in for EaseUI's EaseTitleBar: the base view of the app's chat title bar.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseTitleBar extends RelativeLayout {

    /**
     * Has no title text and no left or right buttons, unlike EaseUI's title bar.
     */
    public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

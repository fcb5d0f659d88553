/*
 * Title bar for chat screens built on EaseTitleBar; each constructor funnels into the
 * three-argument one, which stores the context and then runs initView.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.easeui.widget.EaseTitleBar;

public class ChatTitleBar extends EaseTitleBar {
    private Context context;

    public ChatTitleBar(Context context) {
        // Delegates with null attributes and style 0 so that all setup happens in one constructor.
        this(context, null);
    }

    public ChatTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {

    }
}

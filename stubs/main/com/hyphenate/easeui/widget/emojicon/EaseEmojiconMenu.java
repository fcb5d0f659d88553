// Stand-in for EaseUI's EaseEmojiconMenu: the emoji panel. init lays the emojis of each group out
// as a grid of tappable text cells followed by a delete cell, and reports taps to the listener.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final int COLUMNS = 7;

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out every group in one grid, with no group tabs or paging. EaseUI's menu puts each
     * group on its own pages behind a tab bar.
     */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        removeAllViews();
        LinearLayout row = null;
        int count = 0;
        for (EaseEmojiconGroupEntity group : groups) {
            for (final EaseEmojicon emojicon : group.getEmojiconList()) {
                row = addCell(row, count++, emojicon.getEmojiText(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onExpressionClicked(emojicon);
                        }
                    }
                });
            }
        }
        addCell(row, count, "\u232B", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
    }

    private LinearLayout addCell(LinearLayout row, int index, String text, OnClickListener onClick) {
        if (row == null || index % COLUMNS == 0) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cell.setOnClickListener(onClick);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }
}

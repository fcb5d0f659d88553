/*
 * Builds the side index from a fixed alphabet or from the tags the rows carry, tags and sorts the
 * rows so each tag forms one run, and maps touches to index entries. setmSourceDatas runs tagDatas
 * or sortDatas and then initIndexDatas, so flags such as setSourceDatasAlreadySorted must be set
 * before the rows are handed over. mIndexDatas feeds both onDraw and onTouchEvent, and both split
 * the padded height into equal slots, one per entry. A touch marks its entry and scrolls the
 * LinearLayoutManager to the first row with that tag, shifted by the header count.
 */
package com.evrelin.homebox.contact.view.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.homebox.contact.view.indexbar.bean.BaseIndexBean;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Letter index beside a list. It gives the rows it is handed their index tags (first letter of
 * their pinyin, "#" for the rest) and sorts them; touching a letter scrolls the list to the first
 * row with that tag and marks the letter. updateIndex marks the letter of the row on top.
 */
public class IndexBar extends View {

    private static final String HOME = "home";
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts as the full alphabet so the bar can draw before any rows arrive; initIndexDatas
     * rebuilds it in place.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(LETTERS));
    /**
     * Kept by reference and sorted in place, so the caller's list sees the new order; scrollTo
     * takes positions from it.
     */
    private List<? extends BaseIndexBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private boolean isNeedRealIndex;
    private boolean isNeedShowHome;
    private boolean isSourceDatasAlreadySorted;
    private int mHeaderViewCount;
    /**
     * Tag drawn in the highlight color; both touches and updateIndex set it.
     */
    private String mSelectedIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /** Shows only the letters the rows have, instead of A to Z and #. */
    public void setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        initIndexDatas();
    }

    /** Lists the "home" rows' tag first in the index. */
    public void setNeedShowHome() {
        this.isNeedShowHome = true;
        // Nothing turns this back off, so from here on every rebuild puts the home entry in slot
        // 0.
        initIndexDatas();
    }

    public void setSourceDatasAlreadySorted(boolean alreadySorted) {
        this.isSourceDatasAlreadySorted = alreadySorted;
    }

    /** Rows of the list before the first indexed row (list headers). */
    public void setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
    }

    public void setmSourceDatas(List<? extends BaseIndexBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        // Rows that are already sorted only get their tags and keep the caller's order; other rows
        // are tagged and then sorted by rank.
        if (isSourceDatasAlreadySorted) {
            tagDatas(sourceDatas);
        } else {
            sortDatas(sourceDatas);
        }
        initIndexDatas();
    }

    /**
     * Gives the rows their tags and sorts them in place by tag: preset tags first, then A to Z,
     * then #. The sort is stable, so rows of one tag keep their order (as sortFriendHomeData does,
     * which lists kept beside these rows rely on).
     */
    public void sortDatas(List<? extends BaseIndexBean> datas) {
        if (datas == null) {
            return;
        }
        tagDatas(datas);
        Collections.sort(datas, new Comparator<BaseIndexBean>() {
            @Override
            public int compare(BaseIndexBean a, BaseIndexBean b) {
                // rank is always between 0 and 27, so the subtraction cannot overflow.
                return rank(a.getSuspensionTag()) - rank(b.getSuspensionTag());
            }
        });
    }

    /** Marks the letter of the row at the top of the list. */
    public void updateIndex(String tag) {
        // Null tags are ignored, and an unchanged tag skips the redraw, so this can be called on
        // every scroll.
        if (tag != null && !tag.equals(mSelectedIndex)) {
            mSelectedIndex = tag;
            invalidate();
        }
    }

    /**
     * Orders tags: 0 for null or any tag that is not one character long (preset tags such as
     * home), 1 to 26 for A to Z, and 27 for # or any other single character. For example, "home"
     * gives 0, "C" gives 3 and "#" gives 27.
     */
    private static int rank(String tag) {
        if (tag == null || tag.length() != 1) {
            return 0;
        }
        char c = tag.charAt(0);
        return c >= 'A' && c <= 'Z' ? c - 'A' + 1 : 27;
    }

    private static void tagDatas(List<? extends BaseIndexBean> datas) {
        if (datas == null) {
            return;
        }
        for (BaseIndexBean bean : datas) {
            String tag = bean.getSuspensionTag();
            // A preset tag of several characters is kept; null and one-character tags are worked
            // out again from the target.
            if (tag != null && rank(tag) == 0) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            // An empty or null target gets #; otherwise the first character of the uppercased
            // pinyin decides, with A to Z kept and anything else becoming #.
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    private static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                sb.append(Pinyin.toPinyin(text.charAt(i)));
            }
        }
        // Uppercased so the A to Z test in tagDatas matches.
        return sb.toString().toUpperCase();
    }

    private void initIndexDatas() {
        mIndexDatas.clear();
        if (isNeedShowHome) {
            mIndexDatas.add(HOME);
        }
        if (isNeedRealIndex) {
            if (mSourceDatas != null) {
                for (BaseIndexBean bean : mSourceDatas) {
                    String tag = bean.getSuspensionTag();
                    // Only tags of rank above 0 are added, each once, in the order the rows first
                    // show them; with sorted rows this gives A to Z with # last.
                    if (tag != null && rank(tag) != 0 && !mIndexDatas.contains(tag)) {
                        mIndexDatas.add(tag);
                    }
                }
            }
        } else {
            mIndexDatas.addAll(Arrays.asList(LETTERS));
        }
        invalidate();
    }

    private float itemHeight() {
        // At least 1, so an empty index never divides by zero.
        int count = Math.max(mIndexDatas.size(), 1);
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            String index = mIndexDatas.get(i);
            mPaint.setColor(index.equals(mSelectedIndex) ? Color.parseColor("#3699FF") : Color.parseColor("#858DA1"));
            // Centres the text in its slot. With a slot height of 40, font top -12 and bottom 3,
            // the baseline of slot i is 40*i + (40-3+12)/2 = 40*i + 24.5 below the top padding.
            float baseline = getPaddingTop() + h * i + (h - fm.bottom - fm.top) / 2;
            // The home entry is drawn as a single glyph instead of its word.
            canvas.drawText(HOME.equals(index) ? "\u2302" : index, getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // Finds the slot from the touch height. With 270 px, no padding and 27 entries,
                // each slot is 10 px, so y = 95 gives slot 9, which is J.
                int i = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Clamped so that drags above or below the bar land on the first or last entry.
                i = Math.max(0, Math.min(i, mIndexDatas.size() - 1));
                String index = mIndexDatas.get(i);
                mSelectedIndex = index;
                invalidate();
                scrollTo(index);
                return true;
            // Up and cancel events go to View, and the mark stays on the last touched entry.
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(String index) {
        // Without a layout manager or rows, a touch only marks the entry.
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (index.equals(mSourceDatas.get(i).getSuspensionTag())) {
                // Row i sits below mHeaderViewCount header rows, and offset 0 puts it at the top
                // of the list.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}

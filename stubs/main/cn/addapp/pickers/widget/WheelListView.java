// Stand-in for the AddApp pickers' WheelListView: a list showing its items as a wheel of 2 * offset + 1 rows
// with the selected one in the middle between two lines; a scroll snaps to a row and a tap picks a row, and
// either tells the OnWheelChangeListener.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

public class WheelListView extends ListView {
    public interface OnWheelChangeListener {
        void onItemSelected(int position, String item);
    }

    private String[] mItems = new String[0];
    private int mOffset = 1;
    private int mSelectedIndex;
    private int mTextColor = 0xFF999999;
    private int mSelectedTextColor = 0xFF000000;
    private float mTextSize = 16 * 3;
    private float mSelectTextSize = 18 * 3;
    private LineConfig mLineConfig = new LineConfig();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelChangeListener mListener;
    private final WheelAdapter mAdapter = new WheelAdapter();

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(mAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - mOffset;
                if (index >= 0 && index < mItems.length) {
                    select(index, true);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE || getChildCount() == 0) {
                    return;
                }
                View first = getChildAt(0);
                int index = getFirstVisiblePosition() + (-first.getTop() > first.getHeight() / 2 ? 1 : 0);
                select(Math.min(Math.max(index, 0), mItems.length - 1), true);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** The items; offset is how many rows show above and below the selected one. */
    public void setItems(String[] items, int offset) {
        mItems = items;
        mOffset = offset;
        mSelectedIndex = Math.min(mSelectedIndex, Math.max(0, items.length - 1));
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setTextSize(float px) {
        mTextSize = px;
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectTextSize(float px) {
        mSelectTextSize = px;
        mAdapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig config) {
        mLineConfig = config;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.length) {
            select(index, true);
        }
    }

    private void select(int index, boolean notify) {
        mSelectedIndex = index;
        setSelectionFromTop(index, 0);
        mAdapter.notifyDataSetChanged();
        if (notify && mListener != null) {
            mListener.onItemSelected(index, mItems[index]);
        }
    }

    private int rowHeight() {
        return (int) (mSelectTextSize * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * (mOffset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mLinePaint.setColor(mLineConfig.getColor());
        mLinePaint.setAlpha(mLineConfig.getAlpha());
        mLinePaint.setStrokeWidth(mLineConfig.getThick());
        float top = rowHeight() * mOffset;
        float bottom = top + rowHeight();
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mItems.length + mOffset * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - mOffset;
            return index >= 0 && index < mItems.length ? mItems[index] : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            view.setGravity(Gravity.CENTER);
            boolean selected = position - mOffset == mSelectedIndex;
            view.setText((String) getItem(position));
            view.setTextColor(selected ? mSelectedTextColor : mTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectTextSize : mTextSize);
            return view;
        }
    }
}

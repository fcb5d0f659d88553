/*
 * Shows the load-more state in a swipe-to-load footer using a text label, a progress bar and a
 * success icon. Each overridden SwipeLoadMoreFooterLayout callback sets which of these is visible
 * and what the label says. The label changes on a pull-distance threshold read from a dimension
 * resource.
 */
package com.evrelin.homebox.homepage.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.evrelin.homebox.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    /**
     * Pixel threshold read once in the constructor; onMove compares the pull offset against it to
     * pick the label.
     */
    private int mFooterHeight;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.y100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The callbacks below use these three views without null checks, so the footer must be
        // inflated from a layout that contains these ids.
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // After loading completes, further moves leave the views as onComplete set them.
        if (!isComplete) {
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The threshold is met when y is at or below -mFooterHeight. For example, with a
            // height of 100 and y = -120, 120 >= 100 selects the first label.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText("加载更多");
        } else {
                tvLoadMore.setText("上拉加载");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("加载中...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // The label keeps the loading text; only the progress bar and the success icon swap.
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(GONE);
    }
}

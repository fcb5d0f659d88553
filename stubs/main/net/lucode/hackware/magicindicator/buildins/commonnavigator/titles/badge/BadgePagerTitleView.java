// Stand-in for MagicIndicator's BadgePagerTitleView: a frame around an inner tab title, passing it the
// selection changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (mInner instanceof View) {
            removeView((View) mInner);
        }
        mInner = inner;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * This stub has no badge, so selection only reaches the inner title; MagicIndicator's
     * BadgePagerTitleView can also remove its badge on selection when auto-cancel is set.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInner != null) {
            mInner.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInner != null) {
            mInner.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}

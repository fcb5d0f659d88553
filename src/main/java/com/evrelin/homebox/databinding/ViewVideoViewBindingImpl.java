/*
 * Connects the R.layout.view_video_view hierarchy to its base binding. mapBindings fills eleven
 * slots, finding the root by its tag and the ten children by id. The private constructor casts
 * each slot to the type the base constructor expects. The layout has no data expressions, so
 * invalidateAll only sets bit 0x1, executeBindings only clears it, and hasPendingBindings reports
 * whether that bit is still set.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class ViewVideoViewBindingImpl extends ViewVideoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow this put order, from video_container in slot 1 to loading_img_anim
        // in slot 10. The indexes in the constructor below depend on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.img_thumb, 2);
        sViewsWithIds.put(R.id.img_center_play, 3);
        sViewsWithIds.put(R.id.layout_video_progress, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.video_seek_bar, 6);
        sViewsWithIds.put(R.id.tv_video_progress, 7);
        sViewsWithIds.put(R.id.loading_line, 8);
        sViewsWithIds.put(R.id.loading_layout_anim, 9);
        sViewsWithIds.put(R.id.loading_img_anim, 10);
    }

    private final android.widget.RelativeLayout mboundView0;

    public ViewVideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class parameter order, not slot order. For example,
        // imgCenterPlay comes from slot 3 and imgThumb from slot 2; both are ImageViews, so a
        // wrong index here would not fail the cast.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.ImageView) bindings[10],
                (android.widget.FrameLayout) bindings[9],
                (com.evrelin.homebox.common.view.BothLineProgress) bindings[8],
                (android.widget.TextView) bindings[7],
                (android.view.TextureView) bindings[1],
                (android.widget.SeekBar) bindings[6]);

        // The root RelativeLayout is held only privately and is the one view whose tag is cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the single refresh bit and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock is all this pass does; no view is
            // written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}

/*
 * Connects the R.layout.view_upload_more_picture hierarchy to its base binding by locating nine
 * views and handing them over. No view in the layout is driven by data, so the dirty-flag cycle
 * only records and clears a single refresh bit. The public constructor asks mapBindings for the
 * views, and the private one casts each slot to its type in the order the base constructor
 * expects. invalidateAll then requests the first binding pass, which writes nothing.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class ViewUploadMorePictureBindingImpl extends ViewUploadMorePictureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each child is found by id, from rl_title in slot 1 to upload in slot 8. Slot 0 is kept
        // for the root, which is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.Rectangle_view, 2);
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.location_picture_layout, 4);
        sViewsWithIds.put(R.id.photo1, 5);
        sViewsWithIds.put(R.id.photo2, 6);
        sViewsWithIds.put(R.id.photo3, 7);
        sViewsWithIds.put(R.id.upload, 8);
    }

    private final android.widget.RelativeLayout mboundView0;

    public ViewUploadMorePictureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewUploadMorePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: RectangleView comes from slot 2 and rlTitle
        // from slot 1. Reordering sViewsWithIds therefore requires matching changes to these
        // indexes.
        super(bindingComponent, root, 0,
                (android.view.View) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (com.evrelin.homebox.album.view.SelectableImageView) bindings[5],
                (com.evrelin.homebox.album.view.SelectableImageView) bindings[6],
                (com.evrelin.homebox.album.view.SelectableImageView) bindings[7],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[8]);

        // Only the root is held privately and has its tag cleared; the children found by id keep
        // their tags.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no binding expression reads it. It only keeps
            // hasPendingBindings true until the next pass.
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
            // Taking and zeroing the flags under the lock is the whole pass; no view is written.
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

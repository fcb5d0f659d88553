/*
 * Wraps an inflated uploaded-picture tree. mapBindings fills seven slots, the root plus six views
 * found by id, and the constructor hands the six views to the parent in its parameter order. The
 * dirty flag records only that a pass is owed: invalidateAll sets it and executeBindings clears it
 * without touching any view.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * No variables: executeBindings only clears the flags.
 */
public class ItemHomepageNetPictureBindingImpl extends ItemHomepageNetPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold img_photo, loading_line, loading_layout_anim, loading_img_anim,
        // tv_family_name and dyn_menu; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.img_photo, 1);
        sViewsWithIds.put(R.id.loading_line, 2);
        sViewsWithIds.put(R.id.loading_layout_anim, 3);
        sViewsWithIds.put(R.id.loading_img_anim, 4);
        sViewsWithIds.put(R.id.tv_family_name, 5);
        sViewsWithIds.put(R.id.dyn_menu, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemHomepageNetPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomepageNetPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor: dyn_menu from slot 6 comes first,
        // then slot 1, 4, 3, 2 and 5.
        super(bindingComponent, root, 0
            , (com.evrelin.homebox.homepagenew.view.view.DynMenu) bindings[6]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.evrelin.homebox.common.view.BothLineProgress) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first and only pass needed after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so any id returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock is the whole pass and makes hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Implements the ResourceVo binding for popup_picture_info over a single root LinearLayout, with
 * no mapped children or includes. A resource arrives through setRes, either directly or through
 * setVariable with id 1. Either path stores mRes, sets bit 0x1, notifies property listeners and
 * requests a rebind. invalidateAll sets 0x2 so a full pass is pending, and executeBindings later
 * takes all the flags under the lock and clears them.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 res set, 0x2 full rebind. ResourceVo offers no detail to show yet, so
 * executeBindings only clears the flags.
 */
public class PopupPictureInfoBindingImpl extends PopupPictureInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupPictureInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PopupPictureInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending res bit is dropped and only the
                // full-rebind bit 0x2 remains.
                mDirtyFlags = 0x2L;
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
        // 1 is the id used for res here, the same one setRes passes to notifyPropertyChanged; any
        // other id returns false.
        if (1 == variableId) {
            setRes((com.evrelin.homebox.network.model.resource_info.ResourceVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRes(@Nullable com.evrelin.homebox.network.model.resource_info.ResourceVo Res) {
        this.mRes = Res;
        synchronized(this) {
            // Example: right after construction the flags hold 0x2, so setRes makes them 0x3; the
            // next executeBindings reads 0x3 and leaves 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks added with addOnPropertyChangedCallback that res changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No ResourceVo fields are observed, so a change inside the object does not trigger a
        // rebind; only a new setRes call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): res
        flag 1 (0x2L): null
    flag mapping end*/
}

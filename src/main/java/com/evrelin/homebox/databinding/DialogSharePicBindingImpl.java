/*
 * Builds the dialog_share_pic binding from an inflated view tree and keeps one dirty flag so the
 * library's rebind cycle has something to clear. The public constructor collects the views into an
 * array, and the private one casts them into the base fields, tags the root and invalidates.
 * Invalidation schedules one executeBindings pass that only resets the flag, because the layout
 * binds no expressions.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import com.evrelin.homebox.R;

public class DialogSharePicBindingImpl extends DialogSharePicBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array filled by mapBindings; every slot must stay below
     * the count of 4 passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the other views are found by id.
        sViewsWithIds.put(R.id.btn_share, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.rv_pics, 3);
    }
    private final android.widget.LinearLayout mboundView0;

    public DialogSharePicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns an array of 4 entries: slot 0 for the
        // root and slots 1 to 3 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSharePicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the inflater left on the root, then setRootTag stores this binding
        // on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0; hasPendingBindings then reports
                // true until executeBindings runs after requestRebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound from expressions.
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call lowers it to 0x1 before
     * any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Switches the selection look of an image. When selected is true, the mask view and the selection
 * icon are shown; otherwise both are set to GONE. setSelected stores the flag, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2 to force a full pass. executeBindings consumes
 * both bits and writes the visibility of the two views. The image view is found by its id rather
 * than bound, so this class never changes it.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class ViewSelectableImageViewBindingImpl extends ViewSelectableImageViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // R.id.img is mapped to slot 3, so mapBindings finds it by id. Slots 0 to 2 hold the
        // tagged root, mask and icon views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 3);
    }

    public ViewSelectableImageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSelectableImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3],
                (android.widget.RelativeLayout) bindings[0],
                (android.view.View) bindings[1],
                (android.widget.ImageView) bindings[2]);

        // Only the three tagged views have their tags cleared; img was found by id and keeps its
        // own tag.
        this.layout.setTag(null);
        this.maskView.setTag(null);
        this.selected.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 19 matches the id that setSelected reports. The value is cast to Boolean and unboxed,
        // so a non-Boolean object throws ClassCastException and null throws NullPointerException.
        if (19 == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        int selectedViewVISIBLEViewGONE = 0;

        long dirtyFlagsLocal = dirtyFlags & 0x3L;

        if (dirtyFlagsLocal != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= selected ? 0x8L : 0x4L;
            }
            // Example: after setSelected(false) the flags are 0x1, so both views get View.GONE. A
            // later invalidateAll with the flag still false writes GONE again.
            selectedViewVISIBLEViewGONE = ((selected) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views receive one shared visibility value, so the mask and the icon always
            // appear or disappear together.
            this.maskView.setVisibility(selectedViewVISIBLEViewGONE);
            this.selected.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

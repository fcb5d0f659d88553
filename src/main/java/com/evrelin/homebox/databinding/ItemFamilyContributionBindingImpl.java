/*
 * Fills a two-text row from a ContributionVo model. setModel and invalidateAll set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then writes the model's user name and contribution into the two TextViews. The lock
 * guards only mDirtyFlags, so a setter can overlap a pass without its bit being lost.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 model set, 0x2 full rebind. Either one writes the member's name and
 * contribution count into the row.
 */
public class ItemFamilyContributionBindingImpl extends ItemFamilyContributionBinding {

    /**
     * Both lookup tables are null: there are no included layouts, and every bound view is reached
     * by slot rather than by id.
     */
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
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemFamilyContributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the user-name TextView, 2 the contribution
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFamilyContributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is watched and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view has been mapped into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the row is written even if no model is ever set; with no model
        // both texts become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 already rebinds everything and makes a
                // pending 0x1 redundant.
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
        // Only this id is accepted, the same one setModel passes to notifyPropertyChanged; any
        // other id returns false. A value of another type under this id throws ClassCastException
        // at the cast.
        if (18 == variableId) {
            setModel((com.evrelin.homebox.network.model.familycontributions.ContributionVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evrelin.homebox.network.model.familycontributions.ContributionVo Model) {
        // The field is written before the bit is set under the lock, so a pass that takes the 0x1
        // bit also sees this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setModel arriving mid-pass sets a fresh bit and
            // schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrelin.homebox.network.model.familycontributions.ContributionVo model = mModel;
        java.lang.String userName = null;
        java.lang.String contribution = null;
        // 0x3 covers both bits. Example: after setModel on a model with contribution 12, flags are
        // 0x1; 0x1 & 0x3 is nonzero, so the name is written and the second view shows "12".
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves both locals null, so both views are cleared instead of keeping
            // the previous row's text.
            if (model != null) {
                userName = model.getUserName();
                contribution = java.lang.String.valueOf(model.getContribution());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contribution);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

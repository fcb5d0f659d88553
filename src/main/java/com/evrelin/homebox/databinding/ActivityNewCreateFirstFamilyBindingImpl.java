/*
 * Binds the create-first-family screen's views and nothing else. Its constructor has mapBindings
 * fill a ten-slot array from the root and the id map, then passes slots 1–9 to the base class in
 * that class's parameter order and keeps slot 0, the root LinearLayout, for itself. No variables
 * or observable fields are bound, so the dirty-flag cycle only sets and clears one bit.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import com.evrelin.homebox.R;

public class ActivityNewCreateFirstFamilyBindingImpl extends ActivityNewCreateFirstFamilyBinding  {

    /**
     * Null because the layout includes no sub-layouts, so mapBindings has nothing to bind
     * separately.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings stores the view it
        // finds with that id in that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the other views are found by id.
        sViewsWithIds.put(R.id.btn_modify_family_name, 1);
        sViewsWithIds.put(R.id.et_family_name, 2);
        sViewsWithIds.put(R.id.icon_back, 3);
        sViewsWithIds.put(R.id.indicator_00, 4);
        sViewsWithIds.put(R.id.indicator_01, 5);
        sViewsWithIds.put(R.id.indicator_02, 6);
        sViewsWithIds.put(R.id.indicator_03, 7);
        sViewsWithIds.put(R.id.indicator_04, 8);
        sViewsWithIds.put(R.id.vp_intro, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewCreateFirstFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten is the root's slot 0 plus slots 1 to 9, so it must stay one more than the highest
        // slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNewCreateFirstFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false; the casts must follow the slot numbers in sViewsWithIds, for example
        // bindings[2] is et_family_name and so must be cast to EditText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped; setRootTag then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, meaning a full rebind; it replaces the
                // initial all-ones value rather than adding to it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending; executeBindings is the only place the
            // mask goes back to 0.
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
        // Nothing is observed, because the local field count passed to the base class is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared under the same lock the other methods use, so a concurrent
        // invalidateAll is either seen by this pass or leaves its bit for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound from expressions.
    }
    /**
     * Starts as all ones, so any check reports pending work; the constructor's invalidateAll then
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

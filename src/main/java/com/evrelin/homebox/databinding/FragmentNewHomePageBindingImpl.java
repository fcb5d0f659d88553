/*
 * Concrete binding for fragment_new_home_page that only maps views: ids place the refresh layout,
 * RecyclerView and button into slots 1 to 3, and the RelativeLayout root sits in slot 0. No
 * expressions are bound. A single dirty flag lets a binding pass run and report that it has
 * finished; executeBindings only clears it.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class FragmentNewHomePageBindingImpl extends FragmentNewHomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; every view other than the root is found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_fresh_layout, 1);
        sViewsWithIds.put(R.id.rv_dyn, 2);
        sViewsWithIds.put(R.id.upload_layout, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with all bits set; after construction only invalidateAll sets it again, to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root was found through its tag during mapping; the tag is cleared once the root is
        // stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flag under the lock is all a pass does; after it,
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Shows or hides a text view of fragment_notificaion according to isNoData. The constructor
 * collects the layout's four views into an array by index, passes the list and SpringView to the
 * parent, then calls invalidateAll. setIsNoData and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the same lock and
 * applies the visibility.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

public class FragmentNotificaionBindingImpl extends FragmentNotificaionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 of the bindings array come from these ids. The root and the text view take
        // slots 0 and 1 and are matched through their view tags, which the constructor then
        // clears.
        sViewsWithIds.put(com.evrelin.homebox.R.id.spring_view, 2);
        sViewsWithIds.put(com.evrelin.homebox.R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentNotificaionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of slots in the bindings array, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNotificaionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SpringView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view while the array was being filled.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass so the text view's visibility matches the initial false value of
        // mIsNoData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it instead of OR-ing drops other pending
                // bits, since a full rebind covers them.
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
        // variable id of isNoData
        if (6 == variableId) {
            // Unboxes the argument, so a null variable throws NullPointerException.
            setIsNoData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNoData(boolean IsNoData) {
        this.mIsNoData = IsNoData;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int IsNoDataViewVISIBLEMboundView1 = 0;

        boolean isNoData = mIsNoData;

        // 0x3 covers both the isNoData bit and the full-rebind bit, so either one recomputes
        // visibility. For example, after setIsNoData(true) the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and the text view becomes VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if (isNoData) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read IsNoData ? VISIBLE : GONE
                IsNoDataViewVISIBLEMboundView1 = isNoData ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(IsNoDataViewVISIBLEMboundView1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isNoData
        flag 1 (0x2L): null
        flag 2 (0x4L): isNoData ? VISIBLE : GONE
        flag 3 (0x8L): isNoData ? VISIBLE : GONE
    flag mapping end*/
}

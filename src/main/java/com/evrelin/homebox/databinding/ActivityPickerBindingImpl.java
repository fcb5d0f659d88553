/*
 * Concrete binding for activity_picker. Its constructor has mapBindings fill a sixteen-slot array,
 * then passes every slot, including the root in slot 0, to the base class in that class's
 * parameter order. Because the root is a public field there, this class keeps no private root
 * field. There are no variables, so the dirty-flag methods only set and clear the full-rebind bit.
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
public class ActivityPickerBindingImpl extends ActivityPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root needs no entry here because it is always slot 0; the fifteen views with ids
        // take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainback, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_family, 3);
        sViewsWithIds.put(R.id.update_family, 4);
        sViewsWithIds.put(R.id.select_all_pic_check_box, 5);
        sViewsWithIds.put(R.id.select_size_tv, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.category_btn, 9);
        sViewsWithIds.put(R.id.ll_preview, 10);
        sViewsWithIds.put(R.id.preview, 11);
        sViewsWithIds.put(R.id.layout_upload_src, 12);
        sViewsWithIds.put(R.id.cb_upload_src, 13);
        sViewsWithIds.put(R.id.done, 14);
        sViewsWithIds.put(R.id.tv_upload, 15);
    }

    public ActivityPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the root plus fifteen views with ids, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair base-constructor parameters with slot numbers; for example, btnBack comes
        // first but reads bindings[2], since btn_back is mapped to 2, and layoutRoot reads
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared through layoutRoot, the field that holds slot 0, before
        // setRootTag tags it with this binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, because the layout declares no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask under the lock is the whole pass, because there are no expressions
            // to apply.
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

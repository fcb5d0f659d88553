/*
 * Binds one notification row. setModel and setIsLast store a value, set a dirty bit and ask for a
 * rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views whose inputs changed. The constructor maps the inflated views into a five-slot
 * array, hands the three views found by id to the parent, clears the tags on the root and the text
 * view, and forces a full first pass through invalidateAll. The dirty bits are the only state the
 * setters and the bind pass share.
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
 * Dirty bits: 0x1 model set, 0x2 isLast set, 0x4 full rebind. The model writes who asks to join
 * which home into the row; the divider is hidden for the last row.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 1 to 3 are listed here; slots 0 and 4 are filled by mapBindings without an id
        // entry, and the constructor reads them as the root LinearLayout and the row's TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agree_tv, 1);
        sViewsWithIds.put(R.id.ignore_tv, 2);
        sViewsWithIds.put(R.id.line, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root, the three views listed in sViewsWithIds
        // and the text view in slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view has been mapped into bindings.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks every input dirty, so the first bind pass writes both the text and the divider
        // visibility even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone matches both masks in executeBindings
                // (0x5 and 0x6), so both views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a bind pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 and 3 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // refused, and false tells the caller the variable does not belong to this layout.
        if (18 == variableId) {
            setModel((com.evrelin.homebox.network.model.noticelist.NoticeDto) variable);
        }
        else if (3 == variableId) {
            // The cast unboxes the argument, so a null value for id 3 throws instead of setting
            // isLast.
            setIsLast((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evrelin.homebox.network.model.noticelist.NoticeDto Model) {
        // A null model is allowed; the next bind pass then clears the row text.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // This only schedules the pass; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    public void setIsLast(boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // The snapshot and the reset happen together under the lock. A setter that runs during
            // the pass therefore sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLast = mIsLast;
        com.evrelin.homebox.network.model.noticelist.NoticeDto model = mModel;
        java.lang.String text = null;

        // 0x5 is model (0x1) or full rebind (0x4). For example, after only setIsLast the flags are
        // 0x2, 0x2 & 0x5 is 0, and the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no model, text stays null, so the view is cleared rather than keeping an
            // earlier row's text.
            if (model != null) {
                // The format string takes the user name as its first argument and the home name as
                // its second.
                text = mboundView4.getResources().getString(R.string.binding_notice_apply,
                        model.getUserName(), model.getHomeName());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text);
        }

        // 0x6 is isLast (0x2) or full rebind (0x4). Until setIsLast is called, isLast is false, so
        // the divider stays visible.
        if ((dirtyFlags & 0x6L) != 0) {
            this.line.setVisibility(isLast ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isLast
        flag 2 (0x4L): null
    flag mapping end*/
}

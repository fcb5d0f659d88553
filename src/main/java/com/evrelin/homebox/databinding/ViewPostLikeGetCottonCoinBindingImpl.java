/*
 * Shows a name and a coin amount in two text views inside a LinearLayout, and rewrites each view
 * only when its own value has changed. Each setter stores the string, sets a bit in mDirtyFlags
 * under the object lock, and asks for a rebind. executeBindings later takes and clears the bits,
 * then writes only the matching views. Bit 0x1 covers the name, 0x2 the coin, and 0x4 means a full
 * refresh, so the constructor's invalidateAll paints both views once.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

public class ViewPostLikeGetCottonCoinBindingImpl extends ViewPostLikeGetCottonCoinBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.TextView nameView;
    private final android.widget.TextView coinView;

    /**
     * mapBindings returns three slots: slot 0 is the root LinearLayout, and slots 1 and 2 are the
     * name and coin text views.
     */
    public ViewPostLikeGetCottonCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPostLikeGetCottonCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The three tagged views have their tags cleared once they are mapped, and setRootTag then
        // links the root view back to this binding.
        this.layoutPostLikeGetCotton.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.coinView = (android.widget.TextView) bindings[2];
        this.coinView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of OR-ing into them, because 0x4 on its own
                // already passes both checks in executeBindings.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 16 and 21 are the same ids that setName and setCoin report through
        // notifyPropertyChanged. Any other id leaves the state untouched and returns false.
        if (16 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setCoin((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCoin(java.lang.String Coin) {
        this.mCoin = Coin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed in one locked step, so a setter that runs during this
            // pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String coin = mCoin;
        // 0x6 is the coin bit plus the full-refresh bit, and 0x5 is the name bit plus full
        // refresh. For example, after only setCoin the flags are 0x2; 0x2 & 0x5 is 0, so only
        // coinView is written.
        long dirtyFlagsLocal = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
        if (dirtyFlagsLocal != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinView, coin);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): coin
        flag 2 (0x4L): null
    flag mapping end*/
}

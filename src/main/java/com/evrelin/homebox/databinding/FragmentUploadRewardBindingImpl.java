/*
 * Writes content into tvContent and shows imgDouble only when needInviteFamily is true.
 * mapBindings locates the views once and places them in a ten-slot array. Slots 3 to 9 come from
 * view ids; slots 0 to 2 come from tags, which the constructor then clears. Each setter flips one
 * bit in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits under
 * lock and updates only the views whose bits are set.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUploadRewardBindingImpl extends FragmentUploadRewardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array. The constructor reads the same slot
        // numbers when it passes views to the parent.
        sViewsWithIds.put(com.evrelin.homebox.R.id.img_red_packet, 3);
        sViewsWithIds.put(com.evrelin.homebox.R.id.tv_plus, 4);
        sViewsWithIds.put(com.evrelin.homebox.R.id.tv_reward, 5);
        sViewsWithIds.put(com.evrelin.homebox.R.id.img_cotton_coin, 6);
        sViewsWithIds.put(com.evrelin.homebox.R.id.tv_title, 7);
        sViewsWithIds.put(com.evrelin.homebox.R.id.btn_comfirm, 8);
        sViewsWithIds.put(com.evrelin.homebox.R.id.img_close, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUploadRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUploadRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // imgDouble, the root and tvContent carry binding expressions and are found through tags
        // rather than ids, so those tags are cleared here.
        this.imgDouble.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is part of both masks in executeBindings, 0x6 and
                // 0x5, so a full rebind refreshes both views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 8 = content, 2 = needInviteFamily
        if (8 == variableId) {
            setContent((CharSequence) variable);
        }
        else if (2 == variableId) {
            // Unboxing a null variable to boolean throws NullPointerException.
            setNeedInviteFamily((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(CharSequence Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x5 mask, so a content change sets the text again
            // without recomputing visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setNeedInviteFamily(boolean NeedInviteFamily) {
        this.mNeedInviteFamily = NeedInviteFamily;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x6 mask, which drives imgDouble.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and clear under the lock, so a setter called during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence content = mContent;
        int NeedInviteFamilyViewVISIBLEImgDouble = 0;

        boolean needInviteFamily = mNeedInviteFamily;

        // Example: after setNeedInviteFamily(true) alone, the flags are 0x2. Since 0x2 & 0x6 is
        // nonzero, imgDouble gets VISIBLE; since 0x2 & 0x5 is zero, tvContent is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (needInviteFamily) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read NeedInviteFamily ? VISIBLE : GONE
                NeedInviteFamilyViewVISIBLEImgDouble = needInviteFamily ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgDouble.setVisibility(NeedInviteFamilyViewVISIBLEImgDouble);
        }
        // Runs on the content bit or the full-rebind bit, so the first pass after construction
        // always sets the text, even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): needInviteFamily
        flag 2 (0x4L): null
        flag 3 (0x8L): needInviteFamily ? VISIBLE : GONE
        flag 4 (0x10L): needInviteFamily ? VISIBLE : GONE
    flag mapping end*/
}

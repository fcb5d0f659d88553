/*
 * Maps layout_family_info's root and eight views found by id into a nine-slot array, hands them to
 * the parent's fields, and binds the family name into tvFamilyName. setFamilyName stores the name,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and writes the text only if a new name or a full rebind is pending. The constructor's
 * invalidateAll makes the first pass write the text even if no name was ever set.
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
 * Dirty bits: 0x1 familyName set, 0x2 full rebind.
 */
public class LayoutFamilyInfoBindingImpl extends LayoutFamilyInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the constructor reads. For example, img1 is
        // slot 3 and becomes the parent's second view argument.
        sViewsWithIds.put(R.id.tv_family_name, 1);
        sViewsWithIds.put(R.id.img_other_family, 2);
        sViewsWithIds.put(R.id.img1, 3);
        sViewsWithIds.put(R.id.img2, 4);
        sViewsWithIds.put(R.id.img3, 5);
        sViewsWithIds.put(R.id.img4, 6);
        sViewsWithIds.put(R.id.btn_invite_more_family, 7);
        sViewsWithIds.put(R.id.layout_invite_family_get_crash, 8);
    }

    public LayoutFamilyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutFamilyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tag is cleared once the root has been mapped; setRootTag then ties root to this
        // binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask in executeBindings, so a full rebind rewrites the
                // family name.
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
        // 13 is the family name's id, the same one setFamilyName passes to notifyPropertyChanged.
        // A non-String value for it fails the cast.
        if (13 == variableId) {
            setFamilyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamilyName(@Nullable java.lang.String FamilyName) {
        this.mFamilyName = FamilyName;
        synchronized(this) {
            // The OR keeps any pending full-rebind bit. For example, right after construction the
            // flags are 0x2, and this makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a name set during the
            // pass sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String familyName = mFamilyName;

        // 0x3 is a new name (0x1) or a full rebind (0x2). A null name writes null, which clears
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFamilyName, familyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): familyName
        flag 1 (0x2L): null
    flag mapping end*/
}

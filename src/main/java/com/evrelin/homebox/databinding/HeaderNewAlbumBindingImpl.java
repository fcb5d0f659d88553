/*
 * Hides orderBy when the album list is null or empty and pushes the family name into the included
 * family-info binding. mapBindings fills a six-slot array. Slot 3 is the binding built from the
 * included layout_family_info inside slot 1. Slots 4 and 5 come from ids, and slots 0 to 2 come
 * from tags. The nested binding is tracked as local field 0, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it so both levels stay
 * in step.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderNewAlbumBindingImpl extends HeaderNewAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots. The include sits inside slot 1, the RelativeLayout, and
        // its binding goes to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_family_info"},
            new int[] {3},
            new int[] { com.evrelin.homebox.R.layout.layout_family_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrelin.homebox.R.id.line, 4);
        sViewsWithIds.put(com.evrelin.homebox.R.id.upload_more, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public HeaderNewAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderNewAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the nested rlInfo binding, watched as field 0 so that its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.evrelin.homebox.album.view.SortTypeView) bindings[2]
            , (com.evrelin.homebox.databinding.LayoutFamilyInfoBinding) bindings[3]
            , (com.evrelin.homebox.album.view.UploadMorePictureView) bindings[5]
            );
        this.layoutFamilyInfo.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderBy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, part of both masks 0xa and 0xc in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested binding as well, so its own views are also refreshed in full.
        rlInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (rlInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 4 = albumTimes, 13 = familyName
        if (4 == variableId) {
            // Unchecked cast: a list with the wrong element type is not detected here.
            setAlbumTimes((java.util.List<com.evrelin.homebox.album.model.AlbumTime>) variable);
        }
        else if (13 == variableId) {
            setFamilyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumTimes(java.util.List<com.evrelin.homebox.album.model.AlbumTime> AlbumTimes) {
        this.mAlbumTimes = AlbumTimes;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0xa mask, which drives orderBy.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFamilyName(String FamilyName) {
        this.mFamilyName = FamilyName;
        synchronized(this) {
            // Bit 0x4 is tested only by the 0xc mask, which forwards the name to rlInfo.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding.
        this.rlInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlInfo((com.evrelin.homebox.databinding.LayoutFamilyInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlInfo(com.evrelin.homebox.databinding.LayoutFamilyInfoBinding RlInfo, int fieldId) {
        // Only field id 0, a change reported for the whole nested binding, sets bit 0x1 and
        // returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        java.util.List<com.evrelin.homebox.album.model.AlbumTime> albumTimes = mAlbumTimes;
        java.lang.String familyName = mFamilyName;
        int albumTimesViewGONEOrderByViewVISIBLE = 0;

        if ((dirtyFlags & 0xaL) != 0) {
                // A null list counts as empty. For example, null or a list of size 0 gives GONE
                // for orderBy, while a list of three entries gives VISIBLE.
                boolean albumTimesEmpty = ((albumTimes != null) ? (albumTimes.size()) : (0)) == 0;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (albumTimesEmpty) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                    // read albumTimes.size() == 0 ? GONE : VISIBLE
                    albumTimesViewGONEOrderByViewVISIBLE = albumTimesEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.orderBy.setVisibility(albumTimesViewGONEOrderByViewVISIBLE);
        }
        // 0xc covers the familyName bit and the full-rebind bit. The name is forwarded even when
        // it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.rlInfo.setFamilyName(familyName);
        }
        // Runs the nested binding's pending work in this same pass, after its family name has been
        // set, so the new name is applied now rather than on a later frame.
        executeBindingsOn(rlInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlInfo
        flag 1 (0x2L): albumTimes
        flag 2 (0x4L): familyName
        flag 3 (0x8L): null
        flag 4 (0x10L): albumTimes.size() == 0 ? GONE : VISIBLE
        flag 5 (0x20L): albumTimes.size() == 0 ? GONE : VISIBLE
    flag mapping end*/
}

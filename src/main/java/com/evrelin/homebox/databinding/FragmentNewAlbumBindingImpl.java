/*
 * Concrete binding for fragment_new_album: it maps the inflated views into slots and tracks which
 * inputs changed in the bit set mDirtyFlags. On each binding pass it sets the empty-state view's
 * visibility and hands the album list to the RecyclerView. Setters and change callbacks from the
 * two included bindings only set bits and request a rebind; executeBindings later takes and clears
 * those bits under the same lock and applies only the work they select. Bit 0x1 marks a change in
 * the empty layout, 0x2 in the refresh header, 0x4 a new album list and 0x8 a full invalidation.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;

import java.util.List;

public class FragmentNewAlbumBindingImpl extends FragmentNewAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in total: slot 0, the root, includes layout_twitter_header into
        // slot 3, and slot 1 includes layout_album_no_picture into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_twitter_header"},
            new int[] {3},
            new int[] {R.layout.layout_twitter_header});
        sIncludes.setIncludes(1, 
            new String[] {"layout_album_no_picture"},
            new int[] {4},
            new int[] {R.layout.layout_album_no_picture});
        // Views found by id go into slots 5 to 8; slots 0 to 2 are the root, the swipe target and
        // the RecyclerView, which the constructor reads from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_button, 5);
        sViewsWithIds.put(R.id.upload_progress_view, 6);
        sViewsWithIds.put(R.id.layout_loading, 7);
        sViewsWithIds.put(R.id.img_loading, 8);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNewAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed fields: field 0 is the empty-state binding and field 1 the
        // refresh header, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.evrelin.homebox.main.view.MySwipeToLoadLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.evrelin.homebox.databinding.LayoutTwitterHeaderBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.evrelin.homebox.homepage.view.UploadProgressView) bindings[6]
            );
        // These three views were found through their tags when the bindings were mapped; the tags
        // are cleared once the views are stored in fields.
        this.refreshLayout.setTag(null);
        this.rvTime.setTag(null);
        this.swipeTarget.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the initial null album list is applied at once and the
        // empty view is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full invalidation replaces any partial bits,
                // and 0x8 lies inside the 0xc mask that executeBindings checks.
                mDirtyFlags = 0x8L;
        }
        swipeRefreshHeader.invalidateAll();
        layoutAlbumEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has bits left or either included binding has its
            // own; a child can still be pending after this binding's bits were cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (swipeRefreshHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutAlbumEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id leaves all state untouched and returns
        // false.
        if (4 == variableId) {
            setAlbumTimes((java.util.List<com.evrelin.homebox.album.model.AlbumTime>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlbumTimes(@Nullable List<AlbumTime> AlbumTimes) {
        // The field is written before the bit is set, so a pass that sees 0x4 reads the new list.
        this.mAlbumTimes = AlbumTimes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 4 and then schedules a rebind; the views change on that
        // later pass, not inside this call.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner as this binding.
        swipeRefreshHeader.setLifecycleOwner(lifecycleOwner);
        layoutAlbumEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to the empty-state binding and field 1 to the refresh header; any other
        // field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAlbumEmpty((com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding) object, fieldId);
            case 1 :
                return onChangeSwipeRefreshHeader((com.evrelin.homebox.databinding.LayoutTwitterHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAlbumEmpty(com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding LayoutAlbumEmpty, int fieldId) {
        // Only property id 0 of the included binding counts as a change; it sets bit 0x1 and
        // returns true so the base class schedules a rebind, while other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwipeRefreshHeader(com.evrelin.homebox.databinding.LayoutTwitterHeaderBinding SwipeRefreshHeader, int fieldId) {
        // Same rule for the refresh header, which sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits, which a later pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int albumTimesIntGetIntegerList = 0;
        java.util.List<com.evrelin.homebox.album.model.AlbumTime> albumTimes = mAlbumTimes;
        int layoutAlbumEmptyRootVisibilityAndroidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0Parent = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0 = false;

        // The mask 0xc covers a new list (0x4) or a full invalidation (0x8); changes flagged only
        // by the included bindings skip this block.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null list keeps the size at 0, so a null list and an empty list both leave the
                // empty view shown.
                if (albumTimes != null) {
                    // read albumTimes.size()
                    albumTimesIntGetIntegerList = albumTimes.size();
                }


                // read albumTimes.size() == 0
                androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0 = albumTimesIntGetIntegerList == 0;
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the empty view is hidden when there are album times
                androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0 = !androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0;
                // 0x8 is View.GONE and 0x0 is View.VISIBLE. For example, a list of 3 entries gives
                // a size of 3, so the empty check is false and its negation true, and the empty
                // layout is set to GONE.
                layoutAlbumEmptyRootVisibilityAndroidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0Parent = ((androidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0) ? (0x8) : (0x0))
            ;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutAlbumEmpty.getRoot().setVisibility(layoutAlbumEmptyRootVisibilityAndroidxDatabindingViewDataBindingSafeUnboxAlbumTimesInt0Parent);
            // The list, which may be null, goes to bindAlbumTimes with the RecyclerView in the
            // same pass as the visibility update, so the two stay in step.
            com.evrelin.homebox.databinding.AlbumTimeBinding.bindAlbumTimes(this.rvTime, albumTimes);
        }
        // The included bindings run their own pending work after this binding's, even when none of
        // this binding's bits were set.
        executeBindingsOn(swipeRefreshHeader);
        executeBindingsOn(layoutAlbumEmpty);
    }
}

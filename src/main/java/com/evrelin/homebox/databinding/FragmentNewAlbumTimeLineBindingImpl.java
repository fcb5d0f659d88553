/*
 * Concrete binding for fragment_new_album_time_line that turns its two flags into visibilities:
 * loading shows or removes the loading frame, and showEmptyView shows or hides the empty-state
 * layout. Setters set a dirty bit and request a rebind. executeBindings takes and clears the bits
 * under the lock and touches only the views whose inputs changed. Bit 0x1 marks a change in the
 * included empty layout, 0x2 loading, 0x4 showEmptyView and 0x8 a full invalidation.
 */
package com.evrelin.homebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class FragmentNewAlbumTimeLineBindingImpl extends FragmentNewAlbumTimeLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: slot 0 is the RelativeLayout root, which includes
        // layout_album_no_picture into slot 2; slot 1 is the loading frame, and rv_time and
        // img_loading are found by id into slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_album_no_picture"},
            new int[] {2},
            new int[] {R.layout.layout_album_no_picture});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_time, 3);
        sViewsWithIds.put(R.id.img_loading, 4);
    }
    /**
     * The root is kept so its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewAlbumTimeLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewAlbumTimeLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, index 0, for the included empty-state binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The loading frame and the root were found through their tags during mapping; the tags
        // are cleared after the views are stored.
        this.layoutLoading.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xa and 0xc, so a full invalidation reapplies both
                // visibilities.
                mDirtyFlags = 0x8L;
        }
        layoutAlbumEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAlbumEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 routes to setLoading and id 10 to setShowEmptyView, with the value cast to Boolean
        // and unboxed; any other id returns false and changes nothing.
        if (7 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (10 == variableId) {
            setShowEmptyView((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Bit 0x2 selects only the loading frame update on the next pass.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShowEmptyView(boolean ShowEmptyView) {
        // Bit 0x4 selects only the empty layout update, so changing one flag never rewrites the
        // other view's visibility.
        this.mShowEmptyView = ShowEmptyView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAlbumEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAlbumEmpty((com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAlbumEmpty(com.evrelin.homebox.databinding.LayoutAlbumNoPictureBinding LayoutAlbumEmpty, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean showEmptyView = mShowEmptyView;
        int layoutLoadingVisibilityLoadingLoadingViewVISIBLEViewGONE = 0;
        int layoutAlbumEmptyRootVisibilityShowEmptyViewViewVISIBLEViewINVISIBLE = 0;

        // 0xa is loading (0x2) or a full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(loading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read loading ? View.VISIBLE : View.GONE
                layoutLoadingVisibilityLoadingLoadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is showEmptyView (0x4) or a full invalidation; INVISIBLE keeps the empty layout's
        // space, unlike the GONE used for the loading frame.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(showEmptyView) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read showEmptyView ? View.VISIBLE : View.INVISIBLE
                layoutAlbumEmptyRootVisibilityShowEmptyViewViewVISIBLEViewINVISIBLE = ((showEmptyView) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Each visibility is written only under the same mask that computed it, so the default 0
        // held in a local is never applied when its bits are clear.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutAlbumEmpty.getRoot().setVisibility(layoutAlbumEmptyRootVisibilityShowEmptyViewViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutLoading.setVisibility(layoutLoadingVisibilityLoadingLoadingViewVISIBLEViewGONE);
        }
        // The included binding runs its own pending work on every pass.
        executeBindingsOn(layoutAlbumEmpty);
    }
}

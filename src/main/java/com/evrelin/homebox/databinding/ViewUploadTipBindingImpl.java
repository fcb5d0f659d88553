/*
 * Locates the tip layout's views and passes them to the base binding. The layout has no data
 * expressions, so the dirty-flag bookkeeping only tracks whether a refresh was requested. The
 * public constructor maps four slots, and the private one assigns them and clears the root's tag.
 * invalidateAll then sets 0x1, so hasPendingBindings stays true until executeBindings clears it.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public class ViewUploadTipBindingImpl extends ViewUploadTipBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root; tv_tip, icon_score and img_close take slots 1, 2 and 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_tip, 1);
    sViewsWithIds.put(R.id.icon_score, 2);
    sViewsWithIds.put(R.id.img_close, 3);
  }

  private final android.widget.RelativeLayout mboundView0;

  public ViewUploadTipBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewUploadTipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor expects iconScore, imgClose, tvTip, so the slots are passed as 2, 3, 1
    // rather than in slot order.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
    );
    // Only the root is kept privately and has its tag cleared; the three children found by id keep
    // their tags.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock is all this pass does.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

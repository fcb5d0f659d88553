/*
 * Concrete binding for the family info screen. mapBindings fills a 17-slot view array, which the
 * constructor casts into the parent's fields. Two bindable variables, isManager and clicker, each
 * set a dirty bit, and executeBindings applies the dirty parts: arrow2's visibility and, on a full
 * refresh, two fixed click listeners. Those listeners route by source ID into
 * _internalCallbackOnClick, which forwards to whatever Clicker is set at that moment.
 */
package com.evrelin.homebox.databinding;

import android.view.View;

import com.evrelin.homebox.R;

public class ActivityFamilyInfoBindingImpl extends ActivityFamilyInfoBinding implements com.evrelin.homebox.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 16 come from view IDs. Slots 1 to 3 hold the views with binding expressions,
        // whose tags the constructor clears once they are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.familyInfo_bar, 4);
        sViewsWithIds.put(R.id.ns_layout, 5);
        sViewsWithIds.put(R.id.iv_family_member, 6);
        sViewsWithIds.put(R.id.tv_family_memberTitle, 7);
        sViewsWithIds.put(R.id.rv_family_member, 8);
        sViewsWithIds.put(R.id.img1, 9);
        sViewsWithIds.put(R.id.arrow1, 10);
        sViewsWithIds.put(R.id.img2, 11);
        sViewsWithIds.put(R.id.tv_family_name, 12);
        sViewsWithIds.put(R.id.ll_dissolveFamily, 13);
        sViewsWithIds.put(R.id.tv_dissolveFamily, 14);
        sViewsWithIds.put(R.id.activity_my_family_list_frame, 15);
        sViewsWithIds.put(R.id.activity_my_family_list_iv_waiting, 16);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityFamilyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root at 0, then 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags lets these views be used normally after mapping.
        this.arrow2.setTag(null);
        this.layoutFamilyName.setTag(null);
        this.layoutMemberContribute.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source IDs 2 and 1 are what _internalCallbackOnClick switches on. Changing one requires
        // changing the matching case.
        mCallback2 = new com.evrelin.homebox.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evrelin.homebox.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4, full refresh, is set. It is enough because executeBindings also
                // tests it when deciding arrow2's visibility.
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
        // IDs 17 and 20 are the same numbers the setters pass to notifyPropertyChanged. Any other
        // ID is reported as not set.
        if (17 == variableId) {
            setIsManager((boolean) variable);
        }
        else if (20 == variableId) {
            setClicker((com.evrelin.homebox.contact.view.activity.FamilyInfoActivity.Clicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsManager(boolean IsManager) {
        this.mIsManager = IsManager;
        synchronized(this) {
            // Bit 0x1 marks isManager changed; clicker uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setClicker(com.evrelin.homebox.contact.view.activity.FamilyInfoActivity.Clicker Clicker) {
        this.mClicker = Clicker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            mDirtyFlags = 0;
        }
        boolean isManager = mIsManager;
        com.evrelin.homebox.contact.view.activity.FamilyInfoActivity.Clicker clicker = mClicker;
        int isManagerViewVISIBLEViewGONE = 0;

        // Mask 0x5 covers an isManager change or a full refresh. For example, after
        // setIsManager(true) the flags are 0x1, so arrow2 becomes VISIBLE; with false it becomes
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isManager) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            if (isManager) {
                    isManagerViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    isManagerViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.arrow2.setVisibility(isManagerViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh. They are fixed objects that look up
        // mClicker when clicked, so a later setClicker (bit 0x2) needs no view update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutFamilyName.setOnClickListener(mCallback2);
            this.layoutMemberContribute.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // member contribution row
                boolean clickerJavaLangObjectNull = false;
                com.evrelin.homebox.contact.view.activity.FamilyInfoActivity.Clicker clicker = mClicker;



                clickerJavaLangObjectNull = (clicker != null);
                if (clickerJavaLangObjectNull) {




                    clicker.onMemberContributeClick();
                }
                break;
            }
            case 2: {
                // family name row
                com.evrelin.homebox.contact.view.activity.FamilyInfoActivity.Clicker clicker = mClicker;
                // Passes the manager flag current at click time, not the value from the last
                // binding pass.
                boolean isManager = mIsManager;
                boolean clickerJavaLangObjectNull = false;



                clickerJavaLangObjectNull = (clicker != null);
                if (clickerJavaLangObjectNull) {





                    clicker.onFamilyNameClick(isManager);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

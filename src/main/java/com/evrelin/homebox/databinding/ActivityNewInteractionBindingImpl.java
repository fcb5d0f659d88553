/*
 * Concrete binding for activity_new_interaction: it maps six views, keeps the two unread-count
 * strings in step with their badge TextViews, and batches updates through a dirty-flag mask. Each
 * setter stores its value, ORs in its bit, notifies listeners and asks for a rebind.
 * executeBindings later takes and clears the mask under the lock, then rewrites only the badges
 * whose own bit or the full-rebind bit is set. setVariable lets generic callers reach the same
 * setters by property id.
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
 * Dirty bits: 0x1 interaction count set, 0x2 notification count set, 0x4 full rebind.
 */
public class ActivityNewInteractionBindingImpl extends ActivityNewInteractionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2, the badges, are missing from this map because they carry bound
        // expressions; they are found by their binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_interaction, 3);
        sViewsWithIds.put(R.id.tv_notification, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityNewInteractionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two badges and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewInteractionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared, so the root and the badges keep no binding tag once
        // they are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is matched by both masks in executeBindings, 0x5 and 0x6, so a full
                // invalidation refreshes both badges.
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
        // 14 and 12 are the same property ids the setters pass to notifyPropertyChanged; a value
        // that is not a String fails the cast, and an unknown id returns false without changing
        // anything.
        if (14 == variableId) {
            setInteractionUnreadCount((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setNotificationUnreadCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteractionUnreadCount(@Nullable java.lang.String InteractionUnreadCount) {
        this.mInteractionUnreadCount = InteractionUnreadCount;
        synchronized(this) {
            // OR keeps bits that are already pending; for example, setting both counts before the
            // next frame leaves 0x3, and one pass updates both badges.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // Only schedules the pass, so several setter calls made before the next frame are handled
        // together.
        super.requestRebind();
    }

    @Override
    public void setNotificationUnreadCount(@Nullable java.lang.String NotificationUnreadCount) {
        this.mNotificationUnreadCount = NotificationUnreadCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter that runs during the
            // view updates sets its bit for a later pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String interactionUnreadCount = mInteractionUnreadCount;
        java.lang.String notificationUnreadCount = mNotificationUnreadCount;

        // 0x5 is this badge's bit 0x1 or the full-rebind bit 0x4; for example, a mask of 0x2 gives
        // 0x2 & 0x5 = 0, so only the notification badge below is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, interactionUnreadCount);
            // TextUtils.isEmpty is true for both null and "", so either value hides the badge; a
            // value such as "3" shows it.
            this.mboundView1.setVisibility(android.text.TextUtils.isEmpty(interactionUnreadCount) ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, notificationUnreadCount);
            // The same rule applies here: an empty or null notification count hides the second
            // badge.
            this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(notificationUnreadCount) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interactionUnreadCount
        flag 1 (0x2L): notificationUnreadCount
        flag 2 (0x4L): null
    flag mapping end*/
}

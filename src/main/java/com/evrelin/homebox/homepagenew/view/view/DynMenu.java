/*
 * Builds a footer bar with comment, like and more areas from the dyn_menus layout and routes taps
 * on them to a pluggable IDynMenuCallback. Each area's direct children forward their clicks to the
 * area itself, so a tap anywhere inside an area reaches onClick, which dispatches on the view id.
 * DynInfoDynMenuCallback is a ready-made callback: it holds one MyDynInfoBean weakly and hands it
 * to separate like, comment and more handlers. It does nothing when the bean is gone or the
 * matching handler is missing. For a like, it flips the current state, asks the server handler to
 * store it, and updates the UI only in the success runnable.
 */
package com.evrelin.homebox.homepagenew.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.DynMenusBinding;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.like.LikeButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态的底部点赞、评论、更多
 */
public class DynMenu extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the inflated dyn_menus layout and is set once in the constructor.
     */
    private DynMenusBinding mBinding;

    /**
     * Stays null until setDynMenuCallback is called, and onClick ignores every tap while it is
     * null.
     */
    private IDynMenuCallback mDynMenuCallback;

    public DynMenu(@NonNull Context context) {
        this(context, null);
    }

    public DynMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DynMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is inflated without attaching so its root can be added explicitly below,
        // after the click listeners are wired.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dyn_menus, this, false);
        initListeners(mBinding);
        addView(mBinding.getRoot());
    }

    /**
     * Returns the LikeButton inside the layout, for callers that need to change its look directly.
     */
    public LikeButton getLikeButton() {
        return mBinding.liked;
    }

    /**
     * Each area gets this view as its listener first, then its children are made to forward clicks
     * to that area.
     */
    private void initListeners(DynMenusBinding mBinding) {
        if (mBinding != null) {
            mBinding.layoutComment.setOnClickListener(this);
            mBinding.layoutLike.setOnClickListener(this);
            mBinding.layoutMore.setOnClickListener(this);
            // Passing the area as both target and destination skips the area itself, so it keeps
            // this view as listener and only its children get the forwarding listener.
            expandLayoutClickArea(mBinding.layoutComment, mBinding.layoutComment);
            expandLayoutClickArea(mBinding.layoutLike, mBinding.layoutLike);
            expandLayoutClickArea(mBinding.layoutMore, mBinding.layoutMore);
        }
    }

    /**
     * performClick runs the like area's listener, so this has the same effect as a user tap,
     * including the null-callback check in onClick.
     */
    public void clickLikeButton() {
        if (mBinding != null) {
            mBinding.layoutLike.performClick();
        }
    }

    /**
     * 放大点击区域
     */
    private void expandLayoutClickArea(ViewGroup targetLayout, @NonNull View dstViewToClick) {
        if (targetLayout == null || dstViewToClick == null) {
            return;
        }
        List<View> allClickAreaViewList = new ArrayList<>();
        // Views are compared by id, so the target is only added when its id differs from the
        // destination's.
        if (targetLayout.getId() != dstViewToClick.getId()) {
            allClickAreaViewList.add(targetLayout);
        }
        // Only direct children are covered, and deeper descendants keep their own click handling.
        for (int i = 0; i < targetLayout.getChildCount(); i++) {
            View childAt = targetLayout.getChildAt(i);
            if (childAt != null && childAt.getId() != dstViewToClick.getId()) {
                allClickAreaViewList.add(childAt);
            }
        }
        for (View mTempView : allClickAreaViewList) {
            // Setting a click listener also makes the child clickable, so it consumes the tap
            // itself and re-sends it to the destination.
            mTempView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick triggers the destination's own listener, which for the menu
                    // areas is DynMenu.onClick.
                    dstViewToClick.performClick();
                }
            });
        }
    }

    /**
     * Replaces any earlier callback, and passing null turns off all three actions.
     */
    public void setDynMenuCallback(IDynMenuCallback dynMenuCallback) {
        mDynMenuCallback = dynMenuCallback;
    }

    @Override
    public void onClick(View v) {
        if (mDynMenuCallback == null) {
            return;
        }
        // Views with ids other than the three areas are ignored.
        final int id = v.getId();
        if (id == R.id.layout_comment) {
            // 评论
            mDynMenuCallback.onCommentMenuClick(this);
        } else if (id == R.id.layout_like) {
            // 点赞
            mDynMenuCallback.onLikeMenuClick(this);
        } else if (id == R.id.layout_more) {
            // 更多
            mDynMenuCallback.onMoreMenuClick(this);
        }
    }

    public interface IDynMenuCallback {

        void onLikeMenuClick(DynMenu dynMenu);

        void onCommentMenuClick(DynMenu dynMenu);

        void onMoreMenuClick(DynMenu dynMenu);
    }

    /**
     * Callbacks run on the bean last given to setDynInfo, and until then getDynInfo returns null,
     * so every click is ignored.
     */
    public static class DynInfoDynMenuCallback implements IDynMenuCallback {

        private LikeCallback mLikeCallback;
        private CommentCallback mCommentCallback;
        private MoreCallback mMoreCallback;
        // 1个单独的MyDynInfoBean，一般是显示某个动态的详情
        private WeakReference<MyDynInfoBean> mDynInfoWeakReference = new WeakReference<>(null);

        /**
         * Only a weak reference is kept, so once the bean is no longer strongly held elsewhere,
         * getDynInfo returns null and every click handler below returns early.
         */
        public void setDynInfo(MyDynInfoBean dynInfo) {
            mDynInfoWeakReference = new WeakReference<>(dynInfo);
        }

        public MyDynInfoBean getDynInfo() {
            return mDynInfoWeakReference.get();
        }

        public void setLikeCallback(LikeCallback likeCallback) {
            this.mLikeCallback = likeCallback;
        }

        public void setCommentCallback(CommentCallback commentCallback) {
            this.mCommentCallback = commentCallback;
        }

        public void setMoreCallback(MoreCallback moreCallback) {
            this.mMoreCallback = moreCallback;
        }

        public LikeCallback getLikeCallback() {
            return mLikeCallback;
        }

        public CommentCallback getCommentCallback() {
            return mCommentCallback;
        }

        public MoreCallback getMoreCallback() {
            return mMoreCallback;
        }

        @Override
        public void onLikeMenuClick(DynMenu dynMenu) {
            final MyDynInfoBean mWrapperDynInfo = getDynInfo();
            if (mWrapperDynInfo == null) {
                return;
            }
            if (mLikeCallback == null) {
                return;
            }
            // The new state is computed once and captured. For example, if isLiked returns true,
            // newLiked is false, and on success updateLikedOnUI receives false.
            boolean newLiked = !mLikeCallback.isLiked(mWrapperDynInfo);
            // The UI update runs only through the success runnable, and no failure runnable is
            // passed, so nothing on screen changes when the server call fails.
            mLikeCallback.setLikedOnServer(mWrapperDynInfo, newLiked, new Runnable() {
                @Override
                public void run() {
                    mLikeCallback.updateLikedOnUI(dynMenu, mWrapperDynInfo, newLiked);
                }
            }, null);
        }

        @Override
        public void onCommentMenuClick(DynMenu dynMenu) {
            final MyDynInfoBean mWrapperDynInfo = getDynInfo();
            if (mWrapperDynInfo == null) {
                return;
            }
            if (mCommentCallback == null) {
                return;
            }
            mCommentCallback.showComment(mWrapperDynInfo);
        }

        @Override
        public void onMoreMenuClick(DynMenu dynMenu) {
            final MyDynInfoBean mWrapperDynInfo = getDynInfo();
            if (mWrapperDynInfo == null) {
                return;
            }
            if (mMoreCallback == null) {
                return;
            }
            mMoreCallback.showMore(mWrapperDynInfo);
        }

        /**
         * setLikedOnServer is given a non-null success runnable and an optional failure runnable.
         */
        public interface LikeCallback {
            boolean isLiked(MyDynInfoBean mWrapperDynInfo);

            void setLikedOnServer(MyDynInfoBean mWrapperDynInfo, boolean newLiked, @NonNull Runnable uiSuc, @Nullable Runnable uiFail);

            void updateLikedOnUI(DynMenu dynMenu, MyDynInfoBean mWrapperDynInfo, boolean newLiked);
        }

        public interface CommentCallback {
            void showComment(MyDynInfoBean mWrapperDynInfo);
        }

        public interface MoreCallback {
            void showMore(MyDynInfoBean mWrapperDynInfo);
        }

    }

}

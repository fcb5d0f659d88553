/*
 * Shows one picture post in a paged feed. bindView clears whatever the reused holder showed
 * before, wires the post into the like menu, loads the image with Glide into a zoomable PhotoView,
 * and fills in the family label. Zoom is managed by a ScaleResetHelper, which is unbound while the
 * scale is changed in code and bound again afterwards. A per-post scale can be restored from an
 * LruCache keyed by dyn id that the owner hands in. A double tap on an unliked post plays a heart
 * animation and presses the menu's like button, and a nested Glide target can fit and restore the
 * zoom when the full image arrives.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.databinding.ItemHomepageNetPictureBinding;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.ScaleHelper;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynId2ScaleLru;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynMenu;
import com.evrelin.homebox.homepagenew.view.interfaces.IShowDynInfo;
import com.evrelin.homebox.homepagenew.view.view.DynMenu;
import com.evrelin.homebox.utils.AnimatorLoveUtils;
import com.evrelin.homebox.utils.ScaleResetHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NetPictureViewHolder extends PagerRecycleableViewHolder implements IShowDynInfo, IDynMenu, IDynId2ScaleLru {
    static final String TAG = "binstar";
    private ItemHomepageNetPictureBinding mBinding;
    private DynMenu.DynInfoDynMenuCallback mDynMenuCallback;
    private ScaleResetHelper mScaleResetHelper = new ScaleResetHelper();
    /**
     * Map from dyn id to zoom scale, set by the owner through setDynId2ScaleLruCache. This class
     * only reads it, and a null cache just means no scale is restored.
     */
    private LruCache<String, Float> mDynId2ScaleLruCache;

    public NetPictureViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public ItemHomepageNetPictureBinding getBinding() {
        return mBinding;
    }

    @Override
    public void bindView(MyDynInfoBean item, List<MyDynInfoBean> items, int indexInItems) {
        // The post is read from items at indexInItems rather than from item. reset() runs first
        // because holders are reused, so the previous post's loading animation, like state, helper
        // binding and drawable must not carry over into this one.
        reset();

        MyDynInfoBean dynInfoBean = items.get(indexInItems);
        bindDynMenu(dynInfoBean);
        bindPhotoView(dynInfoBean);
        bindFamilyName(dynInfoBean);
    }

    @Override
    public DynMenu.DynInfoDynMenuCallback getDynMenuCallback() {
        return mDynMenuCallback;
    }

    @Override
    public void setDynMenuCallback(DynMenu.DynInfoDynMenuCallback callback) {
        mDynMenuCallback = callback;
    }

    @Override
    public void onPageIn() {

    }

    @Override
    public void onPageOut() {

    }

    @Override
    public void onRecycled() {
        if (mBinding != null) {
            PhotoView photoView = mBinding.imgPhoto;
            if (photoView != null) {
                mScaleResetHelper.unBindPhotoView(photoView);
            }
        }
    }

    @Override
    public LruCache<String, Float> getDynId2ScaleLruCache() {
        return mDynId2ScaleLruCache;
    }

    @Override
    public void setDynId2ScaleLruCache(LruCache<String, Float> cache) {
        mDynId2ScaleLruCache = cache;
    }


    /************************************************************
     * bind function
     ************************************************************/
    private void bindFamilyName(MyDynInfoBean dynInfoBean) {//小家tag
        if (dynInfoBean != null) {
            String family = itemView.getContext().getString(R.string.from_family, dynInfoBean.getHomeName());
            mBinding.tvFamilyName.setText(family);
        }
    }

    private void bindPhotoView(final MyDynInfoBean dynInfoBean) {
        final PhotoView targetView = mBinding.imgPhoto;
        // The helper is detached before the listener and scale change and is reattached only after
        // setScale, so the scale set in code is applied while the helper is not bound.
        mScaleResetHelper.unBindPhotoView(targetView);

        // Lets the user pinch out to half of PhotoView's base scale.
        targetView.setMinimumScale(.5f);

        // Replaces PhotoView's own double-tap handling, so a double tap likes the post instead of
        // zooming.
        targetView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are consumed and do nothing.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // An isPraised of "1" means the post is already liked; then false is returned and
                // nothing happens, so a double tap never removes a like.
                if (!"1".equals(dynInfoBean.getIsPraised())) {
                    // The heart is added to the view three levels above the item, at the tap
                    // position read from the event.
                    AnimatorLoveUtils.showLoveAnimation((ViewGroup) itemView.getParent().getParent().getParent(), (int) e.getX(), (int) e.getY());
                    mBinding.dynMenu.clickLikeButton();

                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });

        if (dynInfoBean != null) {
            // The target scale starts from whatever reset() left in the helper and is replaced
            // only if the cache holds an entry for this dyn id. For example, a cached 2.0 opens
            // the photo at 2x without animation.
            updateScaleByLruCache(getDynId2ScaleLruCache(), mScaleResetHelper, dynInfoBean.getDynId());
            targetView.setScale(mScaleResetHelper.getTargetScale(), false);
            mScaleResetHelper.bindPhotoView(targetView);
            show(dynInfoBean);
        }
    }

    private void bindDynMenu(MyDynInfoBean dynInfoBean) {
        // The callback may be null; the menu then stays without one, as resetDynMenu left it.
        DynMenu.DynInfoDynMenuCallback callback = getDynMenuCallback();
        if (callback != null) {
            callback.setDynInfo(dynInfoBean);
        }

        DynMenu dynMenu = mBinding.dynMenu;
        dynMenu.setDynMenuCallback(callback);

        dynMenu.getLikeButton().setLiked("1".equals(dynInfoBean.getIsPraised()));
    }


    /************************************************************
     * logic function
     ************************************************************/
    private void updateScaleByLruCache(LruCache<String, Float> dynId2ScaleLruCache, ScaleResetHelper scaleResetHelper, String dynId) {
        // The helper is written only when the cache, helper and dyn id are all non-null and the
        // cache has an entry; otherwise the current target scale stands.
        if (dynId2ScaleLruCache != null && scaleResetHelper != null && dynId != null) {
            Float scale = dynId2ScaleLruCache.get(dynId);
            if (scale != null) {
                mScaleResetHelper.setTargetScale(scale);
            }
        }
    }

    private void reset() {
        // resetScaleHelper must run before resetPhotoView, because the photo view is reset to the
        // scale the helper holds after its own reset.
        hideLoading();
        resetDynMenu();
        resetScaleHelper();
        resetPhotoView();
    }

    private void resetScaleHelper() {
        mScaleResetHelper.unBindPhotoView(mBinding.imgPhoto);
        mScaleResetHelper.reset();
    }

    private void resetPhotoView() {
        float targetScale = mScaleResetHelper.getTargetScale();
        // Clearing the drawable keeps the previous post's image from showing while the new one
        // loads.
        mBinding.imgPhoto.setImageDrawable(null);
        mBinding.imgPhoto.setScale(targetScale, false);
    }

    private void resetDynMenu() {
        mBinding.dynMenu.setDynMenuCallback(null);
        mBinding.dynMenu.getLikeButton().setLiked(false);
    }

    private void show(MyDynInfoBean dynInfoBean) {
        Context context = getBinding().imgPhoto.getContext();
        // override with one value asks Glide for a square whose sides equal the item's measured
        // width. The black placeholder shows until a result arrives, and the error image is used
        // on failure.
        RequestOptions opt = new RequestOptions()
                .placeholder(R.color.black_deep)
                .override(itemView.getMeasuredWidth())
                .error(R.mipmap.bg_photo_load_error);

        // Case-insensitive extension check: both "a.gif" and "A.GIF" take the GIF path, and any
        // other URL loads as a still image with a preview thumbnail.
        if (dynInfoBean.getResUrl().toUpperCase().endsWith(".GIF")) {
            RequestBuilder<GifDrawable> gifRequest = Glide.with(context).asGif().load(dynInfoBean.getResUrl());
            gifRequest.addListener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    hideLoading();
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the view target.
                    return true;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the GIF on the view as usual.
                    return false;
                }
            }).apply(opt).into(mBinding.imgPhoto);

        } else {
            RequestBuilder<Drawable> originRequest = Glide.with(context)
                    .load(dynInfoBean.getResUrl())
                    .apply(opt);

            // The preview URL loads alongside the full image and is displayed only if it arrives
            // first; the full image then replaces it. The thumbnail request does not get opt.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(dynInfoBean.getResBPreviewUrl());

            originRequest.thumbnail(thumbnailRequest).into(mBinding.imgPhoto);
        }

        Log.e(TAG, "NetPictureViewHolder show " + dynInfoBean.getResUrl());
    }

    private void hideLoading() {
        // Null-guarded. The frame animation is stopped as well as hidden so it does not keep
        // running while out of sight.
        if (mBinding != null) {
            mBinding.loadingLine.setVisibility(View.GONE);
            mBinding.loadingLayoutAnim.setVisibility(View.GONE);
            ImageView loadingImgAnim = mBinding.loadingImgAnim;
            if (loadingImgAnim.getDrawable() instanceof AnimationDrawable) {
                //Stop AnimationDrawable here
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingImgAnim.getDrawable();
                animationDrawable.stop();
            }
        }
    }

    private void showLoading() {
        // Mirror of hideLoading without the null guard: it shows both loading views and starts the
        // frame animation if the image holds one.
        mBinding.loadingLine.setVisibility(View.VISIBLE);
        mBinding.loadingLayoutAnim.setVisibility(View.VISIBLE);
        ImageView loadingImgAnim = mBinding.loadingImgAnim;
        if (loadingImgAnim.getDrawable() instanceof AnimationDrawable) {
            //Start AnimationDrawable here
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImgAnim.getDrawable();
            animationDrawable.start();
        }
    }


    /************************************************************
     * inner class
     ************************************************************/
    private static class CloudPhotoTarget extends DrawableImageViewTarget {

        private WeakReference<NetPictureViewHolder> mHolderWeakReference = new WeakReference<>(null);
        private String mDynId;
        /**
         * The first onResourceReady is taken as the thumbnail and the next as the full image. The
         * flag flips once and is never set back.
         */
        boolean mIsThumb = true;

        public CloudPhotoTarget(NetPictureViewHolder holder, String dynId) {
            super(holder.mBinding.imgPhoto);
            mHolderWeakReference = new WeakReference<>(holder);
            mDynId = dynId;
        }

        private NetPictureViewHolder getHolder() {
            return mHolderWeakReference.get();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (getHolder() != null) {
                getHolder().hideLoading();
            }
            LogUtil.e(TAG, "onLoadFailed");
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
            if (getHolder() != null) {
                getHolder().showLoading();
            }
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Log.e(TAG, "onResourceReady");
            super.onResourceReady(resource, transition);

            NetPictureViewHolder holder = getHolder();
            if (holder != null) {
                PhotoView targetView = holder.mBinding.imgPhoto;
                LruCache<String, Float> dynId2ScaleLruCache = holder.getDynId2ScaleLruCache();
                ScaleResetHelper scaleResetHelper = holder.mScaleResetHelper;
                // This is the scale that fits the drawable's intrinsic size into the view's
                // measured size, as computed by ScaleHelper.
                float scale = ScaleHelper.matchPhotoShowScale(
                        resource.getIntrinsicWidth(),
                        resource.getIntrinsicHeight(),
                        targetView.getMeasuredWidth(),
                        targetView.getMeasuredHeight()
                );

                if (mIsThumb) {
                    //thumb URL 请求完成时不做处理
                    mIsThumb = false;

                } else {//origin URL 请求完成时
                    // The fitted scale becomes the target, and then a cached scale for this dyn
                    // id, if any, replaces it in the helper.
                    scaleResetHelper.setTargetScale(scale);
                    holder.updateScaleByLruCache(dynId2ScaleLruCache, scaleResetHelper, mDynId);

                    // Posted so that the scale is applied and the helper rebound after the view
                    // has taken the drawable set below.
                    targetView.post(new Runnable() {
                        @Override
                        public void run() {
                            targetView.setScale(scale);
                            holder.mScaleResetHelper.bindPhotoView(targetView);
                        }
                    });
                }

                // Both the thumbnail and the full image are set on the view here, and the loading
                // indicator is hidden either way.
                targetView.setImageDrawable(resource);
                holder.hideLoading();
            }
        }
    }
}

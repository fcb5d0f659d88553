/*
 * Shows the photo of one feed item inside a list item, loading it with Glide and then driving a
 * PhotoView that the user can tap, double-tap and zoom. updateByBean takes the bound item and
 * restores its cached zoom, then showFeedFlow starts a load. A cloud item can load in two steps, a
 * preview into the placeholder view and then the full image into the PhotoView; a local item goes
 * through the placeholder only. Each load ends by computing a fill scale, applying it, finishing
 * the progress bar and notifying the auto player. onRecycle must run before the view is reused,
 * because it cancels the pending Glide work and any handler posts.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.BothLineProgress;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.love.AnimatorLove;
import com.evrelin.homebox.utils.AutoPlay2;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片 仅管理彼此之间的图片
 */
public class HomePhotoHolder {
    private HomeFlowViewHolder viewHolder;
    private Context context;
    /**
     * When true, a cloud item loads only its B preview URL, straight into the PhotoView, and the
     * step through the placeholder is skipped.
     */
    private final boolean mOnlyShowPreviewUrl;
    private DynInfoBean dynInfo;
    private boolean mIsFromMainActivity;

    /**
     * The first stage of a cloud load and the local load decode into this view; it is hidden 100
     * ms after the PhotoView gets its image.
     */
    private ImageView placeHolder;
    private PhotoView mPhotoView;

    /**
     * 图片初始缩放比例
     */
    private float scale = 1.0f;

    /**
     * Static, so every holder shares it, keyed by dyn id; a rebound item gets its fill scale back
     * before its image arrives. Entries are only added or overwritten here.
     */
    private static Map<String, Float> scaleCache = new HashMap<>();

    private AnimatorLove.OnTouchEventListener mOnDoubleOrSingleListener;
    /**
     * Holds the latest Glide target; CloudThumbTarget replaces it with the full-image target so
     * onRecycle always clears the request still in flight.
     */
    private ImageViewTarget mImageViewTarget;

    private AutoPlay2<MyDynInfoBean> mAutoPlayer;

    private BothLineProgress mBothLineProgress;
    private boolean mIsShowingLoadingAnim = false;
    /**
     * Holds the waiting image; showImageLoadingAnim and stopImageLoadingAnim only toggle its
     * visibility.
     */
    private FrameLayout frameLayout;
    private ImageView ivWaiting;

    /**
     * The handler fields below are declared after this constructor, but instance initializers run
     * before its body, so the listeners can use them.
     */
    HomePhotoHolder(HomeFlowViewHolder viewHolder, boolean onlyShowPreviewUrl) {
        this.viewHolder = viewHolder;
        View itemView = viewHolder.itemView;
        context = itemView.getContext();
        mOnlyShowPreviewUrl = onlyShowPreviewUrl;

        mPhotoView = (PhotoView) itemView.findViewById(R.id.img_thumb);
        placeHolder = (ImageView) itemView.findViewById(R.id.place_holder);
        mBothLineProgress = (BothLineProgress) itemView.findViewById(R.id.loading_progress);

        frameLayout = (FrameLayout) itemView.findViewById(R.id.item_feed_flow_frame);
        ivWaiting = (ImageView) itemView.findViewById(R.id.item_feed_flow_iv_waiting);

        // A minimum of 0.5 lets the user pinch below the base size; the scale-release runnable
        // springs it back to 1.
        mPhotoView.setMinimumScale(0.5f);
        mPhotoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning false when no listener is set leaves the single tap unconsumed.
                if (mOnDoubleOrSingleListener != null) {
                    mOnDoubleOrSingleListener.onClick();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleOrSingleListener != null) {
                    mOnDoubleOrSingleListener.onDoubleClick((ViewGroup) viewHolder.itemView, (int) e.getX(), (int) e.getY());
                }
                // A double tap is always consumed, even with no listener, so PhotoView's own
                // double-tap zoom does not run.
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        mPhotoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // Debounces the spring-back: each scale event pushes it 200 ms later, so it runs
                // only once pinching pauses.
                mHandler.removeCallbacks(mScaleReleaseRunnable);
                mHandler.postDelayed(mScaleReleaseRunnable, 200);
                // The first scale event after construction leaves drag off; later events turn it
                // on so a zoomed photo can be panned.
                if (mIsFirstScale) {
                    mIsFirstScale = false;
                } else {
                    mPhotoView.setDragEnable(true);
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the holder, so every
     * post below runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mScaleReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            // Restores 1 only when the image has been shrunk; zoom above 1 is kept.
            if (mPhotoView.getScale() < 1) {
                mPhotoView.setScale(1, true);
            }
        }
    };

    /**
     * 释放资源
     */
    void onRecycle() {
        // Dropping the auto player stops a late load result from reporting an item this holder no
        // longer shows.
        mAutoPlayer = null;
        mBothLineProgress.finishProgress();
        stopImageLoadingAnim();

        placeHolder.setVisibility(View.GONE);
        // Removes the spring-back, the delayed placeholder hide and any posted scale reset, so
        // none of them acts on the next item.
        mHandler.removeCallbacksAndMessages(null);

        if (mImageViewTarget != null) {
            // This clears the pending preview or HD load so a late result cannot land in a recycled
            // view.
            Glide.with(context).clear(mImageViewTarget);
            mImageViewTarget = null;
        }

        mPhotoView.setImageDrawable(null);
    }

    private boolean mIsFirstScale = true;

    /**
     * 更新显示图片
     * @param dynBean 图片的描述
     */
    void updateByBean(DynInfoBean dynBean, boolean isVideo) {
        // Reads the cache first so a reset run from this call uses the stored scale; with no
        // entry, scale keeps its last value.
        dynInfo = dynBean;
        Float cacheScale = scaleCache.get(dynBean.getDynId());
        if (cacheScale != null) {
            scale = cacheScale;
        }
        // Only photo items load here; for any other item the holder leaves its views untouched.
        if (isCurrentPhoto()) {
            resetPhotoView();
            showFeedFlow();
        }
        // Set after the load starts, yet resetPhotoScale and the load callbacks read it later from
        // posted code, so they see this value.
        mIsFromMainActivity = !isVideo;
    }

    private boolean isCurrentPhoto() {
        // Only an item with a non-empty URL and a resource type equal to "0" counts as a photo.
        return dynInfo != null && !TextUtils.isEmpty(dynInfo.getResUrl())
                && "0".equals(dynInfo.getResType());
    }

    /**
     * 让图片响应PhotoView的点击事件
     */
    public void enablePhotoView() {
        // The item view is cast to ViewParent, so it must be a ViewGroup; after this the PhotoView
        // gets touches the parent would otherwise take.
        if (isCurrentPhoto() && !mPhotoView.isEnabled()) {
            mPhotoView.setEnabled(true);
            ((ViewParent) viewHolder.itemView).requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Turns the PhotoView off and stops drag, so gestures go back to the list until
     * enablePhotoView runs again.
     */
    void resetPhotoView() {
        if (isCurrentPhoto()) {
            resetPhotoScale();
            if (mPhotoView.isEnabled()) {
                mPhotoView.setEnabled(false);
            }
            mPhotoView.setDragEnable(false);
        }
    }

    private void showFeedFlow() {
        String url = dynInfo.getResUrl();
        // The URL prefix alone picks the path: a URL starting with "http" is loaded as cloud,
        // anything else is passed to Glide as a local source.
        boolean isCloudPhoto = url.startsWith("http");
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.black_deep)
                .error(R.mipmap.bg_photo_load_error);
        placeHolder.setVisibility(View.VISIBLE);
        if (isCloudPhoto) {
            // The B preview goes straight to CloudPhotoTarget, so this path starts no progress bar
            // and no loading frame.
            if (mOnlyShowPreviewUrl) {
                mImageViewTarget = Glide.with(context)
                    .load(dynInfo.getResBPreviewUrl())
                    .apply(requestOptions)
                    .into(new CloudPhotoTarget());
            } else {
                // Loads the preview into the placeholder; CloudThumbTarget then starts the HD
                // thumbnail load into the PhotoView.
                mImageViewTarget = Glide.with(context)
                    .load(dynInfo.getResPreviewUrl())
                    .apply(requestOptions)
                    .into(new CloudThumbTarget(dynInfo.getThumbnailHD()));
            }
        } else {
            // LocalPhotoTarget decodes into the placeholder and then hands the same drawable to
            // the PhotoView.
            mImageViewTarget = Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new LocalPhotoTarget());
        }
    }

    private Size getRecyclerViewSize() {
        return viewHolder.sizeFetcher.getContainerSize();
    }

    /**
     * Finds the zoom that makes a fitted portrait image cover the container. For a 1080x1920
     * container and a 1000x1500 photo, 0.667 > 0.5625, so scale = 1920*1000 / (1500*1080) ≈ 1.185;
     * for a 500x2000 photo, scale = 1080*2000 / (500*1920) = 2.25.
     */
    private void matchPhotoShowScale(int intrinsicWidth, int intrinsicHeight) {
        if (intrinsicWidth < intrinsicHeight) {
            Size recyclerViewSize = getRecyclerViewSize();
            // With no container size yet it returns without caching, so scale keeps its previous
            // value.
            if (recyclerViewSize == null) {
                return;
            }
            int photoHeight = intrinsicHeight;
            int photoWidth = intrinsicWidth;
            int recyclerViewWidth = recyclerViewSize.getWidth();
            int recyclerViewHeight = recyclerViewSize.getHeight();
            if ((photoWidth * 1f / photoHeight) > (recyclerViewWidth * 1f / recyclerViewHeight)) {
                scale = (recyclerViewHeight * photoWidth * 1f) / (photoHeight * recyclerViewWidth);
            } else {
                scale = (recyclerViewWidth * photoHeight * 1f) / (photoWidth * recyclerViewHeight);
            }
        } else {
            // Landscape and square images keep scale 1, and that value is cached too.
            scale = 1f;
        }
        scaleCache.put(dynInfo.getDynId(), scale);
    }

    /**
     * 重置图片大小到默认大小
     */
    public void resetPhotoViewScale() {
        if (isCurrentPhoto()) {
            resetPhotoScale();
        }
    }

    private void resetPhotoScale() {
        // A scale outside PhotoView's current bounds is skipped, not clamped, so the photo keeps
        // whatever zoom it has.
        if (scale < mPhotoView.getMinimumScale() ||
                scale > mPhotoView.getMaximumScale()) {
            return;
        }
        // Posted so it runs after the drawable set in the same callback has been handled, and so
        // it sees mIsFromMainActivity after updateByBean sets it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhotoView == null) {
                    return;
                }
                // The fill scale applies only in all-screen mode for items bound as non-video;
                // otherwise the zoom is left unchanged.
                if (Utils.isAllScreenMode() && mIsFromMainActivity) {
                    mPhotoView.setScale(scale, false);
                }
            }
        });
    }

    public void setOnDoubleOrSingleListener(AnimatorLove.OnTouchEventListener listener) {
        mOnDoubleOrSingleListener = listener;
    }

    public AnimatorLove.OnTouchEventListener getOnDoubleOrSingleListener() {
        return mOnDoubleOrSingleListener;
    }

    public void setAutoPlayer(AutoPlay2<MyDynInfoBean> autoPlayer) {
        this.mAutoPlayer = autoPlayer;
    }

    private void showImageLoadingAnim() {
        frameLayout.setVisibility(View.VISIBLE);
    }

    private void stopImageLoadingAnim() {
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Handles the first stage of the two-step cloud load; its url field is the HD thumbnail URL,
     * not the preview that Glide is loading.
     */
    private class CloudThumbTarget extends DrawableImageViewTarget {

        String url;

        private CloudThumbTarget(String url) {
            super(placeHolder);
            this.url = url;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            // The progress bar and loading frame stay up through both stages and are stopped by
            // CloudPhotoTarget or by a failure.
            mBothLineProgress.startRunProgress();
            showImageLoadingAnim();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            mBothLineProgress.finishProgress();
            stopImageLoadingAnim();
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable>
            transition) {
            super.onResourceReady(resource, transition);
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();
            // The preview is cropped for portrait images only in all-screen non-video mode;
            // everything else fits inside.
            if (Utils.isAllScreenMode() && mIsFromMainActivity) {
                ((ImageView) view).setScaleType(intrinsicWidth < intrinsicHeight
                        ? ImageView.ScaleType.CENTER_CROP
                        : ImageView.ScaleType.CENTER_INSIDE);
            } else {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.black_deep)
                .error(R.mipmap.bg_photo_load_error);

            // The second stage begins only after the preview arrives, so a failed preview means
            // the HD image is never requested.
            mImageViewTarget = Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new CloudPhotoTarget());
        }
    }

    /**
     * Receives the full image into the PhotoView; the CloudThumbTarget chain and the preview-only
     * mode both end here.
     */
    private class CloudPhotoTarget extends DrawableImageViewTarget {

        private CloudPhotoTarget() {
            super(mPhotoView);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            mBothLineProgress.finishProgress();
            stopImageLoadingAnim();
        }

        @Override
        public void onResourceReady(Drawable resource,
        Transition<? super Drawable> transition) {
            super.onResourceReady(resource, transition);
            // Non-bitmap drawables, and bitmaps that are null or recycled, stay as Glide set them,
            // with no fill scale or reset.
            if (resource instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                if (bmp == null || bmp.isRecycled()) {
                    // 位图不可用，跳过
                } else {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    // Scale is computed and cached before the drawable is set again, so the posted
                    // reset that follows uses it.
                    matchPhotoShowScale(intrinsicWidth, intrinsicHeight);
                    mPhotoView.setImageDrawable(resource);
                    resetPhotoScale();
                }
            }

            mBothLineProgress.finishProgress();
            stopImageLoadingAnim();

            // The 100 ms delay gives the PhotoView time to draw before the placeholder over it
            // disappears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    placeHolder.setVisibility(View.GONE);
                }
            }, 100);

            // Only a MyDynInfoBean item is reported, as the auto player takes that type.
            if (mAutoPlayer != null && dynInfo instanceof MyDynInfoBean) {
                // 图片准备完毕，可键值自动播放
                mAutoPlayer.onResourceLoadingFinish((MyDynInfoBean)dynInfo);
            }
        }
    }

    /**
     * 本地图片
     */
    private class LocalPhotoTarget extends DrawableImageViewTarget {
        /** 图片是否是缩略图，一般是显示了缩略图再显示大图 */
        boolean isThumb = false;

        /**
         * It targets the placeholder, so super.onResourceReady draws there first; the PhotoView
         * gets the drawable by hand below.
         */
        private LocalPhotoTarget() {
            super(placeHolder);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            mBothLineProgress.startRunProgress();
            showImageLoadingAnim();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            mBothLineProgress.finishProgress();
            stopImageLoadingAnim();
        }

        @Override
        public void onResourceReady(Drawable resource,
        Transition<? super Drawable> transition) {
            super.onResourceReady(resource, transition);

            if (resource instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                if (bmp == null || bmp.isRecycled()) {
                    // 位图不可用，跳过
                } else {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    ((ImageView) view).setScaleType(intrinsicWidth < intrinsicHeight ?
                            ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
                    // Same fill-scale step as the cloud path; here the scale type is set on the
                    // placeholder without any all-screen check.
                    matchPhotoShowScale(intrinsicWidth, intrinsicHeight);
                    mPhotoView.setImageDrawable(resource);
                }
            }

            resetPhotoScale();
            mBothLineProgress.finishProgress();

            // isThumb starts false; when it is true the loading frame and placeholder stay up for
            // the image that follows, and the flag is cleared for that next result.
            if (!isThumb) {
                stopImageLoadingAnim();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        placeHolder.setVisibility(View.GONE);
                    }
                }, 100);
            } else {
                isThumb = false;
            }

            if (mAutoPlayer != null && dynInfo instanceof MyDynInfoBean) {
                // 图片准备完毕，可键值自动播放
                mAutoPlayer.onResourceLoadingFinish((MyDynInfoBean) dynInfo);
            }
        }
    }
}

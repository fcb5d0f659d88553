/*
 * Shows one locally stored picture dynamic in a zoomable PhotoView inside a paged list, with a
 * menu to upload it. bindView first unbinds and resets the ScaleResetHelper and the PhotoView,
 * then binds the item at the given position. Binding restores any scale cached for the dynId from
 * a shared LruCache, loads the image with Glide and wires the upload menu to the upload model.
 * GIFs load straight into the view; other images go through LocalPhotoTarget, which computes a fit
 * scale when the drawable arrives, prefers a cached scale, and applies it in a posted runnable
 * before binding the helper again.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.databinding.ItemHomepageLocalPictureBinding;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.ScaleHelper;
import com.evrelin.homebox.homepagenew.model.IUploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynId2ScaleLru;
import com.evrelin.homebox.homepagenew.view.interfaces.IShowDynInfo;
import com.evrelin.homebox.homepagenew.view.view.LocalUploadMenu;
import com.evrelin.homebox.utils.ScaleResetHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.List;

public class LocalPictureViewHolder extends PagerRecycleableViewHolder implements IShowDynInfo, IDynId2ScaleLru {

    private ItemHomepageLocalPictureBinding mBinding;
    private IUploadLocalResourceModel mUploadLocalResourceModel;
    /**
     * Shared map from dynId to a scale for that dynamic, injected through setDynId2ScaleLruCache;
     * it is read on bind and again when an image arrives, and null turns the lookups off.
     */
    private LruCache<String, Float> mDynId2ScaleLruCache;
    /**
     * Holds the target scale for the PhotoView; it is unbound and reset on every bind, then bound
     * again in bindPhotoView and after each non-GIF load.
     */
    private ScaleResetHelper mScaleResetHelper;
    private MyDynInfoBean mDynInfoBean;

    public LocalPictureViewHolder(View itemView, IUploadLocalResourceModel uploadLocalResourceModel) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        mScaleResetHelper = new ScaleResetHelper();
        mUploadLocalResourceModel = uploadLocalResourceModel;
    }

    public ItemHomepageLocalPictureBinding getBinding() {
        return mBinding;
    }

    @Override
    public void bindView(MyDynInfoBean myDynInfoBean, List<MyDynInfoBean> myDynInfoBeanList, int position) {
        // Reset runs first so zoom state and the helper binding left by the previous item do not
        // carry over to the new one.
        reset();
        // The bean is taken from the list by position rather than from the first argument, so the
        // list must be non-null and the position within its bounds.
        MyDynInfoBean bean = myDynInfoBeanList.get(position);
        bindPhotoView(bean);
    }

    @Override
    public void onRecycled() {
        // Null checks keep recycling from failing when the binding or its PhotoView is absent;
        // only the helper's link to the view is dropped here.
        if (mBinding != null) {
            PhotoView imgPhoto = mBinding.imgPhoto;
            if (imgPhoto != null) {
                mScaleResetHelper.unBindPhotoView(imgPhoto);
            }
        }
    }

    @Override
    public LruCache<String, Float> getDynId2ScaleLruCache() {
        return mDynId2ScaleLruCache;
    }

    @Override
    public void setDynId2ScaleLruCache(LruCache<String, Float> dynId2ScaleLruCache) {
        mDynId2ScaleLruCache = dynId2ScaleLruCache;
    }

    @Override
    public void onPageIn() {

    }

    @Override
    public void onPageOut() {

    }

    /**
     * 设置图片
     */
    private void bindPhotoView(MyDynInfoBean dynInfoBean) {
        mDynInfoBean = dynInfoBean;
        // 设置最小缩放
        mBinding.imgPhoto.setMinimumScale(0.5f);
        // 绑定 PhotoView
        mScaleResetHelper.bindPhotoView(mBinding.imgPhoto);
        // 更新默认 scale
        if (dynInfoBean != null) {
            // 更新缓存 Lru 中的 Scale 到 ScaleResetHelper 中
            updateScaleByLruCache(getDynId2ScaleLruCache(), mScaleResetHelper, dynInfoBean.getDynId());
            // 显示
            show(dynInfoBean);
        }
        // 设置上传本地资源按钮的事件
        final LocalUploadMenu uploadMenu = mBinding.localUploadMenu;
        // A new listener replaces the previous item's listener on every bind; callbacks of an
        // upload already started still refer to this holder's menu view.
        uploadMenu.setOnLocalUploadMenuClickListener(new LocalUploadMenu.OnLocalUploadMenuClickListener() {
            @Override
            public void onUploadLocalBtnClick() {
                FamilyBean familyBean = mUploadLocalResourceModel.getFamilyBean();
                // The upload starts only when the model has a family; with none, the click does
                // nothing.
                if (familyBean != null) {
                    // dynInfoBean is captured from this bind, so the upload uses the item that was
                    // shown when the listener was set.
                    mUploadLocalResourceModel.uploadLocalResource(dynInfoBean, familyBean, new IUploadLocalResourceModel.OnUploadLocalResourceCallback() {
                        @Override
                        public void onUploadStart(MyDynInfoBean bean) {
                            uploadMenu.showIsUploading();
                        }

                        @Override
                        public void onUploadProgress(MyDynInfoBean bean, int percent) {

                        }

                        @Override
                        public void onUploadFail(MyDynInfoBean bean) {
                            uploadMenu.showUploadFail();
                        }

                        @Override
                        public void onUploadSuccess(MyDynInfoBean bean) {
                            // The success label uses the home name from the bean the model passes
                            // back.
                            uploadMenu.showUploadSuccess(bean.getHomeName());
                        }
                    });
                }
            }

            @Override
            public void onMoreBtnClick() {

            }
        });
    }

    /**
     * 通过 Lru 中的 Scale 更新 ScaleResetHelper 的默认 Scale
     *
     * @param lru
     * @param scaleResetHelper
     * @param dynId
     */
    private void updateScaleByLruCache(LruCache<String, Float> lru, ScaleResetHelper scaleResetHelper, String dynId) {
        // Any null input, or no cache entry for the dynId, leaves the helper's target scale
        // unchanged.
        if (lru != null && scaleResetHelper != null && dynId != null) {
            Float scale = lru.get(dynId);
            if (scale != null) {
                mScaleResetHelper.setTargetScale(scale);
            }
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // 重置 ScaleResetHelper
        resetScaleHelper();
        // 重置 PhotoView
        resetPhotoView();
    }

    /**
     * 重置 ScaleResetHelper
     */
    private void resetScaleHelper() {
        // The helper is unbound from the PhotoView and then reset; bindPhotoView binds it again
        // later in the same bindView call.
        mScaleResetHelper.unBindPhotoView(mBinding.imgPhoto);
        mScaleResetHelper.reset();
    }

    /**
     * 重置 PhotoView
     */
    private void resetPhotoView() {
        // Returns the view to fit-centre at scale 1 with the same 0.5 minimum that bindPhotoView
        // sets, so a zoom from the previous item is cleared before the new image loads.
        mBinding.imgPhoto.setMinimumScale(0.5f);
        mBinding.imgPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBinding.imgPhoto.setScale(1);
    }

    /**
     * 显示动态
     *
     * @param bean
     */
    private void show(MyDynInfoBean bean) {
        ImageView photoView = getBinding().imgPhoto;
        Context context = photoView.getContext();
        // While loading, a dark colour placeholder is shown, and on failure an error image;
        // override(int) asks Glide for a target of the item's measured width on each side.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(com.evrelin.homebox.R.color.black_deep)
                .override(itemView.getMeasuredWidth())
                .error(com.evrelin.homebox.R.mipmap.bg_photo_load_error);
        // The suffix test is case-insensitive, so both "a.gif" and "A.GIF" take the GIF path;
        // resUrl must be non-null.
        if (bean.getResUrl().toUpperCase().endsWith(".GIF")) {
            // GIFs go straight into the PhotoView, so no fit scale is computed or taken from the
            // cache for them.
            Glide.with(context)
                    .asGif()
                    .load(bean.getResUrl())
                    .apply(requestOptions)
                    .into(mBinding.imgPhoto);
        } else {
            // Other images show the preview URL as a low-resolution thumbnail first, and the full
            // image goes to LocalPhotoTarget for scale handling.
            Glide.with(context)
                    .load(bean.getResUrl())
                    .apply(requestOptions)
                    .thumbnail(
                            Glide.with(context)
                                    .load(bean.getResBPreviewUrl()))
                    .into(new LocalPhotoTarget(this, bean.getDynId()));
        }
    }

    /**
     * Glide target that holds the view holder only weakly; if the holder has been collected, the
     * base target still shows the drawable and the scale work is skipped.
     */
    private static class LocalPhotoTarget extends DrawableImageViewTarget {
        private WeakReference<LocalPictureViewHolder> mHolderWeakReference = new WeakReference<>(null);
        private String mDynId;

        private LocalPhotoTarget(LocalPictureViewHolder channelPicturePagerViewHolder, String dynId) {
            // The target view is the holder's PhotoView, so a later Glide load into the same view
            // replaces this request.
            super(channelPicturePagerViewHolder.mBinding.imgPhoto);
            mHolderWeakReference = new WeakReference<>(channelPicturePagerViewHolder);
            mDynId = dynId;
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // The base class shows the drawable first, and the scale work below runs after it.
            super.onResourceReady(resource, transition);
            LocalPictureViewHolder viewHolder = getHolder();
            if (viewHolder != null) {
                PhotoView imgPhoto = viewHolder.mBinding.imgPhoto;
                LruCache<String, Float> lruCache = viewHolder.getDynId2ScaleLruCache();
                ScaleResetHelper scaleResetHelper = viewHolder.mScaleResetHelper;
                // 计算图片的适应显示的默认缩放比例
                final float scale = ScaleHelper.matchPhotoShowScale(
                        resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                        imgPhoto.getMeasuredWidth(), imgPhoto.getMeasuredHeight());
                // 设置 ScaleResetHelper 的默认缩放
                scaleResetHelper.setTargetScale(scale);
                // 更新 LruCache 中的 Scale 到 ScaleResetHelper 中
                viewHolder.updateScaleByLruCache(lruCache, scaleResetHelper, mDynId);

                // The cache is read again to choose the scale to show now, and a cached value wins
                // over the computed fit. For example, a computed 1.8 with a cached 2.5 shows 2.5,
                // and with no entry it shows 1.8.
                Float cachedScale = (lruCache != null && mDynId != null) ? lruCache.get(mDynId) : null;
                final float shownScale = cachedScale != null ? cachedScale : scale;

                imgPhoto.setImageDrawable(resource);

                // The scale and the helper binding run in a later message on the view's queue,
                // after the drawable change has been handled.
                imgPhoto.post(new Runnable() {
                    @Override
                    public void run() {
                        imgPhoto.setScale(shownScale);
                        // The helper is bound again only after the chosen scale is set on the
                        // view.
                        viewHolder.mScaleResetHelper.bindPhotoView(imgPhoto);
                    }
                });
            }
        }

        private LocalPictureViewHolder getHolder() {
            return mHolderWeakReference.get();
        }
    }
}

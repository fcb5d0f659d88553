/*
 * Shows one locally stored video dynamic in a paged list with an upload menu, and binds the video
 * player only while its page is visible and playback is allowed. bindView stores the bean, wires
 * the upload menu to the upload model and, when isCanPlay is true, binds the player with the video
 * and preview URLs. onPageIn marks the page visible and either rebinds the stored bean or pauses.
 * onPageOut clears the flag and pauses. onRecycled unbinds the player and drops the bean, so a
 * later onPageIn pauses instead of rebinding until the next bindView.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.databinding.ItemHomepageLocalVideoBinding;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.model.IUploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.model.videoplayer.IDynVideoPlayer;
import com.evrelin.homebox.homepagenew.view.interfaces.IAllowPlayVideoCallback;
import com.evrelin.homebox.homepagenew.view.interfaces.IShowDynInfo;
import com.evrelin.homebox.homepagenew.view.view.LocalUploadMenu;

import java.util.List;

public class LocalVideoViewHolder extends PagerRecycleableViewHolder implements IShowDynInfo {

    private ItemHomepageLocalVideoBinding mBinding;
    private IUploadLocalResourceModel mUploadLocalResourceModel;
    /**
     * Player passed in at construction and bound into the videoView on each bind that playback
     * permits.
     */
    private final IDynVideoPlayer mVideoPlayer;
    private final IAllowPlayVideoCallback mAllowPlayVideoCallback;
    /**
     * Bean from the last bindView; onPageIn rebinds with it, and recycling clears it.
     */
    private MyDynInfoBean mBean;
    /**
     * True between onPageIn and onPageOut and false at construction, so the first bind does not
     * bind the player until the page comes in.
     */
    private boolean mInPage;

    public LocalVideoViewHolder(View itemView, IDynVideoPlayer videoPlayer,
                                IAllowPlayVideoCallback allowPlayVideoCallback,
                                IUploadLocalResourceModel uploadLocalResourceModel) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        mUploadLocalResourceModel = uploadLocalResourceModel;
        mVideoPlayer = videoPlayer;
        mAllowPlayVideoCallback = allowPlayVideoCallback;
    }

    public ItemHomepageLocalVideoBinding getBinding() {
        return mBinding;
    }

    @Override
    public void bindView(MyDynInfoBean myDynInfoBean, List<MyDynInfoBean> myDynInfoBeanList, int position) {
        // The list and position are not read, which lets onPageIn call bindView with null and 0.
        mBean = myDynInfoBean;
        // 本地上传按钮设置
        bindLocalUploadMenu(mBean);
        // 绑定视频
        bindVideoView(mBean);
    }

    /**
     * 绑定视频
     */
    private void bindVideoView(MyDynInfoBean bean) {
        // A null callback means playback is always allowed. When the page is not visible or playback
        // is not allowed, the player is left as previously bound.
        if (isCanPlay()) {
            mBinding.videoView.hideVideoProgressBar();
            mBinding.videoView.bindVideoPlayer(mVideoPlayer, bean.getResUrl(), bean.getResBPreviewUrl());
        }
    }

    /**
     * 绑定本地上传按钮
     *
     * @param bean
     */
    private void bindLocalUploadMenu(MyDynInfoBean bean) {
        final LocalUploadMenu uploadMenu = mBinding.localUploadMenu;
        // A new listener replaces the previous item's listener on every bind; callbacks of an
        // upload already started still update this holder's menu view.
        uploadMenu.setOnLocalUploadMenuClickListener(new LocalUploadMenu.OnLocalUploadMenuClickListener() {
            @Override
            public void onUploadLocalBtnClick() {
                FamilyBean familyBean = mUploadLocalResourceModel.getFamilyBean();
                // No family means the click does nothing.
                if (familyBean != null) {
                    // bean is captured from this bind, so the upload sends the item shown when the
                    // listener was set.
                    mUploadLocalResourceModel.uploadLocalResource(bean, familyBean, new IUploadLocalResourceModel.OnUploadLocalResourceCallback() {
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
                            // The label uses the home name from the bean the model passes back.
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

    @Override
    public void onRecycled() {
        // Clearing mBean after unbinding stops onPageIn from rebinding an item this holder no
        // longer shows.
        mBinding.videoView.unbindVideoPlayer();
        mBean = null;
    }

    @Override
    public void onPageOut() {
        // The flag is cleared before pausing, so a later bindView while off screen will not bind
        // the player.
        mInPage = false;
        mBinding.videoView.pausePlay();
    }

    @Override
    public void onPageIn() {
        mInPage = true;
        // Rebinding through bindView wires the upload menu again and binds the player to the
        // stored bean's URLs. For example, when the page is in but the callback returns false, it
        // pauses instead.
        if (isCanPlay() && mBean != null) {
            bindView(mBean, null, 0);
        } else {
            mBinding.videoView.pausePlay();
        }
    }

    public boolean isInPage() {
        return mInPage;
    }

    /**
     * For example, in page with a callback that returns false gives false, in page with no
     * callback gives true, and out of page gives false in every case.
     */
    public boolean isCanPlay() {
        if (mAllowPlayVideoCallback != null) {
            return isInPage() && mAllowPlayVideoCallback.isAllowPlayVideo();
        }
        return isInPage();
    }
}

/*
 * Shows a paged list of dynamic posts in a RecyclerView, choosing one of four holder and layout
 * pairs by resource type and by whether the post is local. On each bind it gives a holder the
 * shared scale cache, its own copy of the menu callbacks and the post data, according to which
 * holder interfaces it implements. It also tells video holders whether they may play:
 * setAllowShowVideo stores the flag that isAllowPlayVideo returns and pauses the shared player.
 * Holders that implement IRecycleable are notified when they are recycled.
 */
package com.evrelin.homebox.homepagenew.view.adapter;

import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.model.IUploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.model.videoplayer.IDynVideoPlayer;
import com.evrelin.homebox.homepagenew.view.adapter.viewholder.LocalPictureViewHolder;
import com.evrelin.homebox.homepagenew.view.adapter.viewholder.LocalVideoViewHolder;
import com.evrelin.homebox.homepagenew.view.adapter.viewholder.NetPictureViewHolder;
import com.evrelin.homebox.homepagenew.view.adapter.viewholder.NetVideoViewHolder;
import com.evrelin.homebox.homepagenew.view.interfaces.IAllowPlayVideoCallback;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynId2ScaleLru;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynMenu;
import com.evrelin.homebox.homepagenew.view.interfaces.IRecycleable;
import com.evrelin.homebox.homepagenew.view.interfaces.IShowDynInfo;
import com.evrelin.homebox.homepagenew.view.view.DynMenu;

public class DynInfoAdapter
        extends PagedListAdapter<MyDynInfoBean, RecyclerView.ViewHolder>
        implements IAllowPlayVideoCallback {
    private static final int TYPE_LOCAL_PICTURE = 1;
    private static final int TYPE_NET_PICTURE = 2;
    private static final int TYPE_LOCAL_VIDEO = 3;
    private static final int TYPE_NET_VIDEO = 4;

    private boolean mAllowShowVideo;

    private IDynVideoPlayer mVideoPlayer;
    /**
     * One cache shared by all holders that implement IDynId2ScaleLru; it keeps at most 20 entries
     * and evicts the least recently used one.
     */
    private LruCache<String, Float> mDynId2ScaleLru = new LruCache<>(20);

    /**
     * May be null; binding then gives holders an empty menu callback.
     */
    private final DynMenu.DynInfoDynMenuCallback mCallback;

    /**
     * Passed only to the local picture and video holders; the network holders never receive it.
     */
    private final IUploadLocalResourceModel mPresenter;


    public DynInfoAdapter(IDynVideoPlayer videoPlayer,
                          DiffUtil.ItemCallback<MyDynInfoBean> diffItemCallback, DynMenu.DynInfoDynMenuCallback callback, IUploadLocalResourceModel presenter) {
        super(diffItemCallback);
        mCallback = callback;
        mVideoPlayer = videoPlayer;
        mPresenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getView(parent, viewType);

        switch (viewType) {
            case TYPE_LOCAL_PICTURE:
                return new LocalPictureViewHolder(itemView, mPresenter);
            case TYPE_NET_PICTURE:
                return new NetPictureViewHolder(itemView);
            case TYPE_LOCAL_VIDEO:
                // Video holders get the shared player and this adapter as their
                // IAllowPlayVideoCallback, so they read the current play permission on demand.
                return new LocalVideoViewHolder(itemView, mVideoPlayer, this, mPresenter);
            case TYPE_NET_VIDEO:
                return new NetVideoViewHolder(itemView, mVideoPlayer, this);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IDynId2ScaleLru) {
            IDynId2ScaleLru idynId2ScaleLru = (IDynId2ScaleLru) holder;
            idynId2ScaleLru.setDynId2ScaleLruCache(mDynId2ScaleLru);
        }
        if (holder instanceof IDynMenu) {
            // A new callback object is built for every bind, holding the three callbacks copied
            // from mCallback, so a holder that changes its callback does not affect the shared
            // one.
            DynMenu.DynInfoDynMenuCallback menuCallback = new DynMenu.DynInfoDynMenuCallback();
            if (mCallback != null) {
                menuCallback.setMoreCallback(mCallback.getMoreCallback());
                menuCallback.setLikeCallback(mCallback.getLikeCallback());
                menuCallback.setCommentCallback(mCallback.getCommentCallback());
            }
            IDynMenu idynMenu = (IDynMenu) holder;
            idynMenu.setDynMenuCallback(menuCallback);
        }
        if (holder instanceof IShowDynInfo) {
            IShowDynInfo iShowDynInfo = (IShowDynInfo) holder;
            MyDynInfoBean dynInfoBean = getItem(position);
            // The holder receives the whole current list and the position, not just the single
            // item.
            iShowDynInfo.bindView(dynInfoBean, getCurrentList(), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        // Reading through getCurrentList() instead of getItem does not trigger a page load around
        // this position, and a placeholder entry may be null.
        MyDynInfoBean dynInfoBean = getCurrentList().get(position);
        if (dynInfoBean != null) {
            String resType = dynInfoBean.getResType();
            // A post counts as local when its user name is exactly "LocationRes". For example,
            // resType "2" with that name gives TYPE_LOCAL_VIDEO, and resType "0" from any other
            // user gives TYPE_NET_PICTURE; a null item or any other resType keeps -1.
            boolean local = "LocationRes".equals(dynInfoBean.getUserName());
            switch (resType) {
                case "0":
                    viewType = local ? TYPE_LOCAL_PICTURE : TYPE_NET_PICTURE;
                    break;
                case "2":
                    viewType = local ? TYPE_LOCAL_VIDEO : TYPE_NET_VIDEO;
                    break;
            }
        }
        return viewType;
    }

    private View getView(ViewGroup parent, int viewType) {
        View itemView = null;
        // Returns null when parent is null; otherwise it inflates the layout that matches the view
        // type.
        if (parent != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            int resId = -1;
            switch (viewType) {
                case TYPE_LOCAL_PICTURE:
                    resId = R.layout.item_homepage_local_picture;
                    break;
                case TYPE_NET_PICTURE:
                    resId = R.layout.item_homepage_net_picture;
                    break;
                case TYPE_LOCAL_VIDEO:
                    resId = R.layout.item_homepage_local_video;
                    break;
                case TYPE_NET_VIDEO:
                    resId = R.layout.item_homepage_net_video;
                    break;
            }
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            itemView = layoutInflater.inflate(resId, parent, false);
        }
        return itemView;
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The base class runs first, then holders that implement IRecycleable release their own
        // state.
        super.onViewRecycled(holder);
        if (holder instanceof IRecycleable) {
            IRecycleable iRecycleable = (IRecycleable) holder;
            iRecycleable.onRecycled();
        }
    }

    public void setAllowShowVideo(boolean allowShowVideo) {
        mAllowShowVideo = allowShowVideo;
        // The shared player is paused on every call, whether video is being allowed or disallowed.
        if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
        }
    }

    @Override
    public boolean isAllowPlayVideo() {
        return mAllowShowVideo;
    }
}

/*
 * Screen that shows invitation text for a home and starts sharing an invite link. onCreate
 * requires a homeId extra, fetches the invitation tip, splits its description into rows for a
 * RecyclerView and reveals the share entry. A tap fetches a home-specific tip and asks the
 * platform SDK for an invite URL. It may load the tip image as a bitmap on a pool thread, then
 * hands everything to the share manager. mHasClick blocks repeat taps across these asynchronous
 * steps, and default EventBus events, received between onCreate and onDestroy, show or hide the
 * loading overlay.
 */
package com.evrelin.homebox.invite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.plat.PlatGetReqBean;
import com.belvilor.ability.protocol.plat.PlatGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.BaseRecyclerViewAdapter;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DisplayUtil;
import com.evrelin.homebox.databinding.ActivityInviteFamilyMemberBinding;
import com.evrelin.homebox.databinding.ItemInviteFamilyDescriptionBinding;
import com.evrelin.homebox.eventbus.WxShareShowLoadingEvent;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.sharetip.ShareTipService;
import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;
import com.evrelin.homebox.network.model.sharetip.ShareTipType;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.evrelin.homebox.wxapi.WXShareManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.HttpException;

public class InviteFamilyMemberActivity extends BaseActivity {

    private ActivityInviteFamilyMemberBinding mBinding;
    /**
     * This extra is required: onCreate throws when the intent lacks it.
     */
    private String mHomeId = null;
    /**
     * This extra is optional. A null value adds an empty suffix to the platform request type.
     */
    private String mMemberType;
    private DescriptionAdapter mAdapter;
    /**
     * Set when a share starts. It is cleared by every failure branch and by a hide-loading event,
     * but not by a successful share call itself.
     */
    private boolean mHasClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_invite_family_member);

        mHomeId = getIntent().getStringExtra("homeId");
        mMemberType = getIntent().getStringExtra("memberType");

        // Throwing here ends startup before any view setup, request or EventBus registration takes
        // place.
        if (mHomeId == null) {
            throw new IllegalArgumentException("homeId can't be null");
        }

        initViews();

        requestContent();

        // The isRegistered check avoids the exception EventBus throws when one subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this destroyed activity and touching its
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param memberType 成员权限
     */
    public static void startInviteFamilyMemberActivity(Context context, String homeId, String memberType) {
        // Writes the same extra keys onCreate reads; homeId must be non-null or the started
        // activity throws.
        Intent intent = new Intent(context, InviteFamilyMemberActivity.class);
        intent.putExtra("homeId", homeId);
        intent.putExtra("memberType", memberType);
        context.startActivity(intent);
    }

    private void initViews() {
        // findViewById returns null if the layout lacks this id, so the title is set only when the
        // view is present.
        TextView textView = findViewById(R.id.tv_maintitle);
        if (textView != null) {
            textView.setText(getResources().getString(R.string.invite_to_family));
        }

        findViewById(R.id.mainback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.layoutGotoWxInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFamilyMemberByWx(mHomeId);
            }
        });

        mAdapter = new DescriptionAdapter();
        mBinding.rvDescriptions.setAdapter(mAdapter);
        mBinding.rvDescriptions.setLayoutManager(new LinearLayoutManager(this));
        // Converts 20 dp to pixels for the gap above every description row after the first; the
        // left margin is 0.
        int dp = DisplayUtil.dp2px(this, 20.0F);
        mBinding.rvDescriptions.addItemDecoration(new SpaceDecoration(dp, 0));
    }

    private void inviteFamilyMemberByWx(final String homeId) {
        // Repeat taps are ignored until a WxShareShowLoadingEvent with isShow false clears
        // mHasClick. It is also reset when the share cannot be started.
        if (mHasClick) {
            return;
        }
        mHasClick = true;
        // This tip is requested for this particular home, unlike the general tip loaded at
        // startup.
        ShareTipRequest shareTipRequest = new ShareTipRequest(ShareTipType.SHARE_FAMILY);
        shareTipRequest.setHomeId(homeId);
        HttpUtils.getHttpService(ShareTipService.class)
                .getShareTip(shareTipRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                    @Override
                    protected void onReturnError(String errorCode, String errorMsg) {
                        mHasClick = false;
                        showError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ShareTipResponse result) {
                        String wxTitle = result.getTitle();
                        String desc = result.getDescription();
                        String imageUrl = result.getImageUrl();
                        // Carries on with the member type read in onCreate; mHasClick stays set
                        // while the share proceeds.
                        inviteFamilyMemberByWx(mMemberType, homeId, wxTitle, desc, imageUrl, result.isVideoResource());
                    }

                    @Override
                    protected void onNetworkError(HttpException e) {
                        mHasClick = false;
                        showError(e);
                    }
                });
    }

    private void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    private void showError(HttpException e) {
        Toast.makeText(this, R.string.acs_network_error, Toast.LENGTH_LONG).show();
    }

    private void inviteFamilyMemberByWx(String memberType, String homeId, final String wxTitle, final String wxContent,
                                        final String imageUrl, final boolean isVideo) {
        // With no title or text there is nothing to share, so the guard is released to allow
        // another tap.
        if (homeId == null || wxTitle == null || wxContent == null) {
            mHasClick = false;
            return;
        }
        // For example, memberType "1" gives type "21", and a null memberType gives "2".
        String type = "2" + (memberType != null ? memberType : "");
        PlatGetReqBean platGetReqBean = new PlatGetReqBean();
        platGetReqBean.setType(type);
        // This requires a logged-in user, because all three identity fields come from the
        // application login info.
        platGetReqBean.setName(MyApplication.getLoginInfo().getUserName());
        platGetReqBean.setMobile(MyApplication.getLoginInfo().getMobile());
        platGetReqBean.setUserId(MyApplication.getLoginInfo().getUserId());
        platGetReqBean.setHomeId(homeId);
        platGetReqBean.setSnapUrl(null);
        platGetReqBean.setSourceUrl(null);

        BelvilorSdk.getInstance().platGet(platGetReqBean, new ApiCallback<PlatGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errCode, PlatGetResponse response) {
                // On failure only the guard is released; no message is shown to the user.
                if (!isSuccess) {
                    mHasClick = false;
                    return;
                }
                // The invite link comes from the platform response and is the URL the share opens.
                final String url = response.getServiceList().getInviteUrl();
                // With an image URL the bitmap loads first on the shared executor, with isVideo
                // passed to the loader; otherwise the share goes out with a null thumbnail.
                if (imageUrl != null) {
                    Utils.url2Bitmap(ExecutorPool.getExecutor(), imageUrl, isVideo, new Utils.OnUrl2BitmapCallback() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            WXShareManager.getInstance(InviteFamilyMemberActivity.this)
                                    .shareInviteFamilyMember(url, wxTitle, wxContent, R.drawable.icon_share_logo, bitmap);
                        }
                    });
                } else {
                    WXShareManager.getInstance(InviteFamilyMemberActivity.this)
                            .shareInviteFamilyMember(url, wxTitle, wxContent, R.drawable.icon_share_logo, null);
                }
            }
        });
    }

    /**
     * Fetches the general invitation tip without a home id; it fills the title and the description
     * rows.
     */
    public void requestContent() {
        // The overlay stays up until the request finishes.
        showLoading();
        HttpUtils.getHttpService(ShareTipService.class)
                .getShareTip(new ShareTipRequest(ShareTipType.INVITE_FAMILY_MEMBER))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<ShareTipResponse>() {
                    @Override
                    protected void onReturnError(String errorCode, String errorMsg) {
                        hideLoading();
                        showError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ShareTipResponse result) {
                        String title = result.getTitle();
                        List<String> descriptions = new ArrayList<>();
                        String description = result.getDescription();
                        if (description != null) {
                            // The server text may hold a literal backslash-n. Converting it first
                            // lets escaped and real breaks split alike, so "A\nB\n\nC" yields rows
                            // A, B and C, with empty pieces dropped.
                            description = description.replace("\\n", "\n");
                            String[] dArray = description.split("\n");
                            for (String s : dArray) {
                                if (!TextUtils.isEmpty(s)) {
                                    descriptions.add(s);
                                }
                            }
                        }
                        showContent(title, descriptions);
                        // The loading overlay is hidden here or when the request fails.
                        hideLoading();
                    }

                    @Override
                    protected void onNetworkError(HttpException e) {
                        hideLoading();
                        showError(e);
                    }
                });
    }

    private void showContent(String title, List<String> descriptions) {
        if (mBinding != null) {
            mBinding.tvTitle.setText(title);
            showDescriptions(descriptions);

            // The share entry is made visible only once the tip content has arrived.
            mBinding.layoutGotoWxInvite.setVisibility(View.VISIBLE);
        }
    }

    private void showDescriptions(List<String> descriptions) {
        if (mAdapter != null) {
            mAdapter.submitData(descriptions);
            // Forces every row to rebind after the new descriptions are submitted.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showLoading() {
        // Requires loading_layout in the inflated layout; only the image view below is
        // null-checked.
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        ImageView iv = findViewById(R.id.loading_image);
        // The spinner animates only when the image's drawable is an AnimationDrawable; otherwise
        // the overlay shows without animation.
        if (iv != null && iv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
            anim.start();
        }
    }

    public void hideLoading() {
        // GONE removes the overlay from layout, so it takes no space while hidden.
        findViewById(R.id.loading_layout).setVisibility(View.GONE);
        ImageView iv = findViewById(R.id.loading_image);
        if (iv != null && iv.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
            anim.stop();
        }
    }

    /**
     * With the default thread mode this runs on the posting thread, so events must be posted from
     * the main thread for these view changes.
     */
    @Subscribe
    public void onShowLoadingEvent(WxShareShowLoadingEvent event) {
        // A show event displays the overlay for 1500 ms. A hide event removes it at once and
        // re-enables the share entry by clearing mHasClick.
        if (event.isShow()) {
            showLoading();
            if (mBinding.getRoot() != null) {
                // postDelayed runs the hide on the main thread 1.5 s later, even if a hide event
                // already arrived.
                mBinding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 1500);
            }
        } else {
            hideLoading();
            mHasClick = false;
        }
    }

    /**
     * Static, so the adapter keeps no reference to the activity; each item is one description
     * line.
     */
    private static class DescriptionAdapter extends BaseRecyclerViewAdapter<String, DescriptionAdapter.VH> {

        public DescriptionAdapter() {
            super(new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem == newItem;
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem.equals(newItem);
                }
            });
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_family_description, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            String des = getDataAt(position);
            holder.getBinding().tvDescription.setText(des);
        }

        public class VH extends RecyclerView.ViewHolder {

            ItemInviteFamilyDescriptionBinding mBinding;

            public VH(View itemView) {
                super(itemView);
                // Binds the generated class to the inflated row, so rows must come from
                // item_invite_family_description.
                mBinding = DataBindingUtil.bind(itemView);
            }

            public ItemInviteFamilyDescriptionBinding getBinding() {
                return mBinding;
            }
        }
    }

    /**
     * Adds a fixed left inset to every row and a top gap to every row except the first, both in
     * pixels.
     */
    public class SpaceDecoration extends RecyclerView.ItemDecoration {

        private final int mLeftMargin;
        private final int mTopMargin;

        /**
         * @param topMargin  第一条以外的已条目的上边距
         * @param leftMargin 所有条目的左边距
         */
        public SpaceDecoration(int topMargin, int leftMargin) {
            mTopMargin = topMargin;
            mLeftMargin = leftMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Example: with mTopMargin 60 px, rows at positions 1 and 2 each get 60 px above them.
            int position = parent.getChildLayoutPosition(view);
            outRect.left = mLeftMargin;
            // 第一条的上面没有间隔
            if (position != 0) {
                outRect.top = mTopMargin;
            }

        }
    }
}

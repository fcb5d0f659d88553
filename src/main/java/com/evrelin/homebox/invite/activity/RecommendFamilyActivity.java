/*
 * Screen for inviting family members to a home. It hands loading and sharing to a presenter and
 * acts as that presenter's view, receiving a family list for a chooser popup, a QR code bitmap,
 * the home name, album data and loading-state toggles. The presenter is created and attached in
 * onCreate, and the family list is requested on every onResume, so returning to the screen
 * refreshes it. Confirming a family in the popup asks the presenter for that home's QR code and
 * updates the selected home, and the chosen index is kept so the popup reopens on it.
 */
package com.evrelin.homebox.invite.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.popupwindow.AddFamilySingleChoosePopup;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.invite.presenter.IFamilyInvitePresenter;
import com.evrelin.homebox.invite.presenter.implement.FamilyInvitePresenterImple;
import com.evrelin.homebox.invite.view.IFamilyInviteView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RecommendFamilyActivity extends BaseActivity implements View.OnClickListener, IFamilyInviteView {
    private FrameLayout mainBack;
    private TextView title;
    private LinearLayout homeLayout;
    private TextView familyHomeName;
    private LinearLayout friendLayout;
    private LinearLayout circleLayout;

    private IFamilyInvitePresenter presenter;

    /**
     * Index of the family last confirmed in the chooser popup. It starts at the first entry and is
     * handed back to the popup each time it opens.
     */
    private int currentPosition = 0;
    private String content = null;
    private ImageView ivQRCode;
    /**
     * Set by updateFamilyAlbum to the first album in the list, or to null when the list is null or
     * empty.
     */
    private ResourceListaxisResBean resBean;  // 该家庭的第一个相册

    /**
     * Lets startWaitingAnim and stopWaitingAnim start and stop the frame animation only once per
     * show/hide pair, even if either is called repeatedly.
     */
    private boolean mShowingWaitingAnim = false;                    // 等待图标是否正在展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_family);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        // The family list is reloaded each time the screen comes to the foreground. That includes
        // right after onCreate, which has already created the presenter.
        super.onResume();
        //加载家庭列表
        loadFamilyList();
    }

    private void initView() {
        mainBack = findViewById(R.id.mainback);
        title = findViewById(R.id.tv_maintitle);
        familyHomeName = findViewById(R.id.invite_family_home_name);
        homeLayout = findViewById(R.id.invite_family_home_layout);
        ivQRCode = findViewById(R.id.iv_weixin_share_QRCode);
    }

    private void initData() {
        title.setText("邀请家人");
        familyInvitePresenter();

    }

    /**
     * The presenter is built with this activity, its onCreate is called, and then this activity is
     * attached as its view. It has to exist before onResume calls loadFamilyList and before any
     * tap reaches onClick.
     */
    private void familyInvitePresenter() {
        presenter = new FamilyInvitePresenterImple(this);
        presenter.onCreate();
        presenter.attachView(this);
    }

    private void initListener() {
        mainBack.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        findViewById(R.id.layout_invite).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.invite_family_home_layout:
                if (presenter != null) {
                    // The presenter decides when to call back showFamilyPopup with the families to
                    // choose from.
                    presenter.showFamilyPopup();
                }
                break;
            case R.id.layout_invite :
                presenter.shareFamilyByWeixin(this);            // 家庭邀请
                break;
        }
    }

    private void loadFamilyList() {
        if (presenter != null) {
            // The request is keyed by the user id from the login info held by the application, and
            // it is skipped while no presenter exists.
            presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
        }
    }

    // 显示可以选择的家庭相册弹窗
    @Override
    public void showFamilyPopup(final List<FamilyBaseInfo> familyList) {
        final AddFamilySingleChoosePopup popup = new AddFamilySingleChoosePopup(this, familyList);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View contentView, View anchorView, boolean hasShowAnime) {
                // Background blur is switched off just before each show, and returning true lets
                // the popup go ahead and appear.
                popup.setBlurBackgroundEnable(false);
                return true;
            }
        });
        // Preselects the last confirmed entry. For example, after the user confirms the third
        // family (position 2), the popup reopens with that family selected.
        popup.setPosition(currentPosition);
        popup.setOnChangeFamilyListener(new AddFamilySingleChoosePopup.onConfirmFamilyListener() {
            @Override
            public void onConfirmFamily(FamilyBaseInfo familyBaseInfo, int position) {
                // 展示切换相册之后的二维码
                if (familyBaseInfo != null) {
                    // For a non-null choice, the QR code for that home is requested first, then
                    // the index is stored and the presenter is given the new home id and name. A
                    // null choice only shows a short toast and leaves currentPosition unchanged.
                    presenter.showQRCode(familyBaseInfo.getHomeId());
                    currentPosition = position;
                    // 更新家庭名字和相册id
                    String homeId = familyBaseInfo.getHomeId();
                    String homeName = familyBaseInfo.getHomeName();
                    presenter.updateFamily(homeId, homeName);
                } else {
                    ToastUtil.showByShortDuration(RecommendFamilyActivity.this, "没有选择家庭");
                }
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> familyAlbumList) {
        if (familyAlbumList !=null && familyAlbumList.size() > 0) {
            resBean = familyAlbumList.get(0);
        } else {
            resBean = null;
        }
    }

    // 启动等待图标
    private void startWaitingAnim() {
        // The loading overlay is made visible on every call. The animation starts only if the flag
        // shows it is not already running and the image's drawable is an AnimationDrawable.
        View rootView = findViewById(R.id.layout_loading);
        ImageView imageView = findViewById(R.id.img_loading);
        rootView.setVisibility(View.VISIBLE);
        if (!mShowingWaitingAnim) {
            mShowingWaitingAnim = true;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    // 结束等待图标
    private void stopWaitingAnim() {
        View rootView = findViewById(R.id.layout_loading);
        ImageView imageView = findViewById(R.id.img_loading);
        // Mirrors startWaitingAnim: the overlay is always hidden, but the animation is stopped and
        // the flag cleared only if it had been started.
        rootView.setVisibility(View.GONE);
        if (mShowingWaitingAnim) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            mShowingWaitingAnim = false;
        }
    }

    @Override
    public void showLoadingProgress() {
        // While loading, the invite button, the download area and the family switcher are hidden
        // so none of them can be tapped. hideLoadingProgress makes all three visible again.
        findViewById(R.id.layout_invite).setVisibility(View.GONE);    // 邀请家人layout
        findViewById(R.id.invite_download_layout).setVisibility(View.GONE);  // 邀请家人底部layout
        findViewById(R.id.layout_family_list).setVisibility(View.GONE);      // 切换相册layout
        startWaitingAnim();
    }

    @Override
    public void hideLoadingProgress() {
        findViewById(R.id.layout_invite).setVisibility(View.VISIBLE);    // 分享到微信好友layout
        findViewById(R.id.invite_download_layout).setVisibility(View.VISIBLE);  // 下载app地址layout
        findViewById(R.id.layout_family_list).setVisibility(View.VISIBLE);      // 切换相册layout
        stopWaitingAnim();
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        // A null bitmap leaves whatever QR code was shown before.
        if (bitmap !=null) {
            ivQRCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showHomeName(String homeName) {
        // Skips the update if the name view was not found in the layout.
        if (familyHomeName != null) {
            familyHomeName.setText(homeName);
        }
    }
}

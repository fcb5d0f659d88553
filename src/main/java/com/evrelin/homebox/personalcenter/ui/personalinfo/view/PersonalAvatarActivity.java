/*
 * Avatar viewer that lets the user replace the avatar. It gets the user's profile as JSON in the
 * "personal_user_info" extra and shows that avatar in a zoomable PhotoView; the right title icon
 * opens a take-or-pick dialog. Either choice starts TakePhoto with a square crop and compression
 * into a new file under /temp on external storage. On success the compressed image is previewed at
 * once and reported through userResourceNotify. The returned URL goes into mBean, which is then
 * sent with userMod. Only when both calls succeed is the cached user saved, a change event posted
 * and the screen closed.
 */
package com.evrelin.homebox.personalcenter.ui.personalinfo.view;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.ability.protocol.user.mod.UserModReqBean;
import com.belvilor.ability.protocol.user.mod.UserModResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.DialogTakeOrSelectPic;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PersonalAvatarActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Created in onCreate before the layout is set, and released in onDestroy through
     * destroyImmersionBar.
     */
    private ImmersionBar mImmersionBar;

    private PhotoView ivAvatar;

    private FrameLayout mBack;

    private TextView mTitle;

    private DialogTakeOrSelectPic dialogTakeOrSelectPic;

    /**
     * Compressed image path from the latest successful pick; it is also sent as the resource URL
     * in uploadPic.
     */
    private String mProfilePhotoPath;

    /**
     * Profile parsed from the intent extra; its avatar is overwritten with the server URL and the
     * whole bean is sent to userMod.
     */
    private UserModReqBean mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_personal_avatar);
        initView();
        initData();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyImmersionBar();
    }

    private void initView() {
        initTitle();
        ivAvatar = findViewById(R.id.activity_personal_avatar_iv_avatar);
    }

    private void initTitle(){
        mBack = findViewById(R.id.mainback);
        mTitle = findViewById(R.id.tv_maintitle);
        mTitle.setText(getString(R.string.title_avatar));
        // The right-hand icon is made visible and routed to onClick, where it opens the photo
        // source dialog.
        findViewById(R.id.iv_rightIcon).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_rightIcon).setOnClickListener(this);
    }

    private void initData(){
        String personalDataStr = getIntent().getStringExtra("personal_user_info");
        // Precondition: the caller passes the profile JSON under this key, because Gson returns
        // null for a null string and mBean is used right away.
        mBean = new Gson().fromJson(personalDataStr, UserModReqBean.class);
        LoadResourceHelper.getIntence().loadAvatar(PersonalAvatarActivity.this,mBean.getAvatar(),ivAvatar);
    }

    private void bindEvent() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showDialog(){
        // The dialog is created once and reused, but the callback is set again on every show.
        if(dialogTakeOrSelectPic == null){
            dialogTakeOrSelectPic = new DialogTakeOrSelectPic(this);
        }
        dialogTakeOrSelectPic.setDialogCallback(new DialogTakeOrSelectPic.DialogCallback() {
            @Override
            public void onChoose(String chooseFlag) {
                choose(chooseFlag);
            }
        });
        dialogTakeOrSelectPic.show();
    }

    private void choose(String chooseFlag) {
        // Flags are matched as exact strings and unknown values are ignored; only the cancel
        // branch dismisses the dialog here.
        switch (chooseFlag) {
            // 拍照
            case "takePicture":
                takePicture();

                break;
            // 从相册选择照片
            case "selectPicture":
                selectPicture();

                break;
            // 取消
            case "cancel":
                dialogTakeOrSelectPic.dismiss();
                break;
            default:
                break;
        }

    }

    private void takePicture() {
        // Each pick gets a new file name based on the current time in milliseconds.
        File file = initTempFile();
        Uri imageUri = Uri.fromFile(file);

        TakePhoto takePhoto = getTakePhoto();

        // setAvatarStatus reads the compressed path, so compression is configured before every
        // pick.
        configCompress(takePhoto);

        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    // Gallery 相册
    private void selectPicture() {
        File file = initTempFile();
        Uri imageUri = Uri.fromFile(file);

        TakePhoto takePhoto = getTakePhoto();

        configCompress(takePhoto);

        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    /**
     * Builds <external storage>/temp/<millis>.jpg, for example temp/123456789.jpg. Only the parent
     * folder is prepared: it is created if missing, otherwise passed to AppUtils.deleteDirWithFile
     * with false first.
     */
    private File initTempFile(){
        StringBuilder builder = new StringBuilder();
        builder.append("/temp/");
        builder.append(System.currentTimeMillis() + ".jpg");

        File file = new File(Environment.getExternalStorageDirectory(), builder.toString());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }else {
            AppUtils.deleteDirWithFile(file.getParentFile(), false);
        }
        return file;
    }

    private void configCompress(TakePhoto takePhoto){
        // The size cap passed to CompressConfig is 102400, that is 100 × 1024.
        int maxSize = Integer.parseInt("102400");
        int maxWidth = (int) getResources().getDimension(R.dimen.x400);
        int maxHeight = (int) getResources().getDimension(R.dimen.x400);

        // Both bounds read the same dimension, so maxPixel always equals it; the comparison only
        // matters if they ever differ.
        int maxPixel = maxWidth > maxHeight? maxWidth:maxHeight;
        CompressConfig config = new  CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .enableReserveRaw(false)
                .create();
        // The second argument turns off TakePhoto's compress progress dialog.
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions(){
        CropOptions.Builder builder = new CropOptions.Builder();
        // A 1:1 aspect gives a square avatar, and withOwnCrop false uses the system crop rather
        // than TakePhoto's own cropper.
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(false);

        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        setAvatarStatus(result);
    }

    /**
     * Failure and cancel only defer to the base class, so the preview and mBean stay as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    private void setAvatarStatus(TResult result){
        // An empty or null compressed path stops here with a toast, before any network call.
        mProfilePhotoPath = result.getImage().getCompressPath();
        if (TextUtils.isEmpty(mProfilePhotoPath)) {
            ToastUtil.showByShortDuration(PersonalAvatarActivity.this,"please select a profile photo");
            return;
        }
        // The new image is previewed locally before the upload result is known.
        Uri profilePhotoUri = Uri.parse(mProfilePhotoPath);
        ivAvatar.setImageURI(profilePhotoUri);

        // modifyAvatar runs from the upload callback after the new URL is set. A successful call
        // saves the user info, posts the change event and finishes.
        uploadPic();
    }

    private void uploadPic(){
        ResourceBean resourceBean = new ResourceBean();
        // Precondition: a user is logged in, because getLoginInfo is dereferenced without a null
        // check.
        resourceBean.setUserId(MyApplication.getLoginInfo().getUserId());
        resourceBean.setUrl(mProfilePhotoPath);
        resourceBean.setType(0);
        resourceBean.setKey("12345678");
        // b is the success flag; on failure nothing is shown and modifyAvatar is not called.
        BelvilorSdk.getInstance().userResourceNotify(resourceBean, new ApiCallback<ResourceNotifyQueryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ResourceNotifyQueryResponse resourceNotifyQueryResponse) {
                if(b){

                    // The server URL replaces the avatar in mBean, so userMod gets it instead of
                    // the local path.
                    mBean.setAvatar(resourceNotifyQueryResponse.getResUrl());
                    modifyAvatar();

                }

            }
        });
    }

    private void modifyAvatar(){
        // The whole bean is sent; on success the returned user info replaces the cached login
        // user, then the change event is posted and the activity closes. On failure the screen
        // stays open.
        BelvilorSdk.getInstance().userMod(mBean, new ApiCallback<UserModResponse>() {
            @Override
            public void onResponse(boolean b, int i, UserModResponse userModResponse) {
                if (b) {
                    DataCacheCenter.getInstance().saveLoginUserInfo(userModResponse.getUserInfo());

                    callInfoChnage();

                    finish();
                }
            }
        });
    }

    /**
     * The event carries no fields here; it only signals the change, and it is posted after the
     * cache has been saved.
     */
    private void callInfoChnage(){
        EventBusManager.PersonalInfoChangeEventBus bus = new EventBusManager.PersonalInfoChangeEventBus();
        EventBus.getDefault().post(bus);
    }

    private void initImmersionBar(){
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar();
        mImmersionBar.init();
    }

    private void destroyImmersionBar() {
        // Null check covers a destroy that happens before initImmersionBar ran.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the right icon uses this listener; the back button has its own listener in
        // bindEvent.
        if (vId == R.id.iv_rightIcon) {
            showDialog();

        }
    }
}

/*
 * Lets a user attach text or a recorded voice note to a set of photos and videos, choose which
 * families receive them, mark items as visible to friends, and hand the batch to the SDK for
 * upload. onCreate looks up views, reads the media, text, voice path, mode and family JSON from
 * the launching intent, starts continuous location updates and binds listeners. Each onResume asks
 * a presenter for the family list, which comes back through updateFamilyList. Shared state centres
 * on mediaDataList, whose last entry is treated as the add-button placeholder, and familyListJson,
 * the serialized family selection that gates uploading. Pressing upload runs upload, then
 * initUploadMediaData, then an asynchronous edit step, optionally uploadVoice, and finally
 * startUploadTask, which queues the task and closes the screen.
 */
package com.evrelin.homebox.upload.view.edit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.ResourceTask;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.dialog.CommonDialog;
import com.evrelin.homebox.common.dialog.VoiceRecordDialog;
import com.evrelin.homebox.common.util.AppExitUtil;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.CompressUtil;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.common.util.PermissionUtils;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.preview.activity.PreviewMediaActivity;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.adapter.SpacingDecoration;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.model.FamilyInfo;
import com.evrelin.homebox.upload.model.adapter.edit.UploadAlbumAdapter;
import com.evrelin.homebox.upload.model.adapter.family.FamiliesAdapter;
import com.evrelin.homebox.upload.presenter.edit.IUploadPresenter;
import com.evrelin.homebox.upload.presenter.edit.implement.UploadPresenterImple;
import com.evrelin.homebox.upload.util.EditMediaUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IUploadView so the presenter can push the family list back through updateFamilyList.
 */
public class UploadActivity extends BaseActivity implements IUploadView {
    private final String TAG = "Upload_TAG";
    private UploadAlbumAdapter adapter;
    /**
     * Mirrors the select-all icon; setSelectAll reads it before flipping it, and isFriendCanSee
     * recomputes it from the items' visitType values.
     */
    private boolean isSelectAll = false;
    private TextView uploadTv;
    private ImageView selectAllIv;
    private RecyclerView recyclerView;
    /**
     * Media grid contents; wherever only real media are needed the code drops the last element, so
     * this list must keep the placeholder that addButton appends as its final entry.
     */
    private ArrayList<Media> mediaDataList;
    private Context mContext;
    private TextView cancel;
    private CommonDialog useMobileOrWifiDialog;
    private RelativeLayout familyListLayout;
    private ImageView ivUpOrDown;
    private RecyclerView recyclerLocation;
    /**
     * Holds the families loaded from the presenter while editing; initUploadMediaData later
     * replaces it with just the selected families parsed from familyListJson, and startUploadTask
     * reads that selected list.
     */
    private ArrayList<FamilyBaseInfo> familyList;
    private FamiliesAdapter familyAdapter;
    private IUploadPresenter presenter;
    private FamilyInfo familyInfo = new FamilyInfo();
    /**
     * Currently selected families; starts empty, may be filled from the intent's JSON, and is
     * reassigned to the adapter's selection list whenever the user taps or selects a family.
     */
    private ArrayList<FamilyBaseInfo> selectFamilyList = new ArrayList<>();
    /**
     * JSON of the selected families; null or an empty string means nothing is selected, and upload
     * then stops with a toast.
     */
    private String familyListJson;
    private EditText textEt;
    /**
     * Launch mode from the intent; "upload_one" and an empty value change which families
     * updateFamilyList preselects.
     */
    private String uploadMode;
    /**
     * Text typed in the box; non-empty text blocks recording, and startUploadTask sends it as the
     * description when no voice resource is used.
     */
    private String textStr;
    private TextView friendCanSeeCountTv;
    /**
     * Path of the recorded voice file, or null after deletion; a non-empty path blocks a new
     * recording until the current one is deleted.
     */
    private String voicePath;
    /**
     * Resource id returned by the server for the voice file, set in uploadVoice and attached to
     * the task only when isUploadVoiceDyn is true.
     */
    private String voiceResId;
    private ImageView deleteVoice;
    private RelativeLayout voiceLayout;
    private TextView recordingDurationTv;
    /**
     * Seconds reported by the recorder; the label shows at least 1.
     */
    private long recordingDuration;
    private VoiceRecordDialog recordDialog;
    private ImageView animView;
    /**
     * Family names joined with "、" for the upload tag, built in initUploadMediaData by appending
     * to the current value.
     */
    private String uploadFamilyStr = "";
    private ImageView recording;
    private CommonDialog exitUploadDialog;
    /**
     * Copy of mediaDataList without the placeholder, taken when an upload starts and passed to the
     * edit step.
     */
    private ArrayList<Media> selectMediasList;
    /**
     * Upload key; initUploadMediaData overwrites it with the first selected family's home id
     * before any resource bean is built.
     */
    private String UPLOAD_KEY = "0123456789";
    /**
     * Latitude, longitude and city as strings, null until the first successful location fix; the
     * upload beans fall back to empty coordinates and "中国" when these are empty.
     */
    private String latitude;
    private String longitude;
    private String position;

    private BelvilorSdk belviLorSdk;
    private ResourceTask runningTask;

    /**
     * Resource beans for the batch; the edit callback clears and refills it, and startUploadTask
     * sends it only when it is non-empty.
     */
    private ArrayList<ResourceBean> uploadResourceBeanList = new ArrayList<>();
    private FrameLayout frameLayout;
    private ImageView ivWaiting;

    /**
     * True when the dynamic carries a voice note instead of text, which makes startUploadTask use
     * voiceResId rather than textStr.
     */
    private boolean isUploadVoiceDyn = false;
    private List<ResourceTask> waitTasks;
    private List<ResourceTask> errorTasks;
    /**
     * Waiting-overlay animation, fetched and started by startWaitingAnim only while this field is
     * still null.
     */
    private AnimationDrawable editResAnim;
    /**
     * Voice playback animation, started in playVoice and stopped by stopVoiceAnimation.
     */
    private AnimationDrawable animationDrawable = null;

    private ScrollView scrollView;

    private MyLinearLayout myLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // Views are looked up before initData fills them, and initData creates both adapters
        // before initBindEvent attaches listeners to them; swapping these calls would dereference
        // null fields.
        initView();
        initData();
        initLocation();
        initBindEvent();
        if (!PermissionUtils.isHasAccessPermission(UploadActivity.this)) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recordDialog != null) {
            // Pauses any voice the record dialog is playing when the screen leaves the foreground.
            recordDialog.pauseVoice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is created and the family list fetched again on every resume, so the
        // list and preselection refresh after returning from the picker or the preview.
        initUploadPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so its two-second updates stop together with the activity.
        destroyLocation();
    }

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 声明定位回调监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Each callback of the continuous location client lands here; a null result is only
            // logged.
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                //定位质量报告
                sb.append("***定位质量报告***").append("\n");
                // The quality report is appended for both successful and failed results.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");

                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");

                sb.append("****************").append("\n");

                // These are overwritten only on a callback whose errorCode is 0.
                // The upload beans read whatever the latest values are.
                if (loc.getErrorCode() == 0) {
                    latitude = String.valueOf(loc.getLatitude());
                    longitude = String.valueOf(loc.getLongitude());
                    position = loc.getCity();
                }
            } else {
                LogN.e("定位失败，loc is null");
            }
        }
    };
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;


    /**
     * Starts the location client with the default options; it keeps reporting every 2000 ms until
     * destroyLocation, updating latitude, longitude and position on each successful fix.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Options for continuous high-accuracy positioning with reverse geocoding turned on, so
        // getCity is filled for position.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is a static method, so it sets the protocol for the location library
        // as a whole rather than for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    private void destroyLocation() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            // Nulling the fields makes a second call do nothing.
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * 将最近使用的家庭移到列表首位显示
     */
    public ArrayList<FamilyBaseInfo> changeFamilyList(ArrayList<FamilyBaseInfo> list) {
        // Reads the saved home id; an empty default leaves the order unchanged.
        String homeId = SharedManager.getString(this, "album_home_id", "");
        Log.d("changeFamilyList", "homeId ：" + homeId);
        if (homeId == null || homeId.isEmpty()) {
            return list;
        } else {
            // Moves the first family whose id matches to index 0 in place and returns the same
            // list; for example [A, B, C] with B saved becomes [B, A, C]. With no match the list
            // is returned as given.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHomeId().equals(homeId)) {
                    FamilyBaseInfo bean = list.get(i);
                    list.remove(i);
                    list.add(0, bean);
                    Log.d("changeFamilyList", "homeName ：" + bean.getHomeName());
                    return list;
                }
            }
            return list;
        }
    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> list, ArrayList<FriendBaseInfo> list1) {
        // Runs when the presenter delivers families; a null or empty list leaves the current
        // selection and the adapter untouched.
        if (list != null && list.size() > 0) {
            List selectFamilys = new ArrayList<>();
            selectFamilys.clear();
            // familyList is reordered in place, so the most recently used family becomes index 0
            // and is the one picked by each fallback below.
            familyList = changeFamilyList(list);
            familyInfo.setFamilyList(familyList);
            // Preselection runs only once the media adapter exists, which initData sets up before
            // the first resume.
            if (adapter != null) {
                // An existing selection is kept in every mode except "upload_one", where the
                // branch below decides.
                if (selectFamilyList != null && selectFamilyList.size() > 0 && !"upload_one".equals(uploadMode)) {
                    selectFamilys.addAll(selectFamilyList);
                } else if (StringUtil.isEmpty(uploadMode)) {
                    selectFamilys.add(familyList.get(0));
                } else {
                    // In "upload_one" mode the selection passed in by intent wins over the saved
                    // selection. The first family is used only when neither is present. Every
                    // other mode keeps the current selection, or preselects the first family.
                    if ("upload_one".equals(uploadMode)) {
                        // Reads the families saved by the last upload through toSaveFamilys.
                        List<FamilyBean> familyBeans = FamilyInfosManager.getInstance().getSelectFamilys();
                        if (familyBeans != null && familyBeans.size() > 0) {
                            selectFamilys.addAll(familyBeans);
                        }
                        if (selectFamilyList != null && selectFamilyList.size() > 0) {
                            selectFamilys.clear();
                            selectFamilys.addAll(selectFamilyList);
                        } else {
                            if (selectFamilys.size() == 0) {
                                selectFamilys.add(familyList.get(0));
                            }
                        }
                    } else {
                        selectFamilys.add(familyList.get(0));
                    }

                }
                // The adapter's selection list is cleared and refilled with the chosen families,
                // then that same list becomes selectFamilyList and is serialized, so later taps
                // and familyListJson stay in step.
                if (familyAdapter != null) {
                    familyInfo.updateFamilySort(selectFamilys);
                    familyAdapter.getSelectMedias().clear();
                    familyAdapter.setDefaultSelected(selectFamilys);
                    selectFamilyList = familyAdapter.getSelectMedias();
                    Gson gson = new Gson();
                    familyListJson = gson.toJson(selectFamilyList);
                }
                // Refreshes the arrow for the new family count; the expanded flag it toggles is
                // then forced to false before the final redraw.
                upOrDownFamilyList();
                familyInfo.setUp(false);
                familyAdapter.updateView(familyInfo);
            }
        }
    }

    /**
     * Puts a private-space entry at index 0 whose id is the current time in milliseconds;
     * startUploadTask sets the personal-space flag by matching this same name.
     */
    private ArrayList<FamilyBaseInfo> addPrivateSpace(ArrayList<FamilyBaseInfo> familyList) {
        FamilyBaseInfo privateSpace = new FamilyBaseInfo();
        privateSpace.setHomeName("私密空间");
        privateSpace.setHomeId(System.currentTimeMillis() + "");
        familyList.add(0, privateSpace);
        return familyList;
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerLocation = findViewById(R.id.recycler_location);
        selectAllIv = findViewById(R.id.select_all_iv_id);
        cancel = findViewById(R.id.cancel);
        familyListLayout = findViewById(R.id.family_list_layout);
        ivUpOrDown = findViewById(R.id.iv_upOrDown);
        uploadTv = findViewById(R.id.upload);
        textEt = findViewById(R.id.text_tv_id);
        myLinearLayout = findViewById(R.id.upload_my_layout);

        scrollView = findViewById(R.id.scroll_view);

        recording = findViewById(R.id.recording_mic_iv);
        recordingDurationTv = findViewById(R.id.voice_duration);
        deleteVoice = findViewById(R.id.delete_voice);
        voiceLayout = findViewById(R.id.voice_layout);
        friendCanSeeCountTv = findViewById(R.id.friend_can_see_size);
        animView = findViewById(R.id.voice);
        frameLayout = findViewById(R.id.activity_upload_frame);
        ivWaiting = findViewById(R.id.activity_upload_iv_waiting);
    }

    private void initData() {
        // Application context, used for toasts, network checks and the adapters.
        mContext = MyApplication.getInstance().getApplicationContext();
        textEt.requestFocus();
        // Intent extras must be read first, because initSelectAll and initRecycleViewData both use
        // mediaDataList and showMediaData uses textStr.
        initMediaData();
        initSelectAll();
        initRecycleViewLocationData();
        initRecycleViewData();
        showMediaData();
    }

    /**
     * 编辑文字
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // textStr follows every edit; non-empty text shows the disabled mic icon, since text
            // and voice are kept exclusive.
            textStr = s.toString();
            if (!TextUtils.isEmpty(textStr)) {
                recording.setImageResource(R.drawable.un_voice_icon);
            } else {
                recording.setImageResource(R.drawable.voice_icon);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initBindEvent() {
        textEt.addTextChangedListener(mTextWatcher);
        uploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden first; without a network only a toast is shown and
                // nothing is queued.
                hideInput();
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(mContext);
                if (networkAvailable) {
                    upload();
                } else {
                    ToastUtil.showByShortDuration(mContext, "网络异常，请检查网络设置");
                }
            }
        });

        familyAdapter.setOnItemClickListener(new FamiliesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                if (familyAdapter != null) {
                    // Both family listeners re-read the adapter's selection and serialize it
                    // again; an empty selection yields "" so that upload refuses.
                    selectFamilyList = familyAdapter.getSelectMedias();
                }
                if (selectFamilyList != null && selectFamilyList.size() > 0) {
                    Gson gson = new Gson();
                    familyListJson = gson.toJson(selectFamilyList);
                } else {
                    familyListJson = "";
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                return false;
            }
        });

        familyAdapter.setOnSelectedListener(new FamiliesAdapter.OnSelectedListener() {
            @Override
            public void onSelected(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                if (familyAdapter != null) {
                    selectFamilyList = familyAdapter.getSelectMedias();
                }
                if (selectFamilyList != null && selectFamilyList.size() > 0) {
                    Gson gson = new Gson();
                    familyListJson = gson.toJson(selectFamilyList);
                } else {
                    familyListJson = "";
                }
            }
        });

        adapter.setOnClickEyeListener(new UploadAlbumAdapter.onClickEyeListener() {
            @Override
            public void onSelectMedia() {
                // The placeholder item opens the picker with the current state.
                selectPicture();
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onClickEye(View view, RecyclerView.ViewHolder holder, Object obj, int position, int type) {
                // Toggling an eye changes a visitType in place, so the select-all icon and the
                // visible count are recomputed from the whole list.
                ArrayList<Media> currentMedia = mediaDataList;
                isFriendCanSee(currentMedia);
                modifyFriendCanSeeCount(currentMedia);
            }
        });

        adapter.setOnItemClickListener(new UploadAlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                // The grid index matches the preview list, because only the trailing placeholder
                // is removed from it.
                previewMedia(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                return false;
            }
        });
        selectAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllPicture();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                showExitUploadDialog();
            }
        });

        familyListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upOrDownFamilyList();
            }
        });
        recording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording is refused while text exists or while a recording is kept; the user
                // must clear the text or delete the voice first.
                if (!TextUtils.isEmpty(textStr)) {
                    ToastUtil.showByShortDuration(mContext, "亲~ 说说和语音不能同时共存哦");
                    return;
                } else if (!TextUtils.isEmpty(voicePath)) {
                    ToastUtil.showByShortDuration(mContext, "亲~ 重新录音请先删除当前录音");
                    return;
                } else {
                    recordDialog = new VoiceRecordDialog(UploadActivity.this, new VoiceRecordDialog.OnRecordListener() {
                        @Override
                        public void onRecordFinish(String path, int second) {
                            // On finish the voice row appears and the text box becomes invisible,
                            // keeping text and voice exclusive; a 0-second result still shows 1".
                            voicePath = path;
                            recordingDuration = second;
                            voiceLayout.setVisibility(View.VISIBLE);
                            deleteVoice.setVisibility(View.VISIBLE);
                            recording.setVisibility(View.VISIBLE);
                            textEt.setVisibility(View.INVISIBLE);
                            recordingDurationTv.setText(new StringBuilder().append(recordingDuration >= 1 ?
                                    recordingDuration : 1).append("\"").toString());
                            recording.setImageResource(R.drawable.un_voice_icon);
                            ToastUtil.showByShortDuration(mContext, "语音录制完成");
                        }
                    });
                    recordDialog.show();
                }
            }
        });

        deleteVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the voice brings back the enabled mic icon and shows the text box
                // again.
                deleteVoice();
                recording.setImageResource(R.drawable.voice_icon);
                textEt.setVisibility(View.VISIBLE);
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice();
            }
        });
    }

    /**
     * 修改对外选择的条数
     */
    private void modifyFriendCanSeeCount(ArrayList<Media> currentMedia) {
        // Counts visible items over a copy without the trailing placeholder; the list passed in
        // must not be empty.
        ArrayList<Media> medias = new ArrayList<>();
        medias.addAll(currentMedia);
        medias.remove(medias.size() - 1);
        calculationFriendCanSeeCount(medias);
    }

    private void showExitUploadDialog() {
        // The dialog is built once and reused, while its texts and callback are set again on each
        // show.
        if (exitUploadDialog == null) {
            exitUploadDialog = new CommonDialog(UploadActivity.this, 0);
        }
        exitUploadDialog.setTitleContent("提示");
        exitUploadDialog.setContentStr("上传照片未完成，确定要放弃吗？");
        exitUploadDialog.setCancelButtonText("取消");
        exitUploadDialog.setPositiveButtonText("确定");
        exitUploadDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onCancel() {
                exitUploadDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                // Confirming sets the cancel result before finishing, so the caller receives code
                // 1007.
                closeActivity();
                exitUploadDialog.dismiss();
            }
        });
        exitUploadDialog.show();
    }

    private void closeActivity() {
        setActivityResult();
        finish();
    }

    private void setActivityResult() {
        // Result code 1007 with a "cancel_upload" extra tells the launching activity the upload
        // was abandoned.
        Intent intent = new Intent();
        intent.putExtra("cancel_upload", "cancel_upload");
        UploadActivity.this.setResult(1007, intent);
    }

    /**
     * 播放语音
     */

    private void playVoice() {
        // The image is set before getDrawable so the cast receives the animation drawable of
        // voice_left; it runs until playback completes or fails.
        animView.setImageResource(R.drawable.voice_left);
        animationDrawable = (AnimationDrawable) animView.getDrawable();
        animationDrawable.start();
        MediaVoiceManager.playSound(voicePath, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {
                // 播放停止后动画停止
                stopVoiceAnimation();
            }

            @Override
            public void onError() {
                stopVoiceAnimation();
            }
        });
    }


    private void stopVoiceAnimation() {
        // Setting the image again shows the resting drawable after playback.
        animView.setImageResource(R.drawable.voice_left);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    private void deleteVoice() {
        // Acts only when a voice exists: it hides the row, stops the animation and playback before
        // deleting the file, then clears voicePath so recording is allowed again.
        if (!TextUtils.isEmpty(voicePath)) {
            File deleteFile = new File(voicePath);
            voiceLayout.setVisibility(View.INVISIBLE);
            deleteVoice.setVisibility(View.INVISIBLE);
            stopVoiceAnimation();
            MediaVoiceManager.stopPlay();
            AppUtils.deleteDirWithFile(deleteFile, false);
            voicePath = null;
        }
    }

    private void selectPicture() {
        // Opens the picker with the current text, voice, family JSON and media so they can be
        // carried back; it is started without requesting a result.
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680000000L);
        intent.putExtra("max_select_count", 100);
        intent.putExtra("upload_text_content", textStr);
        intent.putExtra("upload_voice_path", voicePath);
        intent.putExtra("upload_family_list_id", familyListJson);
        // Media are passed as JSON without the placeholder.
        ArrayList<Media> currentMedia = getSelectList();
        intent.putExtra("location_selected_picture", new Gson().toJson(currentMedia));
        startActivity(intent);
    }

    private ArrayList<Media> getSelectList() {
        ArrayList<Media> currentMedia = new ArrayList<>();
        if (mediaDataList != null && mediaDataList.size() > 0) {
            currentMedia.addAll(mediaDataList);
            currentMedia.remove(currentMedia.size() - 1);
        }
        return currentMedia;
    }

    private void showWifiOrMobileDialog() {
        // The cancel button is labelled for mobile-data transfer and starts the upload, while the
        // positive WiFi-only button just dismisses.
        if (useMobileOrWifiDialog == null) {
            useMobileOrWifiDialog = new CommonDialog(UploadActivity.this, 0);
        }
        useMobileOrWifiDialog.setTitleContent("提示");
        useMobileOrWifiDialog.setContentStr("您即将使用手机流量传输，继续传输会产生流量费");
        useMobileOrWifiDialog.setCancelButtonText("流量传输");
        useMobileOrWifiDialog.setPositiveButtonText("仅WiFi传输");
        useMobileOrWifiDialog.setOnCallBack(new CommonDialog.OnCallBackListener() {
            @Override
            public void onCancel() {
                upload();
                useMobileOrWifiDialog.dismiss();
            }

            @Override
            public void onConfirmed() {
                useMobileOrWifiDialog.dismiss();
            }
        });
        useMobileOrWifiDialog.show();
    }

    private void upload() {
        ArrayList<Media> currentMedia = mediaDataList;
        // An empty media list does nothing, and a missing family selection stops with a toast
        // before any SDK call.
        if (currentMedia != null && currentMedia.size() > 0) {
            if (TextUtils.isEmpty(familyListJson)) {
                ToastUtil.showByLongDuration(mContext, "请至少选择一个家庭");
                return;
            }
            // Snapshot of the real media, dropping the trailing placeholder, taken before the SDK
            // queues are read and the edit step starts.
            selectMediasList = new ArrayList<>();
            selectMediasList.addAll(mediaDataList);
            selectMediasList.remove(mediaDataList.size() - 1);
            initUploadListener();
            initUploadMediaData();
        }
    }

    private void previewMedia(int position) {
        ArrayList<Media> previewS = new ArrayList<>();
        ArrayList<Media> currentMedia = mediaDataList;
        if (currentMedia != null && currentMedia.size() >= 0) {
            previewS.addAll(mediaDataList);
            previewS.remove(previewS.size() - 1);
        }
        // The preview result comes back through onActivityResult under request code 10002.
        Intent intent = new Intent(this, PreviewMediaActivity.class);
        intent.putParcelableArrayListExtra("preview_media_data_list", previewS);
        intent.putExtra("preview_media_data_list_position", position);
        startActivityForResult(intent, 10002);
    }

    private void upOrDownFamilyList() {
        // Toggles the expanded flag; with 3 or fewer families the arrow is hidden, otherwise it
        // shows arrow_down when collapsed and arrow_up when expanded, for example 5 collapsed
        // families show arrow_down.
        familyInfo.setUp(!familyInfo.getUp());
        if (familyInfo.getFamilyList().size() <= 3) {
            ivUpOrDown.setVisibility(View.GONE);
        } else {
            ivUpOrDown.setVisibility(View.VISIBLE);
            if (!familyInfo.getUp()) {
                ivUpOrDown.setImageResource(R.drawable.arrow_down);
            } else {
                ivUpOrDown.setImageResource(R.drawable.arrow_up);
            }
        }
        familyAdapter.updateView(familyInfo);
    }

    private void selectAllPicture() {
        setSelectAll();
    }

    private void setSelectAll() {
        // Every item, the placeholder included, gets visitType 1 when selecting all or 0 when
        // clearing, changed in place.
        ArrayList<Media> currentMedia = new ArrayList<>();
        if (mediaDataList != null && mediaDataList.size() > 0) {
            for (int i = 0; i < mediaDataList.size(); i++) {
                if (!isSelectAll) {
                    Media media = mediaDataList.get(i);
                    media.visitType = 1;
                    currentMedia.add(media);
                } else {
                    Media med = mediaDataList.get(i);
                    med.visitType = 0;
                    currentMedia.add(med);
                }
            }
        }
        int size = 0;
        // The flag is read before it is flipped. When it is false, every item gets visitType 1 and
        // the icon turns checked, then the flag goes true, and the reverse when it is true.
        if (!isSelectAll) {
            selectAllIv.setImageResource(R.drawable.album_choose_checked);
            // The count excludes the placeholder: 4 entries including it show "（3张对外可见）", and a
            // null or empty list shows 0.
            size = mediaDataList != null && !mediaDataList.isEmpty() ? mediaDataList.size() - 1 : 0;
            isSelectAll = true;
        } else {
            selectAllIv.setImageResource(R.drawable.album_choose_unchecked);
            size = 0;
            isSelectAll = false;
        }
        friendCanSeeCountTv.setText("（" + size + "张对外可见）");
        // The adapter is refreshed only when the list had items.
        if (adapter != null && currentMedia.size() > 0) {
            adapter.updateView(currentMedia);
        }
    }

    private void initSelectAll() {
        // Every item starts hidden from friends, with the unchecked icon; mediaDataList must be
        // non-null from the intent.
        selectAllIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_unchecked));
        for (int i = 0; i < mediaDataList.size(); i++) {
            mediaDataList.get(i).visitType = 0;
        }
    }

    private void initRecycleViewLocationData() {
        // The family list starts empty and expanded; updateFamilyList fills it once the presenter
        // answers.
        familyList = new ArrayList<>();
        familyInfo.setFamilyList(familyList);
        familyInfo.setUp(true);
        familyAdapter = new FamiliesAdapter(familyInfo, mContext);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerLocation.setLayoutManager(mLayoutManager);
        recyclerLocation.setItemAnimator(new DefaultItemAnimator());
        recyclerLocation.setAdapter(familyAdapter);
    }

    private void initRecycleViewData() {
        // Column count and spacing come from PickerConfig, so this grid matches the picker's.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, PickerConfig.GridSpanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(PickerConfig.GridSpanCount, PickerConfig.GridSpace));
        recyclerView.setHasFixedSize(true);
        // The adapter receives the intent's list itself, so in-place visitType changes show on the
        // next refresh.
        adapter = new UploadAlbumAdapter<Media>(mediaDataList, mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.requestLayout();
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initMediaData() {
        // Reads the launching state; each extra may be absent and then stays null, except
        // selectFamilyList, which keeps its empty initial list when no family JSON is passed.
        mediaDataList = getIntent().getParcelableArrayListExtra("upload_album_data_list");
        textStr = getIntent().getStringExtra("upload_text_content");
        voicePath = getIntent().getStringExtra("upload_voice_path");
        uploadMode = getIntent().getStringExtra("upload_mode");
        familyListJson = getIntent().getStringExtra("upload_family_list_id");
        if (!TextUtils.isEmpty(familyListJson)) {
            Gson gson = new Gson();
            selectFamilyList = gson.fromJson(familyListJson, new TypeToken<List<FamilyBaseInfo>>() {
            }.getType());
        }
        friendCanSeeCountTv.setText(String.format("(%d张对外可见)", 0));
    }

    private void showMediaData() {
        // Restores text carried over from the picker; setting it fires the watcher, which sets
        // textStr and the mic icon.
        if (!TextUtils.isEmpty(textStr)) {
            textEt.setText(textStr);
        }
        if (!TextUtils.isEmpty(voicePath)) {
        }
    }

    private void initUploadPresenter() {
        // The presenter is attached to this view before the request, so updateFamilyList can
        // receive the result.
        presenter = new UploadPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
        presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
    }

    private void updateData(ArrayList<Media> list) {
        if (adapter != null) {
            adapter.updateView(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 is the request code used by previewMedia.
        if (requestCode == 10002) {
            handlerActivityResult(data);
        }
    }

    private void handlerActivityResult(Intent data) {
        // A preview closed without data changes nothing.
        if (data == null) {
            return;
        }
        ArrayList<Media> currentMedia = data.getParcelableArrayListExtra("preview_media_data_list");
        // The returned list has no placeholder: visible items are counted, the select-all icon
        // updated, then addButton appends a new placeholder and replaces mediaDataList before the
        // grid refreshes.
        if (currentMedia != null && currentMedia.size() >= 0) {
            calculationFriendCanSeeCount(currentMedia);
            isFriendCanSee(currentMedia);
            ArrayList<Media> mediaList = addButton(currentMedia);
            updateData(mediaList);
        }
    }

    /**
     * 计算对外可见的条数
     */
    private void calculationFriendCanSeeCount(ArrayList<Media> currentMedia) {
        // Counts entries with visitType 1, for example visitTypes [1, 0, 1] show 2; a null or
        // empty list shows 0.
        if (currentMedia != null && currentMedia.size() > 0) {
            int count = 0;
            for (int i = 0; i < currentMedia.size(); i++) {
                if (currentMedia.get(i).visitType == 1) {
                    ++count;
                }
            }
            friendCanSeeCountTv.setText("（" + count + "张对外可见）");
        } else {
            friendCanSeeCountTv.setText("（0张对外可见）");
        }
    }

    private void isFriendCanSee(ArrayList<Media> currentMedia) {
        // Any item with visitType 0 unchecks select-all; otherwise, an empty list included, the
        // icon is checked.
        boolean isAllVisit = true;
        for (int i = 0; i < currentMedia.size(); i++) {
            if (currentMedia.get(i).visitType == 0) {
                isAllVisit = false;
                isSelectAll = false;
                break;
            }
        }
        if (isAllVisit) {
            isSelectAll = true;
            selectAllIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_checked));
        } else {
            isSelectAll = false;
            selectAllIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_unchecked));
        }
    }

    private ArrayList<Media> addButton(ArrayList<Media> mediaList) {
        String buttonPath = "";
        // The placeholder has an empty path and a label; it is the entry that callers strip from
        // the end of the list.
        Media addButton = new Media(buttonPath, "这是添加按钮", "", buttonPath, 0, 0, 0, 0, 0, 0, "", 1);
        ArrayList<Media> list = new ArrayList<>();
        list.addAll(mediaList);
        list.add(addButton);
        // mediaDataList is replaced by the new list, so later reads find the placeholder at the
        // end again.
        mediaDataList = list;
        return list;
    }

    private void initUploadListener() {
        // Asks the SDK to refresh its dynamic issue list, then stores its running, waiting and
        // failed tasks in fields.
        belviLorSdk = BelvilorSdk.getInstance();
        belviLorSdk.userUpdateDynIssueList();
        runningTask = belviLorSdk.userGetUploadTask();
        waitTasks = belviLorSdk.getWaitTask();
        errorTasks = belviLorSdk.getErrorTask();
    }

    private void initUploadMediaData() {
        // familyList now becomes only the selected families, replacing the full list loaded by the
        // presenter.
        if (!TextUtils.isEmpty(familyListJson)) {
            Gson gson = new Gson();
            familyList = gson.fromJson(familyListJson, new TypeToken<List<FamilyBaseInfo>>() {
            }.getType());
        }
        if (familyList != null && familyList.size() > 0) {
            // Names are joined in order and UPLOAD_KEY takes the first family's id; for example A
            // then B gives "A、B" with A's id as the key.
            for (int i = 0; i < familyList.size(); i++) {
                if (TextUtils.isEmpty(uploadFamilyStr)) {
                    uploadFamilyStr = familyList.get(i).getHomeName();
                } else {
                    uploadFamilyStr = uploadFamilyStr + "、" + familyList.get(i).getHomeName();
                }
                UPLOAD_KEY = familyList.get(0).getHomeId();
            }
            // The selection is saved so a later "upload_one" launch can preselect it in
            // updateFamilyList.
            toSaveFamilys(familyList);
        }

        if (selectMediasList != null && !selectMediasList.isEmpty()) {
            //告诉用户，文件在准备，还不能关闭界面。
            startWaitingAnim();

            //处理选中的文件
            EditMediaUtil editMediaUtil = new EditMediaUtil(this);
            //设置位置信息
            editMediaUtil.setLocation(position, latitude, longitude);
            // The edit step reports back with resource beans, handled on the UI thread; a null or
            // empty result only removes the overlay.
            editMediaUtil.startEdit(selectMediasList, UPLOAD_KEY, uploadFamilyStr, resBeans -> runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resBeans != null && !resBeans.isEmpty()) {
                        uploadResourceBeanList.clear();
                        uploadResourceBeanList.addAll(resBeans);
                        // Text only goes straight to the batch with the text, and voice only first
                        // uploads the voice to get its resource id; any other case, both or
                        // neither, uploads the media with whatever text exists.
                        if (!TextUtils.isEmpty(textStr) && TextUtils.isEmpty(voicePath)) {
                            //上传文字
                            isUploadVoiceDyn = false;
                            uploadPictureAndVideo();
                        } else if (TextUtils.isEmpty(textStr) && !TextUtils.isEmpty(voicePath)) {
                            //上传录音
                            isUploadVoiceDyn = true;
                            uploadVoice();
                        } else {
                            //上传照片/视频
                            isUploadVoiceDyn = false;
                            uploadPictureAndVideo();
                        }
                    } else {
                        stopWaitingAnim();
                    }
                }
            }));
        }
    }

    private void toSaveFamilys(ArrayList<FamilyBaseInfo> familyList) {
        // Each selected family is converted with the flag true; an empty list saves nothing.
        List<FamilyBean> familys = new ArrayList<>();
        for (FamilyBaseInfo familyInfo : familyList) {
            familys.add(FamilyBean.toFamilyBean(familyInfo, true));
        }
        if (familys.size() > 0) {
            FamilyInfosManager.getInstance().saveSelectFamilys(familys);
        }
    }

    private void uploadVoice() {
        // Builds a type-1 bean for the voice file under UPLOAD_KEY, stamped with the current time
        // and given the same location fallbacks as the media.
        if (familyList != null && familyList.size() > 0) {
            ResourceBean uploadEntity = new ResourceBean();
            uploadEntity.setUrl(voicePath);
            uploadEntity.setType(1);
            uploadEntity.setKey(UPLOAD_KEY);
            uploadEntity.setDateTime(DateUtil.dateToStrLong(new Date(System.currentTimeMillis())));
            if (position != null && !StringUtil.equals(position, "")) {
                uploadEntity.setLocation(position);
            } else {
                uploadEntity.setLocation("中国");
            }
            if (latitude != null && !StringUtil.equals(latitude, "")) {
                uploadEntity.setLatitude(latitude);
            } else {
                uploadEntity.setLatitude("");
            }
            if (longitude != null && !StringUtil.equals(longitude, "")) {
                uploadEntity.setLongitude(longitude);
            } else {
                uploadEntity.setLongitude("");
            }
            // On success the returned resource id is kept and the batch starts; on failure the
            // overlay is removed on the UI thread and a toast asks the user to retry.
            belviLorSdk.userResourceNotify(uploadEntity, new ApiCallback<ResourceNotifyQueryResponse>() {
                @Override
                public void onResponse(boolean b, int i, ResourceNotifyQueryResponse response) {
                    if (b) {
                        voiceResId = response.getResId();
                        uploadPictureAndVideo();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopWaitingAnim();
                                ToastUtil.showByShortDuration(mContext, "语音上传失败，请重试");
                            }
                        });
                    }
                }
            });
        }
    }

    private void initPictureAndVideoUploadData() {
        // Builds one bean per selected media item: mediaType 3 maps to type 2, mediaType 1 to type
        // 0, and anything else to type 1.
        if (selectMediasList != null && selectMediasList.size() > 0) {
            for (int i = 0; i < selectMediasList.size(); i++) {
                Media selectMedia = selectMediasList.get(i);
                ResourceBean uploadEntity = new ResourceBean();
                uploadEntity.setUserId(MyApplication.getLoginInfo().getUserId());
                uploadEntity.setUrl(selectMedia.path);
                uploadEntity.setMediaId(selectMedia.id);
                if (selectMedia.mediaType == 3) {
                    uploadEntity.setType(2);
                } else if (selectMedia.mediaType == 1) {
                    uploadEntity.setType(0);
                    try {
                        File checkFile = CompressUtil.checkFile(uploadEntity.getUrl());
                        // Images of at least 2048 * 1024 = 2,097,152 bytes are compressed and the
                        // bean points at the result; if checking or compressing throws
                        // IOException, the bean keeps the original path.
                        if (checkFile.length() >= 2048 * 1024) {
                            checkFile = CompressUtil.compressImage2File(mContext, checkFile);
                        }
                        uploadEntity.setUrl(checkFile.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    uploadEntity.setType(1);
                }
                // visitType carries each item's friend visibility as chosen in the grid.
                uploadEntity.setVisitType(selectMedia.visitType);
                uploadEntity.setKey(UPLOAD_KEY);
                uploadEntity.setTag(uploadFamilyStr);
                uploadEntity.setDateTime(String.valueOf(DateUtil.getNowDate()));
                uploadEntity.setWidth(String.valueOf(selectMedia.width));
                uploadEntity.setHeight(String.valueOf(selectMedia.height));
                if (position != null && !StringUtil.equals(position, "")) {
                    uploadEntity.setLocation(position);
                } else {
                    uploadEntity.setLocation("中国");
                }
                if (latitude != null && !StringUtil.equals(latitude, "")) {
                    uploadEntity.setLatitude(latitude);
                } else {
                    uploadEntity.setLatitude("");
                }
                if (longitude != null && !StringUtil.equals(longitude, "")) {
                    uploadEntity.setLongitude(longitude);
                } else {
                    uploadEntity.setLongitude("");
                }

                // Beans are appended after any entries already in uploadResourceBeanList.
                uploadResourceBeanList.add(uploadEntity);
            }
            Log.i("--->", "uploadResourceBeanList:" + uploadResourceBeanList.size());
        }
    }

    private void uploadPictureAndVideo() {
        startUploadTask();
    }

    private void startUploadTask() {
        // An empty bean list queues nothing and the screen stays open.
        if (uploadResourceBeanList != null && uploadResourceBeanList.size() > 0) {
            ResourceTask resourceTask = new ResourceTask();
            // A voice dynamic carries voiceResId; otherwise textStr, possibly null, becomes the
            // description.
            if (isUploadVoiceDyn) {
                resourceTask.setVoiceResId(voiceResId);
            } else {
                resourceTask.setDynDesc(textStr);
            }
            List<String> homeIds = new ArrayList<>();
            // Personal space is "1" when any selected family is named "私密空间" and "0" otherwise; a
            // null or empty familyList leaves it unset and sends no home ids.
            if (familyList != null && familyList.size() > 0) {
                resourceTask.setPersonalSpace("0");
                for (int i = 0; i < familyList.size(); i++) {
                    homeIds.add(familyList.get(i).getHomeId());
                    if ("私密空间".equals(familyList.get(i).getHomeName())) {
                        resourceTask.setPersonalSpace("1");
                    }
                }
            }
            resourceTask.setListHomeId(homeIds);

            resourceTask.setListResource(uploadResourceBeanList);
            // 抛出事件，收到事件后刷新相册
            EventBus.getDefault().post(new EventBusManager.FreshAlbumByHomeId(familyList.get(0).getHomeId()));

            BelvilorSdk.getInstance().userBatchUploadFile(resourceTask, familyList.get(0).getHomeName());


            //关闭界面
            exitActivity();
        }
    }

    private void exitActivity() {
        // The picker is closed by class name as well, so finishing does not return the user to it.
        AppExitUtil.getInstance().exitClassName("com.evrelin.homebox.upload.album.activity.PickerActivity");
        finish();
    }

    private void startWaitingAnim() {
        // Shows the overlay and disables taps on the children of myLinearLayout; the animation is
        // fetched and started only while editResAnim is still null.
        frameLayout.setVisibility(View.VISIBLE);
        myLinearLayout.setChildClickable(false);
        if (editResAnim == null) {
            editResAnim = (AnimationDrawable) ivWaiting.getDrawable();
            editResAnim.start();
        }
    }

    private void stopWaitingAnim() {
        // Reverses startWaitingAnim: hides the overlay, re-enables taps and stops the animation if
        // it was ever started.
        frameLayout.setVisibility(View.GONE);
        myLinearLayout.setChildClickable(true);
        if (editResAnim != null) {
            editResAnim.stop();
        }
    }

    private void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, and then the keyboard is
        // left as it is.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled; a denied first permission shows a long toast and
        // nothing else.
        if (requestCode == 200) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void uploadData() {

    }
}

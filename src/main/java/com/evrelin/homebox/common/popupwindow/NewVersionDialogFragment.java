/*
 * Presents an app upgrade prompt built from a JSON version description passed in the arguments
 * bundle, then turns into a download progress display. getInstance reuses a fragment already
 * registered under the class name, or creates a non-cancelable one. onCreateView finds the views,
 * loads two animations and fills the title, notes and buttons from the arguments. onResume
 * stretches the window to full screen and loads the rounded header image. When the
 * UpDateVersionUtils listener reports preparation, the version panel animates out; when that
 * animation ends, the progress panel appears and animates in. Progress reports fill the bar, and
 * the finish report dismisses the dialog.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.listener.MyAnimListener;
import com.evrelin.homebox.common.util.RoundedCornersTransformation;
import com.evrelin.homebox.common.util.UpDateVersionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

public class NewVersionDialogFragment extends DialogFragment {
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    // swaps the version info for the progress view once the exit animation ends
    private MyAnimListener animListener = new MyAnimListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            mLlNewVersion.setVisibility(View.GONE);
            mLlprogress.setVisibility(View.VISIBLE);
            mLlprogress.startAnimation(progressAnimation);
        }
    };

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    //加载动画
    private Animation newVersionAnimation; //消失
    private Animation progressAnimation; //出现
    /**
     * Milliseconds applied to both animations in initViews, overriding whatever duration the anim
     * resources declare.
     */
    private final int SECOND = 1000;

    /**
     * The fully qualified class name serves as both the lookup tag and the class that instantiate
     * creates. When a fragment is already registered it is returned as is, so the args and
     * listener passed here are not applied to it.
     */
    public static NewVersionDialogFragment getInstance(Context context, FragmentManager fm,
                                                       Bundle args, View.OnClickListener listener) {
        String tag = NewVersionDialogFragment.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            NewVersionDialogFragment d =
                    (NewVersionDialogFragment) NewVersionDialogFragment.instantiate(context, tag, args);
            d.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            // Non-cancelable means the back key does not close the dialog.
            d.setCancelable(false);
            d.setOnClickListener(listener);
            return d;
        }

        return (NewVersionDialogFragment) fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied again here so an instance recreated by the system, which does not go through
        // getInstance, still gets the untitled style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity context is kept for the animation loading in initViews and for Glide in
        // onResume.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.dialog_new_version, container);
        initViews(view);
        // initViews must run first, because initBindEvent writes into the views it finds.
        initBindEvent();

        return view;
    }

    private LinearLayout mLlNewVersion;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private LinearLayout mLlprogress;

    private void initViews(View view) {
        mIvHead = (ImageView) view.findViewById(R.id.iv_head);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mViewCenter = view.findViewById(R.id.view_center);
        mLlprogress = (LinearLayout) view.findViewById(R.id.ll_progress);

        mLlNewVersion = (LinearLayout) view.findViewById(R.id.ll_new_version);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);

        /*初始化动画*/
        newVersionAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_new_version_1);
        progressAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_new_version_2);
        newVersionAnimation.setDuration(SECOND);
        progressAnimation.setDuration(SECOND);
        // Only the exit animation has a listener; its end triggers the swap to the progress panel.
        newVersionAnimation.setAnimationListener(animListener);
    }


    private ImageView mIvHead;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private View mViewCenter;


    @Override
    public void onResume() {
        super.onResume();
        // On every resume the window is widened to the full screen and centered. A null window
        // keeps its default size.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        // Only the top corners are rounded, with a radius of the dp_13 dimension and a zero
        // margin. DiskCacheStrategy.ALL caches both the source image and the transformed result.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_13), 0,
                        RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(R.drawable.ic_update_bg).apply(options).into(mIvHead);
    }


    /**
     * Registered on the shared UpDateVersionUtils instance in initBindEvent, so download events
     * from that instance reach this dialog.
     */
    private UpDateVersionUtils.UpListener upListener = new UpDateVersionUtils.UpListener() {
        @Override
        public void onLoadPrepare() {
            startAnim();
            // With a maximum of 100, each progress value is read directly as a percentage.
            mProgressBar.setMax(100);
        }

        @Override
        public void onLoadPregress(int per) {
            // For example, a per of 42 shows "42%" and fills the bar to 42 of 100.
            mTvProgress.setText(per + "%");
            mProgressBar.setProgress(per);
        }

        @Override
        public void onLoadFinish() {
            mTvProgress.setText("下载完成，正在安装！");
            // The completion text is set and the dialog is dismissed right after.
            dismiss();
        }
    };

    private void initBindEvent() {
        Bundle args = getArguments();
        // All setup below, including listener registration and the non-cancelable flags, runs only
        // when arguments were supplied.
        if (args != null) {
            // The JSON string is stored under a key taken from a string resource, so the sender
            // must put it under that same resource's value.
            String newVersi = args.getString(getString(R.string.new_version_key));
            VersionUpgradeResponse mVersionUpgradeResponse = new Gson().fromJson(newVersi, VersionUpgradeResponse.class);
            String versionName = mVersionUpgradeResponse.getVersionName();
            String versionDesc = mVersionUpgradeResponse.getVersionDesc();
            String compatible = mVersionUpgradeResponse.getCompatible();
            // Turns the two-character text sequence backslash-n into a real line break, so a
            // description sent as "Fix A\nFix B" shows as two lines.
            String versionDescNew = versionDesc.replace("\\n", "\n");
            // Prefixes the version name with the fixed label and a lowercase v.
            mTvTitle.setText(String.format("新版本 v%s", versionName));
            mTvContent.setText(versionDescNew);
            // Confirm only forwards to the caller's listener and keeps the dialog open, so the
            // progress panel can take over when the download starts.
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            UpDateVersionUtils.getInstance().setmUpListener(upListener);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then forwards the same click, so the caller can tell cancel
                    // from confirm by the view id.
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            boolean isEmpty = TextUtils.isEmpty(compatible);
            // A compatible value of "0" makes isRemind true, which hides the cancel button and its
            // divider and leaves only confirm. A null, empty or any other value, such as "1",
            // keeps cancel visible.
            boolean isRemind = !isEmpty && "0".equals(compatible);

            mTvCancel.setVisibility(isRemind ? View.GONE : View.VISIBLE);
            mViewCenter.setVisibility(isRemind ? View.GONE : View.VISIBLE);
            // Set on the Dialog itself as well, so neither the back key nor a touch outside closes
            // it.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


    /**
     * True only when the dialog exists and is currently on screen.
     */
    public boolean isDialogShow() {
        return (getDialog() != null && getDialog().isShowing());
    }

    // 开始动画
    private void startAnim() {
        // The panel swap happens in animListener when this animation ends, not here.
        mLlNewVersion.startAnimation(newVersionAnimation);
    }
}

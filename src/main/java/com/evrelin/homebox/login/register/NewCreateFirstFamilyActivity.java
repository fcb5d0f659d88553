/*
 * Shows a first-run screen where the user names a family album whose home id arrives in the
 * launching intent, above an auto-rotating five-page product intro.
 * startNewCreateFirstFamilyActivity packs the user name and home id; onCreate reads them, builds
 * the views, then prefills the name field. Pressing the confirm button checks the name with a
 * weighted length, sends a rename request through the SDK, patches the two in-memory home lists on
 * success and then opens MainActivity. A Timer advances the intro pager every two seconds and is
 * cancelled in onDestroy; mCurrPageIndex links the two, since the page listener writes it and the
 * timer reads it.
 */
package com.evrelin.homebox.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.databinding.ActivityNewCreateFirstFamilyBinding;
import com.evrelin.homebox.main.MainActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过引导页的第一次进入应用，创建第一个家庭相册
 */
public class NewCreateFirstFamilyActivity extends AppCompatActivity {

    /**
     * Extra key for the user name; it is public and usable outside this class, while the home id
     * key below is private and only written by startNewCreateFirstFamilyActivity.
     */
    public static String KEY_USER_NAME = "USERNAME";
    private static String KEY_MODIFYED_HOME_ID = "HOMEID";
    private String mUserName;
    private String mHomeId;
    private ActivityNewCreateFirstFamilyBinding mBinding;
    /**
     * Index of the currently selected intro page; onPageSelected writes it and the Timer thread
     * reads it to compute the next page, so a manual swipe also moves where auto-scrolling
     * continues from.
     */
    private int mCurrPageIndex;
    /**
     * Created once in initView and cancelled and cleared in onDestroy, so the auto-scroll task
     * stops posting page changes once the screen is gone.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentData();
        initView();
        // Runs after initView because mBinding only exists once the content view is set; the
        // TextWatcher is already attached, so this prefill also moves the cursor to the end.
        mBinding.etFamilyName.setText(String.format("%s的家庭相册", mUserName));
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Either extra may be absent when the activity is started without the static launcher, leaving
     * the field null; a null home id later makes modifyFamilyName send nothing.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mHomeId = intent.getStringExtra(KEY_MODIFYED_HOME_ID);
        mUserName = intent.getStringExtra(KEY_USER_NAME);
    }

    private void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_create_first_family);

        mBinding.iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ProductIntroAdapter adapter = new ProductIntroAdapter();

        mBinding.vpIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mBinding != null) {
                    updateIndicator(position);
                }
                mCurrPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.vpIntro.setAdapter(adapter);

        // The TimerTask runs on a background thread, so it only computes the next index and posts
        // the page change through runOnUiThread; both the first delay and the period are 2000 ms.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        // Wraps around the page count: with five pages, index 4 gives (4+1)%5 = 0,
                        // and index 2 gives 3.
                        int nextPos = (mCurrPageIndex + 1) % adapter.getCount();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returning to the first page jumps without animation, so the
                                // pager does not visibly scroll back across every page; all other
                                // steps scroll smoothly.
                                if (nextPos == 0) {
                                    mBinding.vpIntro.setCurrentItem(nextPos, false);
                                } else {
                                    mBinding.vpIntro.setCurrentItem(nextPos, true);
                                }
                            }
                        });
                    }
                }
            }, 2000, 2000);
        }

        mBinding.etFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end of the text after each change, including the prefill
                // done in onCreate.
                mBinding.etFamilyName.setSelection(mBinding.etFamilyName.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a short toast whenever the field is cleared; the name itself is only
                // checked when the button is pressed.
                if (TextUtils.isEmpty(s.toString())) {
                    ToastUtil.showByShortDuration(NewCreateFirstFamilyActivity.this, R.string.family_name_too_long);
                }
            }
        });

        mBinding.btnModifyFamilyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String familyName = mBinding.etFamilyName.getText().toString();
                // A valid name triggers the server rename; anything else shows a toast and sends
                // no request.
                if(isValidFamilyName(familyName)) {
                    modifyFamilyName(mHomeId, familyName);
                } else {
                    ToastUtil.showByShortDuration(NewCreateFirstFamilyActivity.this,
                            R.string.msg_user_name_not_available);
                }
            }
        });
    }


    /**
     * 判断家庭相册名称是否符合标准，相册名称为1-10个中文长度
     */
    private boolean isValidFamilyName(String familyName) {
        // Null and empty names are rejected here, so getChineseTextLen is never called with null.
        if (TextUtils.isEmpty(familyName)) {
            return false;
        }
        int len = getChineseTextLen(familyName);
        // Accepts weighted lengths 1 to 10: ten CJK ideographs pass, as do twenty Latin letters,
        // but twenty-one letters weigh 10.5, round up to 11 and fail.
        if (len <= 0 || len > 10) {
            return false;
        }
        return true;
    }

    /**
     * 获取中文字体长度
     */
    private int getChineseTextLen(String text) {
        // A float, because each non-matching character adds half a unit.
        float count = 0;
        for (int i = 0; i < text.length(); i++) {
            // Examines each UTF-16 char on its own; a character outside the Basic Multilingual
            // Plane is two chars and so adds 0.5 twice.
            String s = text.substring(i, i + 1);
            // Only characters in U+4E00 to U+9FA5 weigh a full unit; digits, Latin letters, spaces
            // and punctuation weigh half.
            if (s.matches("[\u4E00-\u9FA5]")) {
                count += 1;
            } else {
                count += 0.5;
            }
        }
        // Rounds up, so "abc" sums to 1.5 and returns 2, and "家a" also sums to 1.5 and returns 2.
        return (int) Math.ceil(count);
    }

    /**
     * 修改 新建相册的名称
     */
    private void modifyFamilyName(final String homeId, final String familyName) {
        // With a null home id or name no request is sent and the screen stays; a failed response
        // is also ignored, leaving the user on this screen.
        if (homeId != null && familyName != null) {
            HomeModReqBean bean = new HomeModReqBean();
            bean.setHomeId(homeId);
            bean.setHomeName(familyName);
            BelvilorSdk.getInstance().userHomeMod(bean, new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean isSuccess, int resultCode, BaseResponse response) {
                    if (isSuccess) {
                        // The local lists are patched before MainActivity starts, so they already
                        // carry the new name there.
                        updateHomeName(homeId, familyName);              // 更新本地家庭信息列表
                        Intent intent = new Intent(NewCreateFirstFamilyActivity.this, MainActivity.class);
                        startActivity(intent);
                        NewCreateFirstFamilyActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Both lists are changed in place, and every entry whose id matches is renamed, not only the
     * first; homeId must be non-null, which the check in modifyFamilyName ensures.
     */
    private void updateHomeName(String homeId, String newFamilyName) {
        List<FamilyBaseInfo> familyInfos = FamilyInfosManager.getInstance().getAllMyFamilys();
        for (FamilyBaseInfo info : familyInfos) {
            if (homeId.equals(info.getHomeId())) {
                info.setHomeName(newFamilyName);
            }
        }

        List<UserHomeBean> homeList = MyApplication.getInstance().getLoginInfo().getHomeList();
        for (UserHomeBean bean : homeList) {
            if (homeId.equals(bean.getHomeId())) {
                bean.setHomeName(newFamilyName);
            }
        }
    }

    private void updateIndicator(int index) {
        if (mBinding != null) {
            // The five indicators line up with the five pages of ProductIntroAdapter; an index
            // outside 0..4 leaves all of them unselected, so pages and indicators must change
            // count together.
            ImageView[] imageViews = new ImageView[]{mBinding.indicator00, mBinding.indicator01,
                    mBinding.indicator02, mBinding.indicator03, mBinding.indicator04};
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = imageViews[i];
                if (index == i) {
                    imageView.setImageResource(R.drawable.icon_intro_select);
                } else {
                    imageView.setImageResource(R.drawable.icon_intro_unselect);
                }
            }
        }
    }

    /**
     * The extras written here are the ones initIntentData reads back.
     */
    public static void startNewCreateFirstFamilyActivity(Context ctx, String userName, String homeId) {
        Intent intent = new Intent(ctx, NewCreateFirstFamilyActivity.class);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_MODIFYED_HOME_ID, homeId);
        ctx.startActivity(intent);
    }

    /**
     * 产品介绍 界面的 ViewPager 适配器
     */
    private class ProductIntroAdapter extends PagerAdapter {

        /**
         * The array length is the page count, which the timer also uses to wrap around.
         */
        private int[] mResIds = new int[]{R.drawable.product_intro_00, R.drawable.product_intro_01,
                R.drawable.product_intro_02, R.drawable.product_intro_03, R.drawable.product_intro_04};

        @Override
        public int getCount() {
            return mResIds.length;
        }

        @Override
        public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so comparing the view with
            // the key is enough.
            return view.equals(o);
        }

        @androidx.annotation.NonNull
        @Override
        public Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_image, container, false);
            ImageView imageView = view.findViewById(R.id.img);
            imageView.setImageResource(mResIds[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
            // Removes the same view instantiateItem added, since the key is that view.
            container.removeView((View)object);
        }
    }
}

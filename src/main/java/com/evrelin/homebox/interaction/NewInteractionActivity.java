package com.evrelin.homebox.interaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.databinding.ActivityNewInteractionBinding;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.main.Refreshable;

public class NewInteractionActivity extends BaseActivity {

    ActivityNewInteractionBinding mBinding;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_interaction);
        initViews();
        showInteractionUnreadCount();
        showNoticeUnreadCount();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evrelin.homebox.getui.UpdateUnreadBroadcast");
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showInteractionUnreadCount();
                showNoticeUnreadCount();
            }
        }, intentFilter);
    }

    private void initViews() {

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            private Fragment[] mFragments = new Fragment[]{
                    new InteractionFragment(),
                    new NotificationFragment()
            };

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        };
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mAdapter.getItem(position);
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).doRefresh();
                }
                switch (position) {
                    case 0:
                        clearNoticeMsgCount();
                        showNoticeUnreadCount();
                        onClickInteraction(null);
                        break;
                    case 1:
                        clearInteractionMsgCount();
                        showInteractionUnreadCount();
                        onClickNotification(null);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        onClickInteraction(null);
    }

    public void onClickInteraction(View view) {
        mBinding.tvNotification.setSelected(false);
        mBinding.tvInteraction.setSelected(true);

        mBinding.viewPager.setCurrentItem(0);
    }

    public void onClickNotification(View view) {
        mBinding.tvNotification.setSelected(true);
        mBinding.tvInteraction.setSelected(false);

        mBinding.viewPager.setCurrentItem(1);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    private int getInteractionMsgCount() {
        return GetuiManager.getIntence().getMsgCount("getui.count.interactive.msg");
    }

    private int getNoticeMsgCount() {
        return GetuiManager.getIntence().getMsgCount("getui.count.notice");
    }

    private void clearInteractionMsgCount() {
        GetuiManager.getIntence().updateMsgCount(0, "getui.count.interactive.msg");
    }

    private void clearNoticeMsgCount() {
        GetuiManager.getIntence().updateMsgCount(0, "getui.count.notice");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearInteractionMsgCount();
        clearNoticeMsgCount();
    }

    private void showInteractionUnreadCount() {
        int count = getInteractionMsgCount();
        String unreadString = getMsgCountString(count);
        mBinding.setInteractionUnreadCount(unreadString);
    }

    private void showNoticeUnreadCount() {
        int count = getNoticeMsgCount();
        String unreadString = getMsgCountString(count);
        mBinding.setNotificationUnreadCount(unreadString);
    }

    private String getMsgCountString(int count) {
        String unreadString = null;
        if (count > 0) {
            if (count < 100) {
                unreadString = Integer.toString(count);
            } else {
                unreadString = "99+";
            }
        }
        return unreadString;
    }
}

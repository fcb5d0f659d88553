/*
 * Hosts three contact tabs in a ViewPager under a collapsing app bar, with a MagicIndicator tab
 * strip above them. onCreate applies a transparent status bar before setContentView, then builds
 * the pager, then the tab strip, and last hooks the app bar offset. The tab strip binds to the
 * pager, so the pager must exist first. The pager adapter asks back through getFragment, which
 * maps each position to a fragment that is created lazily and cached. The text and drawable arrays
 * use the same position index, so the arrays and the fragment switch must keep one order and
 * length.
 */
package com.evrelin.homebox.contact.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.contact.adapter.CustomFragmentPagerAdapter;
import com.evrelin.homebox.contact.view.fragement.InvitationFragment;
import com.evrelin.homebox.contact.view.fragement.MyContactFragment;
import com.evrelin.homebox.contact.view.fragement.NewFriendFragment;
import com.evrelin.homebox.contact.view.viewcallback.IContactView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ContactActivity extends FragmentActivity implements IContactView ,ViewPager.OnPageChangeListener , CustomFragmentPagerAdapter.OnFragmentChangeListener,
        View.OnClickListener{

    private static final String TAG = ContactActivity.class.getSimpleName();
    private TextView mTitle;

    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;
    /**
     * Tab positions. They match the order of contactFragmentTextList and
     * contactFragmentDrawableList, and getFragmentByIndex switches on them.
     */
    public static final int TAB_NEWFAMILY_CONTACT = 2;
    public static final int TAB_TELEPHONE_CONTACT = 1;
    private static final int TAB_MY_CONTACT = 0;


    /**
     * Its length sets both the pager page count and the navigator tab count, so adding a tab means
     * adding a text, a drawable and a case in getFragmentByIndex.
     */
    private String[] contactFragmentTextList = new String[]{"亲友", "邀请", "新的亲友"};
    private int[] contactFragmentDrawableList = new int[]{R.drawable.indicator_selector_contact, R.drawable.indicator_selector_invitation,
            R.drawable.indicator_selector_friend};


    private MagicIndicator mMagicIndicator;
    private MyContactFragment mMyContactFragment;
    private InvitationFragment mTelePhoneFragment;
    private NewFriendFragment mNewFamilyFragment;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_contact);
        initView();
        initListener();
    }

    private void initListener(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.d(TAG, "verticalOffset : " + verticalOffset);
                //向上滑动的最大值
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                    //在这里设置标题内容为指定字符串
                    mTitle.setText("搜索亲友");
                }else {
                    //在这里设置标题内容为空字符串
                    mTitle.setText(" ");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        initTitle();
        // The pager is created before the tab strip because initMagicIndicator binds the strip to
        // mViewPager.
        initViewPager();
        initMagicIndicator();
        // Must be looked up here because initListener, which runs right after initView, adds the
        // offset listener to it.
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar_layout);
    }


    private void initTitle() {
        findViewById(R.id.mainback).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.tv_maintitle);
        mTitle.setText(" ");
        mTitle.setVisibility(View.VISIBLE);
        // Replaces the blank text set above, so the screen opens with this title until the app bar
        // offset callback sets its own text.
        mTitle.setText(getText(R.string.title_find_friend));
    }

    private void initMagicIndicator() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.indicator_tab);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true); // 自适应模式 = true , 手动填充模式=false;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return contactFragmentTextList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return createIndicatorView(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is drawn. The selected tab is shown through the selected
                // state that createIndicatorView's listener sets on its layout.
                return null;
            }

        });

        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        int count = contactFragmentTextList.length;
        // This activity, as the OnFragmentChangeListener, supplies each page's fragment through
        // getFragment.
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(),this);
        pagerAdapter.setCount(count);
        mViewPager.addOnPageChangeListener(this);
        // A limit of 3 with only three pages keeps every page within the retained range once it is
        // created, so switching tabs does not make the pager drop any of them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Creates the fragment on first request and returns the same instance afterwards, so the pager
     * and onRequestPermissionsResult see one object per tab.
     */
    private MyContactFragment getMyContactFragment() {

        if (mMyContactFragment == null) {
            mMyContactFragment = new MyContactFragment();
        }
        return mMyContactFragment;
    }

    private InvitationFragment getTelePhoneFragment() {
        if (mTelePhoneFragment == null) {
            mTelePhoneFragment = new InvitationFragment();
        }
        return mTelePhoneFragment;
    }

    private NewFriendFragment getNewFamilyFragment() {
        if (mNewFamilyFragment == null) {
            mNewFamilyFragment = new NewFriendFragment();
        }
        return mNewFamilyFragment;
    }

    private BadgePagerTitleView createIndicatorView(final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(this);
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(this);
        // Inflated without a parent, so the root's layout parameters are not applied. The view is
        // then placed inside the CommonPagerTitleView through setContentView.
        View customLayout = getLayoutInflater().inflate(R.layout.contact_view_indicator, null);

        TextView nameView = (TextView) customLayout.findViewById(R.id.indicator_name);

        ImageView imageView = (ImageView) customLayout.findViewById(R.id.indicator_img);
        imageView.setImageResource(contactFragmentDrawableList[index]);

        nameView.setText(contactFragmentTextList[index]);

        commonPagerTitleView.setContentView(customLayout);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // The callback's index shadows the captured one. The title view is looked up again
                // by that index, and its indicator_layout is marked selected so that state-based
                // drawables switch to the selected look.
                BadgePagerTitleView badgePagerTitleView = getIndicatorView(index);
                View contactIndicatorLayout = badgePagerTitleView.findViewById(R.id.indicator_layout);
                if (contactIndicatorLayout != null) {
                    contactIndicatorLayout.setSelected(true);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                BadgePagerTitleView badgePagerTitleView = getIndicatorView(index);
                View contactIndicatorLayout = badgePagerTitleView.findViewById(R.id.indicator_layout);
                if (contactIndicatorLayout != null) {
                    contactIndicatorLayout.setSelected(false);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured when the view was created, so each tab click jumps to
                // its own page.
                mViewPager.setCurrentItem(index);
            }
        });

        // The navigator holds this badge wrapper, which is why getIndicatorView casts each title
        // view to BadgePagerTitleView.
        badgePagerTitleView.setInnerPagerTitleView(commonPagerTitleView);
        return badgePagerTitleView;
    }

    private BadgePagerTitleView getIndicatorView(int index) {
        if(mMagicIndicator != null && mMagicIndicator.getNavigator() != null){
            CommonNavigator commonNavigator = (CommonNavigator) mMagicIndicator.getNavigator();
            CommonNavigatorAdapter adapter = commonNavigator.getAdapter();
            // Returns null when the indicator or navigator is missing, or when the index is past
            // the tab count, for example index 3 with three tabs.
            if (adapter.getCount() > index) {
                return (BadgePagerTitleView) commonNavigator.getPagerTitleView(index);
            }

        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mMagicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mMagicIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public Fragment getFragment(int position) {
        return getFragmentByIndex(position);
    }

    /**
     * Any position outside 0 to 2 falls through to the final return of null.
     */
    private Fragment getFragmentByIndex(int i) {
        switch (i) {
            case TAB_MY_CONTACT:
                return getMyContactFragment();
            case TAB_TELEPHONE_CONTACT:
                return getTelePhoneFragment();
            case TAB_NEWFAMILY_CONTACT:
                return getNewFamilyFragment();
            default:
        }
        return null;
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar();
        // Applied in onCreate before setContentView, and released by destroyImmersionBar in
        // onDestroy.
        mImmersionBar.init();
    }

    /**
     * 销毁沉浸式
     */
    private void destroyImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click that arrives here closes the
        // screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are passed on only when the invitation fragment has been created and
        // the request code is 1006. Otherwise they stop at the activity.
        if(mTelePhoneFragment != null){
            if (requestCode == 1006) {
                mTelePhoneFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}

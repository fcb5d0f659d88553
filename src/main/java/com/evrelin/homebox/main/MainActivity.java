/*
 * Hosts the two main pages and the side drawers, and ties the chat session to this screen's
 * lifetime: onCreate logs in to chat and adds the message listener, and onDestroy hands back to
 * ImEasemobManager.onDestory. Page switches flow from the ViewPager through notifyPageChange to
 * every page implementing OnMainPageChangeListener. Touches flow from dispatchTouchEvent to the
 * registered listeners before normal view dispatch. Closing the right drawer pushes the family
 * selected in DataCacheCenter into the album page, and the data holder is kept here so pages can
 * share it through the activity.
 */
package com.evrelin.homebox.main;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.databinding.ActivityMainBinding;
import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.view.fragment.HomePageFragment;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.main.fragment.AlbumFragment;
import com.evrelin.homebox.main.fragment.RightPanelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen. Its pages (the home feed, then the family album) sit in a ViewPager; the
 * family album panel is the secondary menu that slides in from the right. Every touch is handed
 * first to the home page and right side listeners that the pages register, and every page switch
 * is told to the pages that listen for it.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding mBinding;
    /**
     * Position order is the page order. Entries are swapped for the fragments the pager actually
     * shows, so after the activity is recreated they may not be the instances created in
     * initPages.
     */
    private final List<Fragment> mPages = new ArrayList<>();
    private HomeDynDataHolder mDataHolder;
    private MainTouchHomePageListener mMainTouchHomePageListener;
    private final List<MainTouchRightListener> mMainTouchRightListeners = new ArrayList<>();
    private final AlbumFragment mAlbumPage = new AlbumFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen is the bottom of the stack, so it is not closed by a swipe.
        setSwipeBackEnable(false);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initPages();
        initMenus();
        // The signed-in user's chat account: logged in and listened to while the main screen lives.
        ImEasemobManager.getIntence().autoLogin();
        ImEasemobManager.getIntence().addMessageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the login and message listener added in onCreate.
        ImEasemobManager.getIntence().onDestory();
    }

    private void initPages() {
        mPages.add(new HomePageFragment());
        mPages.add(mAlbumPage);
        // A limit equal to the page count keeps both pages alive while off screen, so their
        // listeners and state survive a page switch.
        mBinding.viewPager.setOffscreenPageLimit(mPages.size());
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, the fragment manager hands back the fragment it already holds
                // instead of calling getItem. The list entry is replaced so that notifyPageChange
                // and closeSlidingMenu work on the live fragment.
                Fragment page = (Fragment) super.instantiateItem(container, position);
                mPages.set(position, page);
                return page;
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection, whether by swipe or by pageTo, is passed on as the live fragment
                // at that position.
                notifyPageChange(mPages.get(position));
            }
        });
        // The pager reports no selection for the page it opens with, so that page is told once
        // the pages are in place.
        mBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Reading getCurrentItem here also covers a pager restored to the album page, not
                // just position 0.
                notifyPageChange(mPages.get(mBinding.viewPager.getCurrentItem()));
            }
        });
    }

    private void initMenus() {
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the panel itself, so a new one is added only
        // when none is there; otherwise two panels would stack in the container.
        if (fm.findFragmentById(R.id.right_menu) == null) {
            fm.beginTransaction().replace(R.id.right_menu, new RightPanelFragment()).commit();
        }
    }

    /**
     * Each page that listens is told which page is now shown, the page itself included.
     */
    private void notifyPageChange(Fragment selected) {
        for (Fragment page : mPages) {
            if (page instanceof OnMainPageChangeListener) {
                ((OnMainPageChangeListener) page).onPageChange(selected);
            }
        }
    }

    /**
     * Shows the page at index, closing any open menu first.
     */
    public void pageTo(int index) {
        // Ignored before the layout is bound, or for an index outside the pages; with two pages,
        // pageTo(2) does nothing.
        if (mBinding == null || index < 0 || index >= mPages.size()) {
            return;
        }
        closeSlidingMenu();
        // false switches pages without the scroll animation.
        mBinding.viewPager.setCurrentItem(index, false);
    }

    public boolean isLeftMenuShowing() {
        return mBinding != null && mBinding.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public boolean isSecondaryMenuShowing() {
        return mBinding != null && mBinding.drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    /**
     * Closes whichever menu is open and shows the pages again; the album page then shows the
     * family chosen in the right panel.
     */
    public void closeSlidingMenu() {
        if (mBinding != null) {
            FamilyBaseInfo family = DataCacheCenter.getInstance().currentSelectedFamily;
            // The album changes family only when the right drawer was the one open and a family
            // has been chosen; closing the left drawer leaves the album as it is.
            if (isSecondaryMenuShowing() && family != null) {
                for (Fragment page : mPages) {
                    if (page instanceof AlbumFragment) {
                        ((AlbumFragment) page).changeFamily(family.getHomeId());
                    }
                }
            }
            mBinding.drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and finishes the screen only when no drawer is open.
        if (isLeftMenuShowing() || isSecondaryMenuShowing()) {
            closeSlidingMenu();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The registered listeners see every touch before the views do.
        if (mMainTouchHomePageListener != null) {
            // The listeners only observe: nothing they return is used, and the event always
            // continues to the normal dispatch below.
            mMainTouchHomePageListener.onTouch(ev);
        }
        for (MainTouchRightListener listener : mMainTouchRightListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The home page's feed data, set by the home page when it attaches and read by the album.
     */
    public HomeDynDataHolder getDataHolder() {
        return mDataHolder;
    }

    public void setDataHolder(HomeDynDataHolder dataHolder) {
        mDataHolder = dataHolder;
    }

    /**
     * Only one listener is kept; registering replaces the previous one.
     */
    public void registerMainTouchHomePageListener(MainTouchHomePageListener listener) {
        mMainTouchHomePageListener = listener;
    }

    public void unregisterMainTouchHomePageListener() {
        mMainTouchHomePageListener = null;
    }

    /**
     * Each registrant's listener is kept (the album page and the right panel both register), a
     * listener registered again only once.
     */
    public void registerMainTouchRightListener(MainTouchRightListener listener) {
        // contains uses equals, so the same listener registered twice is still called once per
        // touch.
        if (!mMainTouchRightListeners.contains(listener)) {
            mMainTouchRightListeners.add(listener);
        }
    }

    /**
     * The album page and the right panel pause with this screen and register again when it
     * resumes, so the album page's pause clears every right side listener.
     */
    public void unregisterMainTouchRightListener() {
        // Clears the whole list rather than one listener, so a registrant that is still active
        // must register again to keep receiving touches.
        mMainTouchRightListeners.clear();
    }

    /**
     * Told of every page switch with the page now shown.
     */
    public interface OnMainPageChangeListener {
        void onPageChange(Fragment selectedFragment);
    }

    /**
     * Receives every touch of the main screen for the home page.
     */
    public interface MainTouchHomePageListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Receives every touch of the main screen for the right side (album page and panel).
     */
    public interface MainTouchRightListener {
        void onTouch(MotionEvent event);
    }
}

/*
 * Hosts a ViewPager of two album pages for DataCacheCenter's selected family, with two text tabs
 * kept in step with it. onCreate reads the family once, registers a fragment lifecycle callback,
 * then sets the adapter. Clicking a tab moves the pager, and the page change listener recolours
 * the tabs, so both paths end in selectTab. With no selected family, homeId stays null, the title
 * keeps its layout text and no album is loaded.
 */
package com.evrelin.homebox.mediamanage.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.AlbumFragmentPagerAdapter;
import com.evrelin.homebox.album.view.child.AlbumCategoryFragment;
import com.evrelin.homebox.album.view.child.AlbumStandardFragment;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.DataCacheCenter;

/**
 * 相册管理: the current family's album in two tabs, as the standard album and by category. Each
 * tab loads the album of DataCacheCenter's selected family once its view exists.
 */
public class AlbumDetailActivity extends BaseActivity implements AlbumFragmentPagerAdapter.OnFragmentChangeListener {

    private static final int TAB_STANDARD = 0;
    private static final int TAB_CATEGORY = 1;

    private ViewPager viewPager;
    private TextView[] tabs;
    private String homeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        ImageView back = findViewById(R.id.btn_back);
        TextView title = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.album_detail_viewpager);
        // The order here must match TAB_STANDARD and TAB_CATEGORY, since a tab's index is the page
        // it opens.
        tabs = new TextView[]{findViewById(R.id.tab_standard), findViewById(R.id.tab_category)};

        FamilyBaseInfo family = DataCacheCenter.getInstance().currentSelectedFamily;
        if (family != null) {
            homeId = family.getHomeId();
            title.setText(family.getHomeName());
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        // The standard album loads on demand, so it is told to load as soon as its view (and
        // presenter) exists. The category tab loads by itself.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Runs for each fragment view this manager creates; false leaves out nested fragments.
            // It is registered before setAdapter so the pages' first views are seen, and each time
            // a standard page's view is created it loads again.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                if (homeId == null) {
                    return;
                }
                if (f instanceof AlbumStandardFragment) {
                    ((AlbumStandardFragment) f).loadAlbumData(homeId, 0, null, 0, null);
                }
            }
        }, false);

        // This activity is passed in as the listener whose getFragment builds each page.
        AlbumFragmentPagerAdapter adapter = new AlbumFragmentPagerAdapter(getSupportFragmentManager(), this);
        adapter.setCount(tabs.length);
        // A limit of tabs.length - 1 = 1 keeps both pages alive, so each is created once up front
        // and not rebuilt on swiping.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the first page, so the starting tab is coloured here.
        selectTab(TAB_STANDARD);
    }

    @Override
    public Fragment getFragment(int position) {
        // Any position other than TAB_CATEGORY gets a new standard album page.
        if (position == TAB_CATEGORY) {
            return new AlbumCategoryFragment();
        }
        return new AlbumStandardFragment();
    }

    private void selectTab(int position) {
        // The selected tab gets color_3699FF and all others gray. A position outside the tabs
        // leaves every tab gray.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? getResources().getColor(R.color.color_3699FF) : Color.GRAY);
        }
    }
}

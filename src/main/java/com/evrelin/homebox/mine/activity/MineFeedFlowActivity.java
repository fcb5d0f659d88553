/*
 * Hosts a HomePageFragment that shows a list of ResourceListaxisResBean items starting at a chosen
 * position. The list comes from intent extras, either as a JSON string or from the shared
 * Utils.ResourceListaxisResBeans field. onCreate finds the views, sets the DataCacheCenter flag,
 * adds or restores the fragment, reads the intent and binds the back button. Each onResume then
 * hands the list and current position to the fragment. Touch events go first to an optional
 * registered listener, and onDestroy resets the flag and clears the shared list when a cache-based
 * launch finishes.
 */
package com.evrelin.homebox.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.homepage.view.fragment.HomePageFragment;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MineFeedFlowActivity extends BaseActivity {
    private static final String TAG = MineFeedFlowActivity.class.getSimpleName();
    private Context mContext;
    private FrameLayout fragmentContainer;
    private HomePageFragment homePageFragment;
    private FrameLayout backLayout;
    private TextView tvMainTitle;
    /**
     * Handed to the fragment on every onResume. It stays null when the intent has neither the
     * cache flag nor a non-empty JSON string, or when parsing throws.
     */
    private ArrayList<ResourceListaxisResBean> albumDataList;
    /**
     * Starts from the position extra (0 if absent) and can be changed through setCurrentPosition,
     * so the fragment is reopened at the latest position after a resume.
     */
    private int currentPosition;
    private String albumDataListJsonStr;
    private String homeId;
    private int mediaType = 0;
    private long lastClickTime;//上一次点击时间
    private boolean mFromInteractionFragment = false;
    /**
     * At most one listener is held; it sees each touch event before normal dispatch.
     */
    private MainActivity.MainTouchHomePageListener mineTouchHomePageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feed_flow);
        // initView must run before initBindEvent so backLayout exists when its click listener is
        // set, and initData creates the fragment that onResume uses.
        initView();
        initData();
        initBindEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the fragment is re-fed
        // the current list and position each time.
        homePageFragment.showResourceListaxisResBeans(albumDataList, currentPosition);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener gets every event, including one that is then consumed below.
        if (mineTouchHomePageListener != null) {
            mineTouchHomePageListener.onTouch(event);

        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();

        lastClickTime = time;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the flag set in initData.
        DataCacheCenter.getInstance().isGoToMineActivity = false;
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // shared list is kept for the recreated instance and cleared only on a real exit.
        if (isFinishing() && getIntent().getBooleanExtra("ALBUM_TO_MINE_GET_FROM_CACHE", false)) {
            Utils.ResourceListaxisResBeans = null;
        }
    }

    private void initView() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        backLayout = (FrameLayout) findViewById(R.id.mainback);
        tvMainTitle = (TextView) findViewById(R.id.tv_maintitle);
    }

    private void initData() {
        // The application context is stored rather than the activity, so the field does not hold
        // on to this activity.
        mContext = MyApplication.getInstance().getApplicationContext();
        DataCacheCenter.getInstance().isGoToMineActivity = true;
        initFragment();
        initFeedFlowData();
    }

    private void initFragment() {
        // A recreated activity gets its fragment back from the saved state.
        homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homePageFragment).commit();
        }
        // Called for both a newly added and a restored fragment.
        homePageFragment.setNotifyRefreshHomePage(true);
    }

    private void initFeedFlowData() {
        try {
            // Missing extras give type 0 and position 0.
            mediaType = getIntent().getIntExtra("album_to_mine_feed_flow_data_type", 0);
            currentPosition = getIntent().getIntExtra("album_to_mine_feed_flow_data_position", 0);
            if (getIntent().getBooleanExtra("ALBUM_TO_MINE_GET_FROM_CACHE",
                    false)) {
                // The cache is cleared when this activity finishes, so a recreated one reads it
                // again.
                albumDataList = Utils.ResourceListaxisResBeans;
            } else {
                albumDataListJsonStr = getIntent().getStringExtra("album_to_mine_feed_flow_data");
                if (!TextUtils.isEmpty(albumDataListJsonStr)) {
                    Gson gson = new Gson();
                    // The TypeToken supplies the generic element type that erasure would lose. For
                    // a List type Gson builds an ArrayList, which is why the result fits the
                    // ArrayList field.
                    albumDataList = gson.fromJson(albumDataListJsonStr, new TypeToken<List<ResourceListaxisResBean>>() {
                    }.getType());
                }
            }
            homeId = getIntent().getStringExtra("home_id");
            mFromInteractionFragment = getIntent().getBooleanExtra("FROM_IM_INTERACTION_FRAGMENT", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBindEvent() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here makes onDestroy see isFinishing true, which clears the cached
                // list for cache-based launches.
                finish();
            }
        });
    }

    public ArrayList<ResourceListaxisResBean> getAlbumDataList() {
        return albumDataList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getHomeId() {
        return homeId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void registerMineTouchHomePageListener(MainActivity.MainTouchHomePageListener mineTouchHomePageListener) {
        // Replaces any earlier listener rather than adding to it.
        this.mineTouchHomePageListener = mineTouchHomePageListener;
    }

    public void unregisterMineTouchHomePageListener() {
        // After this, dispatchTouchEvent skips the listener entirely.
        this.mineTouchHomePageListener = null;
    }

    public boolean isFromInteractionFragment() {
        return mFromInteractionFragment;
    }
}

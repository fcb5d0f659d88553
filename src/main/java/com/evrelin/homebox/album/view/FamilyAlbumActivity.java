/*
 * Hosts a NewAlbumFragment in a frame container and asks it to load the album of the home whose id
 * arrives in the launching intent or a later one. onCreate must run initData before loading,
 * because initData creates and adds the fragment; onNewIntent reuses that same fragment.
 */
package com.evrelin.homebox.album.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.getui.GetuiManager;

public class FamilyAlbumActivity extends BaseActivity {


    private FrameLayout fragmentContainer;

    private NewAlbumFragment albumFragment;


    private static final String TAG = FamilyAlbumActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_album);

        initView();
        initData();
        initBindEvent();
        // 重新载入相册资源
        String homeId = getIntent().getStringExtra("homeId");
        if (!StringUtil.isEmpty(homeId)) {
            albumFragment.loadAlbumData(homeId);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 重新载入相册资源
        String homeId = intent.getStringExtra("homeId");
        if (!StringUtil.isEmpty(homeId)) {
            albumFragment.loadAlbumData(homeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        fragmentContainer = findViewById(R.id.fragment_container);
    }

    private void initData() {

        albumFragment = new NewAlbumFragment();

        // The "home_id" extra becomes the fragment argument, while onCreate and onNewIntent load
        // by the "homeId" extra; either may be absent, and an empty one is skipped.
        String homeId = getIntent().getStringExtra("home_id");
        if (!StringUtil.isEmpty(homeId)) {
            Bundle bundle = new Bundle();
            bundle.putString("home_id", homeId);
            albumFragment.setArguments(bundle);
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, albumFragment)
                .commit();

        // 清除未读消息
        GetuiManager.getIntence().updateMsgCount(0,
                "getui.family.new.album.count.key");

    }


    private void initBindEvent() {
    }


    public void exitActivity() {
        finish();
    }
}

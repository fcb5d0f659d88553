/*
 * Shows a swipeable pager of media items passed in by intent. The user can delete the current item
 * or toggle its visitType, and the edited list goes back as the activity result. onCreate looks up
 * the views, loads the list and start position, builds one page per item, then binds the buttons.
 * currentPosition tracks the page on screen and drives the title, the permission icon and
 * deletion. The activity and its pager adapter share mFragments, so a removal must happen in both
 * lists before the adapter refreshes.
 */
package com.evrelin.homebox.preview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragmentActivity;
import com.evrelin.homebox.preview.fragment.PreviewMediaFragment;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class PreviewMediaActivity extends BaseFragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {

    private ViewPager viewpager;//图片浏览
    private TextView bar_title;
    private ArrayList<Media> previewMediaDataList;//预览数据集
    private ImageView back;
    private ImageView delete;//删除视频
    private ImageView permissionIv;//设置权限
    private List<Fragment> mFragments;//页卡视图
    private AdapterFragment adapterFragment;//适配器
    /**
     * Index of the page on screen; freshViewPager keeps it in step with the pager, and it picks
     * the item to delete or toggle.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_media);
        // initView must run first, because initData writes into the title and pager that it looks
        // up.
        initView();
        initData();
        initBindEvent();
    }


    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        back=(ImageView)findViewById(R.id.btn_back);
        bar_title = (TextView) findViewById(R.id.bar_title);
        delete =findViewById(R.id.preview_media_delete);
        permissionIv = findViewById(R.id.check_image);
    }

    private void initData() {
        // The list extra must be present: a missing extra yields null and the size() call below
        // fails.
        previewMediaDataList = getIntent().getParcelableArrayListExtra("preview_media_data_list");
        currentPosition =getIntent().getIntExtra("preview_media_data_list_position",0);
        // The title is 1-based, e.g. start position 2 with 5 items shows "3/5".
        bar_title.setText((currentPosition + 1) + "/" + previewMediaDataList.size());
        initViewPageData(previewMediaDataList);
        setPermission();
    }

    private void initBindEvent() {
        permissionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPermission();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMedia();
            }
        });
    }

    private void deleteMedia() {
        int size  =  previewMediaDataList.size();
        if(size == 0){
            return;
        }
        // Item and page are removed at the same index so the adapter's count, taken from
        // mFragments, matches the data list.
        previewMediaDataList.remove(currentPosition);
        mFragments.remove(currentPosition);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page instead of
        // keeping the old ones.
        adapterFragment.notifyDataSetChanged();
        // size still holds the count before removal, so 1 means the list is now empty;
        // setPermission is not called here, so the icon keeps its last image.
        if(size == 1){
            //正在展示的是最后一张
            bar_title.setText(String.valueOf(0));
        }else{
            freshViewPager();
        }
    }

    private void freshViewPager() {
        // The index is read back from the pager rather than computed, since after a deletion the
        // pager decides which page is shown.
        currentPosition = viewpager.getCurrentItem();
        bar_title.setText(String.format("%d/%d", currentPosition + 1, previewMediaDataList.size()));
        setPermission();
    }

    void initViewPageData(ArrayList<Media> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for(Media item:list){
            PreviewMediaFragment fra = PreviewMediaFragment.newInstance(item,"");
            fragments.add(fra);
        }
        // The adapter's constructor stores this list into mFragments, which is how the activity
        // shares it.
        adapterFragment = new AdapterFragment(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapterFragment);
        // Set after the adapter so the pager has pages to move to.
        viewpager.setCurrentItem(currentPosition);
        viewpager.addOnPageChangeListener(this);
    }

    /**
     * Linear search comparing Media by path string; returns the index of the first match, e.g. 2
     * when the third element matches, or -1 when nothing matches or the list is empty.
     */
    public int isSelect(Media mediaData, ArrayList<Media> selectData) {
        if(selectData.size() <=0){
            return -1;
        }
        for(int index = 0; index < selectData.size(); index++){
            if(selectData.get(index).path.equals(mediaData.path)){
                return  index;
            }
        }
        return  -1;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // closeActivity stores the result and finishes; the key event is still passed on to
            // super afterwards.
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        freshViewPager();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public class AdapterFragment extends FragmentStatePagerAdapter{

        public AdapterFragment(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Builds a fresh fragment from the current data and overwrites that slot in
            // mFragments, so the fragments made in initViewPageData are replaced once their pages
            // are requested.
            Fragment fragment = PreviewMediaFragment.newInstance(previewMediaDataList.get(i), "");
            mFragments.set(i, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * 返回 POSITION_NONE，使 notifyDataSetChanged 强制刷新所有页卡
         * */
        @Override
        public int getItemPosition(Object object){
            return POSITION_NONE;
        }
    }

    /*
     * 退出当前activity。
     */
    private void closeActivity() {
        setActivityResult();
        this.finish();
    }

    private void setActivityResult(){
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("preview_media_data_list",previewMediaDataList);
        // The caller receives result code 10002 with the list, which carries the deletions and
        // visitType changes made here.
        setResult(10002,intent);
    }

    private void setPermission(){
        if(previewMediaDataList.size() ==0 ){
            return;
        }
        // visitType 0 shows the unchecked icon; any other value shows checked.
        if(previewMediaDataList.get(currentPosition).visitType == 0){
            permissionIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_unchecked));
        }else{
            permissionIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_checked));
        }
    }

    private void modifyPermission() {
        if(previewMediaDataList.size() ==0 ){
            return;
        }
        Media item = previewMediaDataList.get(currentPosition);
        // Toggles visitType on the Media object held in the list, so the change reaches the
        // result; any nonzero value becomes 0.
        if(item.visitType == 0){
            item.visitType = 1;
            permissionIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_checked));
        }else{
            item.visitType = 0;
            permissionIv.setImageDrawable(getResources().getDrawable(R.drawable.album_choose_unchecked));
        }
    }
}

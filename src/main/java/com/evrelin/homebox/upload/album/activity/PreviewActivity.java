/*
 * Full-screen pager over a media list, with a check mark that adds or removes the current page's
 * media from a selection. onCreate fills preRawList and selects from the intent, falling back to
 * WeakDataHolder, then wires the pager. Every page change and every toggle ends in onPageSelected,
 * which redraws the title, the check mark and the done count. The back button, system back and
 * done all leave through finishWithResult, which hands back the same selection list.
 */
package com.evrelin.homebox.upload.album.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.WeakDataHolder;
import com.evrelin.homebox.upload.album.entity.Media;

import java.util.ArrayList;

/**
 * Pages through picked media full size. The medias come as "pre_raw_List" or, for long lists,
 * through WeakDataHolder under PICKER_ALBUM_RAW_ID; "pre_select_List" is the selection that the
 * check mark edits. Back returns the selection with result 1990, done with 19901026.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final int RESULT_PREVIEW_BACK = 1990;
    private static final int RESULT_PREVIEW_DONE = 19901026;

    private ArrayList<Media> preRawList;
    private ArrayList<Media> selects;
    private int maxSelect;
    private ViewPager viewPager;
    private ImageView checkImage;
    private TextView barTitle;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        Intent intent = getIntent();
        // Defaults to 100 when the caller passes none. It caps additions in the check toggle and
        // appears as the second number in the done text, as in 3/100.
        maxSelect = intent.getIntExtra("max_select_count", 100);
        preRawList = intent.getParcelableArrayListExtra("pre_raw_List");
        if (preRawList == null) {
            WeakDataHolder holder = WeakDataHolder.getIntence();
            Object data = holder.getData(holder.PICKER_ALBUM_RAW_ID);
            // Copied into a new list so later changes to the held list don't change the pager's
            // pages. Anything that isn't an ArrayList, null included, gives an empty pager.
            preRawList = data instanceof ArrayList ? new ArrayList<>((ArrayList<Media>) data) : new ArrayList<Media>();
        }
        selects = intent.getParcelableArrayListExtra("pre_select_List");
        if (selects == null) {
            // Without a given selection, every previewed media starts selected. The selection is a
            // copy, so removing one leaves preRawList and its pages intact.
            selects = new ArrayList<>(preRawList);
        }

        viewPager = findViewById(R.id.viewpager);
        checkImage = findViewById(R.id.check_image);
        barTitle = findViewById(R.id.bar_title);
        done = findViewById(R.id.done);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.check_layout).setOnClickListener(this);
        done.setOnClickListener(this);
        findViewById(R.id.check_layout).setVisibility(intent.getBooleanExtra("pre_display_check_btn", true) ? View.VISIBLE : View.GONE);

        viewPager.setAdapter(new MediaPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        int position = intent.getIntExtra("pre_current_position", 0);
        viewPager.setCurrentItem(position);
        // Called directly because setCurrentItem does not report a page that is already current,
        // such as position 0 of a fresh adapter. The bar, check mark and done text must still be
        // filled from the start.
        onPageSelected(position);
    }

    /**
     * Linear search by path rather than object identity, because the selection and preRawList can
     * hold separate Media instances that arrived through different extras. Returns the index for
     * removal, or -1.
     */
    private int isSelect(Media media) {
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i).path.equals(media.path)) {
                return i;
            }
        }
        return -1;
    }

    private void setDoneText() {
        done.setText(getString(R.string.done) + "(" + selects.size() + "/" + maxSelect + ")");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finishWithResult(RESULT_PREVIEW_BACK);
        } else if (id == R.id.done) {
            finishWithResult(RESULT_PREVIEW_DONE);
        } else if (id == R.id.check_layout) {
            // Guards the lookup on an empty pager, where get(0) would throw.
            if (preRawList.isEmpty()) {
                return;
            }
            Media media = preRawList.get(viewPager.getCurrentItem());
            int index = isSelect(media);
            if (index < 0) {
                // Only additions are capped. With maxSelect 9 and 9 selected, checking a new page
                // shows the limit toast and changes nothing. Unchecking a selected page always
                // removes it, leaving 8/9.
                if (selects.size() >= maxSelect) {
                    Toast.makeText(this, getString(R.string.msg_amount_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
                selects.add(media);
            } else {
                selects.remove(index);
            }
            // Redraws the check mark and the done count for the page that was just toggled.
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    private void finishWithResult(int code) {
        Intent data = new Intent();
        // The list is parcelled into the result Intent, so the calling activity receives its own
        // copies of the Media items.
        data.putParcelableArrayListExtra("select_result", selects);
        setResult(code, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(RESULT_PREVIEW_BACK);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        barTitle.setText((position + 1) + "/" + preRawList.size());
        // The bound check keeps an empty list from throwing when onCreate calls this with position
        // 0.
        boolean selected = position < preRawList.size() && isSelect(preRawList.get(position)) >= 0;
        checkImage.setImageResource(selected ? R.drawable.seclect_all_pic_check_on : R.drawable.btn_unselected);
        setDoneText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages are plain ImageViews built on demand. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares with ==. destroyItem detaches it again, so
     * only the pages ViewPager keeps alive stay in the container.
     */
    private class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return preRawList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PreviewActivity.this).load(Uri.parse("file://" + preRawList.get(position).path)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

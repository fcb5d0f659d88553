/*
 * Shared helpers for album fragments: previewing locally cached media and opening the media picker
 * for upload. showLocationPhone reads the media list kept in DataCacheCenter and loads up to four
 * thumbnails through Glide, hiding the whole preview row when nothing is cached. selectPicture
 * records the target home and launches PickerActivity, whose result comes back to the subclass
 * with request code 200.
 */
package com.evrelin.homebox.album.view.child;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.album.entity.Media;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AlbumBaseFragment extends BaseFragment {


    public void showLocationPhone(RelativeLayout mLayoutLocationPhone, ImageView imgOne, ImageView imgTwo, ImageView imgThree, ImageView imgFour) {
        Context mContext = getContext();
        ArrayList<Media> localMediaList = DataCacheCenter.getInstance().mediaDataList;
        // A null or empty cache hides the preview row; otherwise the row is made visible before
        // the thumbnails load.
        if (localMediaList != null && localMediaList.size() > 0) {
            mLayoutLocationPhone.setVisibility(View.VISIBLE);
            // Only indices 0 to 3 are mapped to an image view. With 10 cached items the loop still
            // runs ten times, but items 4 to 9 change nothing; with 2 items, imgThree and imgFour
            // keep whatever they showed before.
            for (int i = 0; i < localMediaList.size(); i++) {
               if (i == 0) {
                    String path = localMediaList.get(i).path;
                    Glide.with(mContext).load(path).into(imgOne);
                } else if (i == 1) {
                    String path = localMediaList.get(i).path;
                    Glide.with(mContext).load(path).into(imgTwo);
                }else if (i == 2) {
                    String path = localMediaList.get(i).path;
                    Glide.with(mContext).load(path).into(imgThree);
                }else if (i == 3) {
                    String path = localMediaList.get(i).path;
                    Glide.with(mContext).load(path).into(imgFour);
                }
            }
        } else {
            mLayoutLocationPhone.setVisibility(View.GONE);
        }
    }
    public void selectPicture(String homeId) {
        // The home id is saved in shared preferences under "album_home_id" before the picker
        // starts, so it can still be read after the switch of activity.
        SharedManager.setString(getActivity(), "album_home_id", homeId);
        Intent i = new Intent(getActivity(), PickerActivity.class);
        i.putExtra("select_mode", 101);
        i.putExtra("max_select_size", 188743680000000L);
        i.putExtra("max_select_count", 100);
        i.putExtra("upload_mode", "upload_two");
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // with request code 200.
        startActivityForResult(i, 200);
    }
}

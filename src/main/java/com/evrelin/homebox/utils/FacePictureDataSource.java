/*
 * A source of face pictures picked from the local album for a dialog. On loadData,
 * SimpleFacePictureDataSource registers a callback with a HomeDynDataHolder. When the holder
 * reports that face pictures are available, the callback draws a random set of the target count
 * and hands it to the subclass's onDataPrepared.
 */
package com.evrelin.homebox.utils;

import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.flow.LocalMedia;
import com.evrelin.homebox.homepage.flow.LocalPhotoPicker;

import java.util.List;

public interface FacePictureDataSource {
    void loadData();

    void onDataPrepared(List<LocalMedia> localMedias);

    int getTargetCount();

    /**
     * 本地人脸图片（本地相册中人脸识别后的图片的数据来源）
     */
    public abstract class SimpleFacePictureDataSource implements FacePictureDataSource {

        HomeDynDataHolder mDataHolder;

        private final LocalPhotoPicker.LoadFacePictureCallback mCallback;

        private final int mCount;

        public SimpleFacePictureDataSource(HomeDynDataHolder dataHolder, int count) {
            this.mDataHolder = dataHolder;
            mCallback = new LocalPhotoPicker.LoadFacePictureCallback() {

                @Override
                public int getTargetNum() {
                    // Tells the holder how many pictures are wanted.
                    return count;
                }

                @Override
                public void onGetFacePictures() {
                    // Runs whenever the holder calls back. It relies on mDataHolder, which the
                    // constructor sets before loadData can be called.
                    onDataPrepared(mDataHolder.pickRandomLocalFacePictures(count));
                }
            };
            mCount = count;
        }

        @Override
        public int getTargetCount() {
            return mCount;
        }

        @Override
        public void loadData() {
            mDataHolder.addLoadFacePictureCallback(mCallback);
        }
    }
}

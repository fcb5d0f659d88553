/*
 * Reads and writes each picture's face result through the Room DAO of the shared database, keyed
 * by media id. checkIsFacePicture tells callers whether a picture was already checked and whether
 * it counts as a face picture; addFacePictureInfo stores a new result after recognition.
 */
package com.evrelin.homebox.database;

import android.content.Context;
import android.os.Build;

import com.evrelin.homebox.database.dao.FacePictureDao;
import com.evrelin.homebox.database.model.FacePictureInfo;
import com.evrelin.homebox.utils.Utils;

/**
 * Keeps the face-check result of each local picture in the database, so a picture goes through
 * face recognition only once. A stored face picture counts as one only when it also passes the
 * filter given to the helper.
 */
public class FacePictureHelper {

    private final FacePictureDao mFacePictureDao;

    private final IFilterFacePictureCallback mFilterCallback;

    public FacePictureHelper(Context context, IFilterFacePictureCallback filterCallback) {
        // Uses the process-wide database instance, so every helper reads the same store.
        mFacePictureDao = MyRoomDatabaseHelper.getFacePictureDatabase(context).facePictureDao();
        mFilterCallback = filterCallback;
    }

    public CheckIsFacePictureResult checkIsFacePicture(long mediaId) {
        FacePictureInfo info = mFacePictureDao.getFacePicture((int) mediaId);
        // No stored row means the picture was never checked, so hasInfo and hasFace are both
        // false.
        if (info == null) {
            return new CheckIsFacePictureResult(false, false);
        }
        // The filter runs on every lookup, so a stored face picture stops counting once it fails
        // the filter, for example a size threshold; a null filter lets every stored face through.
        boolean hasFace = info.hasFace
                && (mFilterCallback == null || mFilterCallback.pass(info.mediaId, info.path, info.size));
        return new CheckIsFacePictureResult(true, hasFace);
    }

    public void addFacePictureInfo(String path, long mediaId, long size, boolean hasFace) {
        mFacePictureDao.addFacePicture(new FacePictureInfo(path, mediaId, size, hasFace));
    }

    /**
     * Decides whether a picture with a face may be used as a face picture.
     */
    public interface IFilterFacePictureCallback {
        boolean pass(long mediaId, String path, long size);
    }

    /**
     * Takes pictures of at least the minimum upload size that, below Android 10, lie in the
     * camera folder (the rule of LocalFacePictureHelper).
     */
    public static class SimpleFilterFacePictureCallback implements IFilterFacePictureCallback {
        @Override
        public boolean pass(long mediaId, String path, long size) {
            // A picture that is too small fails before the path is tested.
            if (size < Utils.getMinUploadPicGetScoreBits()) {
                return false;
            }
            // From Android 10 on the path is not tested, so any path passes.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Utils.isFromCameraDir(path);
        }
    }

    public static class CheckIsFacePictureResult {

        private final boolean mHasInfo;

        private final boolean mHasFace;

        CheckIsFacePictureResult(boolean hasInfo, boolean hasFace) {
            mHasInfo = hasInfo;
            mHasFace = hasFace;
        }

        /**
         * True when the picture was checked before.
         */
        public boolean hasInfo() {
            return mHasInfo;
        }

        public boolean hasFace() {
            return mHasFace;
        }
    }
}

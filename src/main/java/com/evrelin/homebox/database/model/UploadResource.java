/*
 * Local record of a media upload tied to a home and a user, with a four-value state and a progress
 * value. getFromResourceBean turns a remote ResourceBean into a record: getUploadResourceState
 * maps the remote status, and the record is built only when the required fields pass checks.
 * toMedia goes the other way, querying the device MediaStore through a Uri from Utils.getMediaUri.
 * It returns a Media only for media types 1 and 3. The is* predicates only compare the state field
 * against the constants.
 */
package com.evrelin.homebox.database.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.utils.Utils;

import java.util.List;

public class UploadResource {

    /**
     * STATE_WAIT_UPLOAD ： 等待上传
     */
    public static final int STATE_WAIT_UPLOAD = 0;

    /**
     * STATE_UPLOADING ： 正在上传
     */
    public static final int STATE_UPLOADING = 1;

    /**
     * STATE_UPLOAD_FAIL ： 上传失败
     */
    public static final int STATE_UPLOAD_FAIL = 2;

    /**
     * STATE_UPLOAD_SUCCESS ： 上传成功
     */
    public static final int STATE_UPLOAD_SUCCESS = 3;

    /**
     * Record key; getFromResourceBean never sets it, so it stays 0 until setId is called.
     */
    private long id;

    /**
     * 要上传资源的文件标识
     */
    private long mediaId;

    /**
     * 资源对应的家庭ID
     */
    private String homeId;

    /**
     * 资源对应的家庭名称
     */
    private String homeName;

    /**
     * 上传资源的状态：STATE_WAIT_UPLOAD ： 等待上传，STATE_UPLOADING ： 正在上传，STATE_UPLOAD_FAIL ： 上传失败，STATE_UPLOAD_SUCCESS ： 上传成功
     */
    private int state;

    /**
     * 要上传资源的用户ID
     */
    private String userId;

    /**
     * 上传资源的类型
     */
    private int mediaType;

    /**
     * 资源上传的进度
     */
    private int progress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Remote status numbers differ from the local constants. Remote 1 gives wait (0), 2 gives
     * uploading (1), 3 gives success (3) and 4 gives fail (2). Any other status, such as 0 or 5,
     * falls through with the initial STATE_WAIT_UPLOAD.
     */
    private static int getUploadResourceState(ResourceBean resourceBean) {
        int state = STATE_WAIT_UPLOAD;
        switch (resourceBean.getStatus()) {
            case 1:
                state = STATE_WAIT_UPLOAD;
                break;

            case 2:
                state = STATE_UPLOADING;
                break;

            case 3:
                state = STATE_UPLOAD_SUCCESS;
                break;

            case 4:
                state = STATE_UPLOAD_FAIL;
                break;
        }
        return state;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public boolean isWaitUpload() {
        return getState() == STATE_WAIT_UPLOAD;
    }

    public boolean isUploading() {
        return getState() == STATE_UPLOADING;
    }

    public boolean isUploadFailed() {
        return getState() == STATE_UPLOAD_FAIL;
    }

    public boolean isUploadSuccessed() {
        return getState() == STATE_UPLOAD_SUCCESS;
    }

    /**
     * Returns null for a null bean, or when any required field fails the check below. Otherwise it
     * returns a new record.
     */
    public static UploadResource getFromResourceBean(ResourceBean resourceBean) {
        if (resourceBean != null) {
            String homeId = null;
            // A non-empty homeIds list wins and only its first entry is kept. For example,
            // ["h1","h2"] gives "h1". A null or empty list falls back to the single getHomeId
            // value.
            List<String> homeIds = resourceBean.getHomeIds();
            if (homeIds != null && homeIds.size() > 0) {
                homeId = homeIds.get(0);
            } else {
                homeId = resourceBean.getHomeId();
            }
            int state = getUploadResourceState(resourceBean);
            int mediaType = resourceBean.getMediaType();
            String userId = resourceBean.getUserId();
            long mediaId = resourceBean.getMediaId();
            int progress = resourceBean.getProgress();
            // A record is built only if homeId and userId are non-null, mediaType is non-zero, and
            // mediaId and progress are not negative.
            if (homeId != null && state >= 0 && mediaType != 0
                    && userId != null && mediaId >= 0 && progress >= 0) {
                UploadResource uploadResource = new UploadResource();
                uploadResource.setUserId(userId);
                uploadResource.setMediaType(mediaType);
                uploadResource.setMediaId(mediaId);
                uploadResource.setProgress(progress);
                uploadResource.setState(state);
                uploadResource.setHomeId(homeId);
                // The bean's tag is stored as the home name.
                uploadResource.setHomeName(resourceBean.getTag());
                uploadResource.setProgress(resourceBean.getProgress());
                return uploadResource;
            }
        }
        return null;
    }

    /**
     * The Uri is built from the stored type and ID. Types 1 and 3 are passed to getMedia as the
     * Media type. Every other type returns null without a query.
     */
    public Media toMedia(Context applicationContext) {
        Uri uri = Utils.getMediaUri(getMediaType(), getMediaId());
        switch (mediaType) {
            case 1:
                return getMedia(applicationContext, uri, 1);
            case 3:
                return getMedia(applicationContext, uri, 3);
            default:
                break;
        }
        return null;
    }

    private Media getMedia(Context context, Uri uri, int type) {
        String[] projection = null;

        // The video latitude, longitude and duration columns are requested for both types, so one
        // projection serves images and videos.
        projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.LATITUDE, MediaStore.Video.VideoColumns.LONGITUDE, MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns._ID, MediaStore.Video.VideoColumns.DURATION};

        Media media = null;

        // try-with-resources closes the cursor on every path. getColumnIndexOrThrow throws
        // IllegalArgumentException if a requested column is missing.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // only the first row is used
            if (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT));

                String latitude = "";
                String longitude = "";
                // Location is read only for type 3. Type 1 keeps empty strings for latitude and
                // longitude.
                if (type == 3) {
                    latitude = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.LATITUDE));
                    longitude = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.LONGITUDE));
                }
                media = new Media(path, name, latitude, longitude, dateTime, type, size, width, height, id, null, 1);
                // Duration is read for both types after the Media is constructed, so it is always
                // set through setDuration.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                media.setDuration(duration);
            }
        }
        // Null when the query returns no cursor or no rows.
        return media;
    }

}

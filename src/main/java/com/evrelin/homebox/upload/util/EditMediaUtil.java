/*
 * Converts a list of album media into upload ResourceBeans one item at a time on a background
 * executor, compressing large images and large MP4 videos along the way. startEdit resets the
 * shared fields and schedules editNext. editNext advances position and hands the current item to
 * editMedia, whose callback stores the bean and calls editNext again, so items finish strictly in
 * list order. After the last item the collected list goes to OnEditBackListener. The run's state
 * lives in fields, so calling startEdit again replaces the list, index and results of any run
 * still in progress.
 */
package com.evrelin.homebox.upload.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.CompressUtil;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.HwFaceRec;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.tordenor.ffmpegdemo.FfmpegKit;
import com.tordenor.ffmpegdemo.FfmpegUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源压缩等工具类
 */
public class EditMediaUtil extends ContextWrapper {
    public final String TAG = "EditMediaUtil_TAG";
    /**
     * Threshold of 2 * 1024 * 1024 = 2097152 bytes: non-GIF images at or above this size are
     * compressed unless the skip callback vetoes it.
     */
    public final int MAX_IMAGE_SIZE = 2 * 1024 * 1024;//2M，开始压缩的基准
    /**
     * MP4 videos whose getLength is at or above 2097152 go through ffmpeg; smaller ones are passed
     * on unchanged.
     */
    public final int MAX_VIDEO_SIZE = 2 * 1024 * 1024;//2M，开始压缩的基准

    private List<Media> mediaList;
    private ArrayList<ResourceBean> resBeans;
    /**
     * Index into mediaList of the item being processed; it is -1 before the first editNext call.
     */
    private int position;
    private OnEditBackListener listener;
    /**
     * Copied onto every bean as its key and tag.
     */
    private String key, desc;

    /**
     * Set through setLocation and read each time a bean is built, so a change affects the items of
     * a run that are converted afterwards.
     */
    private String location;
    private String latitude;
    private String longitude;

    public EditMediaUtil(Context base) {
        super(base);
    }

    public void startEdit(List<Media> mediaList, String key, String desc, OnEditBackListener listener) {
        // An empty or null list reports null, not an empty list, and does so synchronously on the
        // caller's thread.
        if ((mediaList == null || mediaList.isEmpty()) && listener != null) {
            listener.onBack(null);
            return;
        }
        this.resBeans = new ArrayList<>();
        this.mediaList = mediaList;
        // Starts at -1 so that the first editNext increments it to 0.
        position = -1;
        this.key = key;
        this.desc = desc;
        this.listener = listener;
        // All conversion runs on the pool thread, so onBack is not delivered on the caller's
        // thread.
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                editNext(null);
            }
        });
    }

    /**
     * Same as the other overload, but lets the caller decide per bean whether image compression is
     * skipped.
     */
    public void startEdit(List<Media> mediaList, String key, String desc, OnEditBackListener listener, final OnSkipCompressMediaCallback onSkipCompressMediaCallback) {
        if ((mediaList == null || mediaList.isEmpty()) && listener != null) {
            listener.onBack(null);
            return;
        }
        this.resBeans = new ArrayList<>();
        this.mediaList = mediaList;
        position = -1;
        this.key = key;
        this.desc = desc;
        this.listener = listener;
        ExecutorPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                editNext(onSkipCompressMediaCallback);
            }
        });
    }

    private void editNext(final OnSkipCompressMediaCallback onSkipCompressMediaCallback) {
        // Increment first, then bound check. With two items, the calls see positions 0 and 1, and
        // the third call sees 2 and reports the results.
        position++;
        if (mediaList.size() > position) {
            editMedia(mediaList.get(position), new OnEditMediaListener() {
                @Override
                public void onEdit(ResourceBean resBean) {
                    resBeans.add(resBean);
                    // Recursing from inside the callback keeps items sequential. Images and small
                    // videos complete synchronously, so each of them adds stack depth. Compressed
                    // videos continue from the ffmpeg callback instead.
                    editNext(onSkipCompressMediaCallback);
                }
            }, onSkipCompressMediaCallback);
        } else {
            if (listener != null) {
                listener.onBack(resBeans);
            }
        }
    }

    private void editMedia(Media media, final OnEditMediaListener listener, final OnSkipCompressMediaCallback onSkipCompressMediaCallback) {
        final ResourceBean resBean = setMediaToRes(media);
        boolean skip = false;
        // The skip answer is consulted only for images; videos are compressed regardless of it.
        if (onSkipCompressMediaCallback != null) {
            skip = onSkipCompressMediaCallback.skipCompress(resBean);
        }
        // Type 0 is set by setMediaToRes for mediaType 1, and type 2 for mediaType 3; any other
        // type is reported as built.
        if (resBean.getType() == 0) {
            try {
                // An IOException here leaves the URL and the face and camera flags unset, but the
                // bean is still reported, so the chain continues.
                File file = CompressUtil.checkFile(resBean.getUrl());
                Log.i(TAG, "image before size:" + file.length());
                Log.i(TAG, "image before url:" + file.getPath());
                // Example: a 3 MB .jpg is compressed, while a 3 MB .gif or a 1 MB .jpg keeps its
                // original file.
                if (!skip && file.length() >= MAX_IMAGE_SIZE && !file.getName().endsWith(".gif")) {
                    file = CompressUtil.compressImage2File(EditMediaUtil.this, file);
                    Log.i(TAG, "image after size:" + file.length());
                    Log.i(TAG, "image after url:" + file.getPath());
                }
                // Face detection reads the original URL, because setUrl to the compressed file
                // happens afterwards.
                resBean.setIsFace(
                        HwFaceRec.getInstance(getBaseContext())
                                .hasFace(resBean.getUrl()));
                // The camera-folder check uses the final file path, which may be the compressed
                // copy.
                resBean.setIsPhoto(Utils.isFromCameraDir(file.getPath()));
                resBean.setUrl(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            listener.onEdit(resBean);
        } else if (resBean.getType() == 2) {
            if (!resBean.getUrl().endsWith(".mp4") || resBean.getLength() < MAX_VIDEO_SIZE) {
                listener.onEdit(resBean);
            } else {
                Log.i(TAG, "before url:" + resBean.getUrl());
                Log.i(TAG, "before size:" + Formatter.formatFileSize(EditMediaUtil.this, resBean.getLength()));
                // Output path inside the temp video folder, named after the bean's name; it is
                // null if the folder cannot be created.
                final String filePath = getLocationPath("ffmpeg", resBean.getName());
                FfmpegUtil.compressMp4(resBean.getUrl(), filePath, new FfmpegKit.OnExecListener() {
                    @Override
                    public void onExecuted(int status) {
                        Log.i(TAG, "compressMp4 file status:" + status);
                        if (status == 0) {
                            long length = LoadResourceHelper.getIntence().getResSize(filePath);
                            // The compressed file is adopted only if it is non-empty and smaller
                            // than the original. Example: a 10 MB source with a 4 MB output
                            // switches the URL, while a 12 MB output keeps the source. The "after
                            // size" log prints the bean's length, which is not updated here.
                            if (length > 0 && resBean.getLength() > length) {
                                resBean.setUrl(filePath);
                            }
                            Log.i(TAG, "after url:" + resBean.getUrl());
                            Log.i(TAG, "after size:" + Formatter.formatFileSize(EditMediaUtil.this, resBean.getLength()));
                        }
                        // Called for every exit status, so a failed compression still moves on to
                        // the next item.
                        listener.onEdit(resBean);
                    }
                });
            }
        } else {
            listener.onEdit(resBean);
        }
    }

    /**
     * 重命名，并返回新文件地址
     *
     * @param filePath
     * @return 命名后的地址
     */
    private String rename(String tag, String filePath, long startTime) {
        // Inserts the tag and the elapsed milliseconds before the extension. Example:
        // "/a/b/IMG.jpg" with tag "x" after 1500 ms becomes "/a/b/IMG_x_RUNTIME_1500.jpg". The
        // path must contain a "/" and a "." for the substrings to work.
        File newFile = new File(new File(filePath).getParent(),
                filePath.substring(filePath.lastIndexOf("/"), filePath.lastIndexOf(".")) + "_" + tag + "_RUNTIME_" + (System.currentTimeMillis() - startTime) + filePath.substring(filePath.lastIndexOf(".")));
        if (new File(filePath).renameTo(newFile)) {
            return newFile.getAbsolutePath();
        } else {
            // When the rename fails, the original file's absolute path is returned.
            return new File(filePath).getAbsolutePath();
        }
    }

    private ResourceBean setMediaToRes(Media media) {
        ResourceBean bean = new ResourceBean();
        bean.setUserId(MyApplication.getLoginInfo().getUserId());
        bean.setUrl(media.path);
        bean.setThumbnail(media.path);
        bean.setMediaId(media.id);
        bean.setMediaType(media.mediaType);
        // Maps mediaType 3 to type 2, mediaType 1 to type 0, and everything else to type 1;
        // editMedia branches on these values.
        if (media.mediaType == 3) {
            bean.setType(2);
        } else if (media.mediaType == 1) {
            bean.setType(0);
        } else {
            bean.setType(1);
        }
        bean.setVisitType(media.visitType);
        bean.setKey(key);
        bean.setTag(desc);
        // A zero media time leaves the build time unset.
        if (media.time != 0) {
            bean.setBuildTime(Long.toString(media.time));
        }
        bean.setDateTime(String.valueOf(DateUtil.getNowDate()));
        bean.setWidth(String.valueOf(media.width));
        bean.setHeight(String.valueOf(media.height));
        // Without a location set, the location defaults to "中国", and latitude and longitude
        // default to empty strings.
        if (StringUtil.isEmpty(location)) {
            bean.setLocation("中国");
        } else {
            bean.setLocation(location);
        }
        if (StringUtil.isEmpty(latitude)) {
            bean.setLatitude("");
        } else {
            bean.setLatitude(latitude);
        }
        if (StringUtil.isEmpty(longitude)) {
            bean.setLongitude("");
        } else {
            bean.setLongitude(longitude);
        }
        bean.setDuration(media.getDuration() + "");
        bean.setFileSize(media.size);
        return bean;
    }

    public void setLocation(String location, String latitude, String longitude) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 文件临时文件夹地址
     *
     * @param fileName 输出文件
     */
    private String getLocationPath(String parent, String fileName) {
        String tempPath = null;
        if (!StringUtil.isEmpty(fileName)) {
            StringBuffer tempPathBuffer = new StringBuffer();
            tempPathBuffer.append(Environment
                    .getExternalStorageDirectory());
            tempPathBuffer.append("/DCIM/mianhua/temp/video/");
            File file = new File(tempPathBuffer.toString());
            if (file.exists()) {
                tempPathBuffer.append(fileName + ".mp4");
                tempPath = tempPathBuffer.toString();
            } else if (file.mkdirs()) {
                tempPathBuffer.append(parent)
                        .append(fileName + ".mp4");
                tempPath = tempPathBuffer.toString();
            }
        }
        return tempPath;
    }

    public interface OnEditBackListener {
        /**
         * Receives null for an empty or null input, otherwise one bean per media item in input
         * order.
         */
        void onBack(ArrayList<ResourceBean> res);
    }

    private interface OnEditMediaListener {
        void onEdit(ResourceBean resBean);
    }

    public interface OnSkipCompressMediaCallback {
        /**
         * Returning true keeps the image at its original size.
         */
        boolean skipCompress(ResourceBean resBean);
    }
}

/*
 * Queues file downloads through OkDownload and records each finished file in the local cache
 * database. moreTaskDown skips URLs that CacheSdk already maps to an existing file and saves the
 * rest under the cache directory. For each completed task it inserts a CacheBean through
 * DataUtil.insertCache. saveLocal downloads a single URL into a subfolder of the camera gallery
 * and reports only to the caller's listener. Both methods share the singleton's stored Context.
 */
package com.evrelin.cachelibrary.task;

import android.content.Context;
import android.os.Environment;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.cachelibrary.CacheSdk;
import com.evrelin.cachelibrary.bean.CacheBean;
import com.evrelin.cachelibrary.util.DataUtil;
import com.evrelin.cachelibrary.util.FileUtil;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.List;

/**
 * 通过OKDownload实现
 * <p>
 * 缓存队列
 */
public class DownloadManage {

    /**
     * Resolves to the external storage root plus DCIM/Camera/, ending in a separator so a
     * subfolder name can follow.
     */
    public static final String GALLERY_PATH = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

    /**
     * 用于存储后次级文件中分类名称
     *
     * 目前为固定的homebox文件夹
     */
    public static final String CHILD = "homebox";

    /**
     * tag
     */
    private static final int INDEX_TAG = 1;
    /**
     * Passed to every queue, so downloads are allowed on any network.
     */
    private static final boolean IS_WIFI_REQUIRED = false;

    public static final int CACHE_MAX_NUM = 100;

    private Context mContext;


    private DownloadManage(Context context) {
        mContext = context;
    }

    private static DownloadManage instance;

    /**
     * Double-checked locking creates one instance. Only the Context from the first call is kept;
     * later arguments are ignored.
     */
    public static DownloadManage getInstance(Context context) {
        if (instance == null) {
            //同步代码块
            synchronized (DownloadManage.class) {
                if (instance == null) {
                    instance = new DownloadManage(context);
                }
            }
        }
        return instance;
    }


    /**
     * 缓存路径：缓存父目录下的子目录
     */
    private File setBunchDir(String subPath) {
        // The cache root comes from FileUtil; subPath names a child folder under it.
        File parentFileDir = FileUtil.getParentFile(mContext);
        return new File(parentFileDir, subPath);
    }

    /**
     * 缓存逻辑（批量下载）
     * <p>
     * 只下载本地尚未缓存的文件，每个文件下载完成后写入缓存记录
     */
    public void moreTaskDown(List<String> itemCallList, String subPath) {

        //设置文件夹
        DownloadContext.Builder builder = new DownloadContext.QueueSet()
                .setParentPathFile(setBunchDir(subPath))
                .setMinIntervalMillisCallbackProcess(300)
                .setWifiRequired(IS_WIFI_REQUIRED)
                .commit();
        for (int i = 0; i < itemCallList.size(); i++) {
            String item = itemCallList.get(i);
            String filePath = CacheSdk.getInstance(mContext).getFilePath(item);
            // A URL is queued only when it has no recorded path, or its recorded file is gone, so
            // cached files are not fetched again.
            if (StringUtil.isEmpty(filePath) || !new File(filePath).exists()) {
                // The tag holds the URL's position in the input list. For example, with three URLs
                // where only the second is uncached, only one task is bound, tagged 1.
                builder.bind(item).addTag(INDEX_TAG, i);
            }
        }

        builder.setListener(new DownloadContextListener() {
            @Override
            public void queueEnd(DownloadContext context) {
                //全部文件下载完成后，listener中返回
            }

            @Override
            public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                //每一个文件下载完成后，listener中返回
                CacheBean cacheBean = new CacheBean();
                cacheBean.setUrl(task.getUrl());
                //文件不存在禁止缓存
                if (cause != EndCause.COMPLETED || task.getFile() == null) {
                    return;
                }
                cacheBean.setPath(task.getFile().getPath());
                // The row is written per task as each finishes, not once the whole queue is done.
                DataUtil.insertCache(mContext, cacheBean);
            }
        }).build().start(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            }
        }, true);
    }


    /**
     * 预览缓存逻辑
     *
     * @param downloadListener 监听进度和结果
     */
    public void saveLocal(String url, String subPath, DownloadListener2 downloadListener) {
        //设置文件夹
        DownloadContext.Builder builder = new DownloadContext.QueueSet()
                .setParentPathFile(new File(FileUtil.newDir(GALLERY_PATH), subPath))
                .setMinIntervalMillisCallbackProcess(300)
                .setWifiRequired(IS_WIFI_REQUIRED)
                .commit();

        // A tag of -1 sets this single preview download apart from the list positions used in
        // batch queues.
        builder.bind(url).addTag(INDEX_TAG, -1);
        builder.build().start(downloadListener, true);
    }
}

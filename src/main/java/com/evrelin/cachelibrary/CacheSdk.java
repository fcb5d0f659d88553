/*
 * Lazily created singleton over the cache database. getFilePath looks a URL up among the stored
 * CacheBean records through DataUtil. setFilePath gives the folder that downloads go to.
 */
package com.evrelin.cachelibrary;

import android.content.Context;

import com.evrelin.cachelibrary.bean.CacheBean;
import com.evrelin.cachelibrary.task.DownloadManage;
import com.evrelin.cachelibrary.util.DataUtil;

import java.util.List;

/**
 * Entry of the media cache: where a downloaded URL is stored locally.
 */
public class CacheSdk {

    /**
     * Volatile so the double-checked lock below never hands another thread a half-built instance.
     */
    private static volatile CacheSdk instance;

    private final Context mContext;

    private CacheSdk(Context context) {
        // Keeps the application context, so the singleton does not hold on to whichever activity
        // first asked for it.
        mContext = context.getApplicationContext();
    }

    public static CacheSdk getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheSdk.class) {
                if (instance == null) {
                    instance = new CacheSdk(context);
                }
            }
        }
        return instance;
    }

    /**
     * Local path of the newest cache record of url, or null when it was never cached.
     */
    public String getFilePath(String url) {
        if (url == null) {
            return null;
        }
        // Reads every record and scans them in full on each call.
        List<CacheBean> list = DataUtil.queryCacheList(mContext);
        String path = null;
        for (CacheBean bean : list) {
            if (url.equals(bean.getUrl())) {
                // No break: the last matching record in DataUtil's list order wins.
                path = bean.getPath();
            }
        }
        return path;
    }

    /**
     * The sub folder a file saved from url goes to: the app's fixed folder (DownloadManage.CHILD).
     */
    public String setFilePath(String url) {
        return DownloadManage.CHILD;
    }
}

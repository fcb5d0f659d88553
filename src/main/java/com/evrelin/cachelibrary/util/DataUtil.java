/*
 * Static helpers over the greenDAO database from DbManager, covering two tables: keyed JSON
 * snapshots (JsonCache) and downloaded media records (CacheBean). Each call opens a new session
 * from the DaoMaster and runs one DAO operation. Reads of JSON never return null.
 */
package com.evrelin.cachelibrary.util;

import android.content.Context;

import com.evrelin.cachelibrary.bean.CacheBean;
import com.evrelin.cachelibrary.bean.CacheBeanDao;
import com.evrelin.cachelibrary.bean.JsonCache;
import com.evrelin.cachelibrary.bean.JsonCacheDao;
import com.evrelin.cachelibrary.db.DbManager;

import java.util.List;

/**
 * 数据库方法
 * 1、JSON数据缓存
 * 2、媒体文件缓存
 */
public class DataUtil {

    /**
     * 页面数据
     */
    public final static Long KEY_LOCAL_MEDIA = 100001L;

    /***********************************************page数据***********************************************************/
    /**
     * 存储JSON数据
     *
     * @param content json
     */
    public static void put(Context context, Long key, String content) {
        // A new session is opened on every call, so nothing is cached between calls.
        JsonCacheDao jsonCacheDao = DbManager.getDaoMaster(context).newSession().getJsonCacheDao();
        if (jsonCacheDao == null) {
            return;
        }
        JsonCache bean = new JsonCache();
        bean.setKey(key);
        bean.setJson(content);
        bean.setTimestamp(System.currentTimeMillis());
        // insertOrReplace overwrites any row with the same key, so each key holds only its latest
        // JSON and timestamp.
        jsonCacheDao.insertOrReplace(bean);
    }

    /**
     * 获取JSON数据
     *
     * @param key 值相应的变量
     */
    public static JsonCache get(Context context, Long key) {
        JsonCacheDao jsonCacheDao = DbManager.getDaoMaster(context).newSession().getJsonCacheDao();
        if (jsonCacheDao == null) {
            // An empty JsonCache is returned instead of null, so callers can read fields without a
            // null check.
            return new JsonCache();
        }
        JsonCache data = jsonCacheDao.load(key);
        return data == null ? new JsonCache() : data;
    }


    /*****************************************************LocalMedia数据***********************************************/
    /**
     * 插入缓存
     *
     * @param cacheBean 缓存
     */
    public static void insertCache(Context context, CacheBean cacheBean) {
        CacheBeanDao cacheBeanDao = DbManager.getDaoMaster(context).newSession().getCacheBeanDao();
        if (cacheBeanDao == null) {
            return;
        }
        // The time is stored as a string of epoch milliseconds.
        cacheBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
        cacheBeanDao.insert(cacheBean);
    }

    /**
     * 查询所有缓存
     *
     * @return 查询对象
     */
    public static List<CacheBean> queryCacheList(Context context) {
        // Loads every CacheBean row in one list.
        return DbManager.getDaoMaster(context).newSession().getCacheBeanDao().loadAll();
    }

    /**
     * 删除
     *
     * @param key 缓存id
     */
    public static void deleteCacheByKey(Context context, Long key) {
        DbManager.getDaoMaster(context).newSession().getCacheBeanDao().deleteByKey(key);
    }

}

/*
 * Gives one DAO per entity, all sharing one database and one identity scope type. Each DAO gets
 * its own copy of the master's config, so a session's entity cache starts empty and is never
 * shared with another session.
 */
package com.evrelin.cachelibrary.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheBeanDaoConfig;
    private final DaoConfig jsonCacheDaoConfig;

    private final CacheBeanDao cacheBeanDao;
    private final JsonCacheDao jsonCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's copy, not on the master's shared
        // config.
        cacheBeanDaoConfig = daoConfigMap.get(CacheBeanDao.class).clone();
        cacheBeanDaoConfig.initIdentityScope(type);

        jsonCacheDaoConfig = daoConfigMap.get(JsonCacheDao.class).clone();
        jsonCacheDaoConfig.initIdentityScope(type);

        cacheBeanDao = new CacheBeanDao(cacheBeanDaoConfig, this);
        jsonCacheDao = new JsonCacheDao(jsonCacheDaoConfig, this);

        // Registering by entity class lets the generic session methods, such as insert(entity),
        // find the right DAO.
        registerDao(CacheBean.class, cacheBeanDao);
        registerDao(JsonCache.class, jsonCacheDao);
    }

    /**
     * Drops only the cached entity objects; database rows are untouched.
     */
    public void clear() {
        cacheBeanDaoConfig.clearIdentityScope();
        jsonCacheDaoConfig.clearIdentityScope();
    }

    public CacheBeanDao getCacheBeanDao() {
        return cacheBeanDao;
    }

    public JsonCacheDao getJsonCacheDao() {
        return jsonCacheDao;
    }

}

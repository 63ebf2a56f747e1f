/*
 * Creates one DAO per entity from the master's config map and registers it, so the session's
 * generic entity methods can find the DAO by entity class.
 */
package com.selvizo.common.model.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one database connection.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gisSearchRecordBeanDaoConfig;
    private final DaoConfig offLineBeanDaoConfig;

    private final GisSearchRecordBeanDao gisSearchRecordBeanDao;
    private final OffLineBeanDao offLineBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope instead of sharing the master's
        // config. get returns null, and clone then throws NullPointerException, if DaoMaster did
        // not register the DAO.
        gisSearchRecordBeanDaoConfig = daoConfigMap.get(GisSearchRecordBeanDao.class).clone();
        gisSearchRecordBeanDaoConfig.initIdentityScope(type);

        offLineBeanDaoConfig = daoConfigMap.get(OffLineBeanDao.class).clone();
        offLineBeanDaoConfig.initIdentityScope(type);

        gisSearchRecordBeanDao = new GisSearchRecordBeanDao(gisSearchRecordBeanDaoConfig, this);
        offLineBeanDao = new OffLineBeanDao(offLineBeanDaoConfig, this);

        // Maps each entity class to its DAO; the getters below return these same instances.
        registerDao(GisSearchRecordBean.class, gisSearchRecordBeanDao);
        registerDao(OffLineBean.class, offLineBeanDao);
    }

    public GisSearchRecordBeanDao getGisSearchRecordBeanDao() {
        return gisSearchRecordBeanDao;
    }

    public OffLineBeanDao getOffLineBeanDao() {
        return offLineBeanDao;
    }
}

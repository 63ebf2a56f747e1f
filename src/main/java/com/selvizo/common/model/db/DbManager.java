/*
 * Keeps two kinds of local records in a greenDAO SQLite database: keyword search history per type,
 * and offline entries per type. The constructor opens a writable database and builds one
 * DaoSession, and every method then works through the DAOs of that shared session. getInstance
 * lazily builds an instance from the application context. History holds one row per keyword and
 * type, because a repeat search refreshes the time of the matching row instead of inserting a new
 * one. Both lists are read newest first by their time field.
 */
package com.selvizo.common.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selvizo.common.app.App;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    private static final String TAG = "DbManager";
    /**
     * File name of the SQLite database the helper opens; changing it points the app at a different
     * database file.
     */
    private static final String dbName = "iwhale_db";
    private DaoMaster mDaoMaster;
    private SQLiteDatabase db;

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper openHelper;
    private static DbManager mInstance;

    /**
     * Opens the database during construction, so the first getInstance call does disk work on the
     * calling thread. The session is built only after DaoMaster wraps the database, because each
     * DAO it hands out uses that connection.
     */
    public DbManager(Context context) {
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        db = openHelper.getWritableDatabase();
        //获取dao层session对象
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops a thread
     * that waited on the lock from building a second instance.
     */
    public static DbManager getInstance() {
        if (mInstance == null)
            synchronized (DbManager.class) {
                if (mInstance == null)
                    mInstance = new DbManager(App.getContext());
            }
        return mInstance;
    }

    /**
     * 增加GISSearch数据
     *
     * @param keywords
     */
    public void addGisSearchRecordBean(String keywords,int type) {
        // TextUtils.isEmpty is true for both null and "", so blank keywords never reach the table.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }

        GisSearchRecordBeanDao gisSearchRecordBeanDao = mDaoSession.getGisSearchRecordBeanDao();
        if(gisSearchRecordBeanDao==null){
            return;
        }

        //是否已经存在记录
        List<GisSearchRecordBean> list = gisSearchRecordBeanDao.queryBuilder().where(GisSearchRecordBeanDao.Properties.Name.eq(keywords),GisSearchRecordBeanDao.Properties.Type.eq(type)).list();
        // The query matches on both name and type, so the same keyword under type 1 and type 2
        // gives two separate rows. When a match exists, only its time moves to now, so a repeated
        // search rises to the top of getGisSearchRecord without adding a row.
        if (list != null && list.size() > 0) {
            GisSearchRecordBean bean = list.get(0);
            bean.setTime(System.currentTimeMillis());
            gisSearchRecordBeanDao.updateInTx(bean);
        } else {
            GisSearchRecordBean bean = new GisSearchRecordBean();
            bean.setName(keywords);
            bean.setTime(System.currentTimeMillis());
            bean.setType(type);
            gisSearchRecordBeanDao.insertInTx(bean);
        }
    }


    public List<GisSearchRecordBean> getGisSearchRecord(int type) {
        // Defaults to the 10 most recent rows.
        return getGisSearchRecord(type,10);
    }

    public List<GisSearchRecordBean> getGisSearchRecord(int type,int limit) {

        // Rows of the given type are sorted newest first by time and cut to limit. For example,
        // with 15 rows of type 1 and the default limit of 10, the 10 most recent come back.
        final List<GisSearchRecordBean> list = mDaoSession.getGisSearchRecordBeanDao().queryBuilder().orderDesc(GisSearchRecordBeanDao.Properties.Time).where(GisSearchRecordBeanDao.Properties.Type.eq(type)).limit(limit).list();
        // Callers get an empty list, never null.
        if (list == null)
            return new ArrayList<>();
        return list;
    }


    /**
     * 清空数据
     */
    public void clearGisSearchRecord(int type) {
        // Deletes in one SQL statement; entities this session has already loaded stay in its
        // identity scope and are not detached.
        mDaoSession.getGisSearchRecordBeanDao().queryBuilder().where(GisSearchRecordBeanDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void addOffLineBean(OffLineBean bean) {
        OffLineBeanDao offLineBeanDao = mDaoSession.getOffLineBeanDao();
        if(offLineBeanDao==null){
            return;
        }
        // A null id means the bean was never stored, so it is inserted and greenDAO fills in the
        // key. Otherwise the row with that id is overwritten with all of the bean's fields. bean
        // itself must not be null.
        if (bean.getId() == null) {
            offLineBeanDao.insertInTx(bean);
        } else {
            offLineBeanDao.updateInTx(bean);
        }
    }

    /**
     * 更新离线包数据
     *
     * @param id
     * @param type
     */
    public void updateOffLineBean(long id, int type) {
        OffLineBeanDao offLineBeanDao = mDaoSession.getOffLineBeanDao();
        if(offLineBeanDao==null){
            return;
        }
        // If no row has this id, the method returns without changing anything.
        List<OffLineBean> list = offLineBeanDao.queryBuilder().where(OffLineBeanDao.Properties.Id.eq(id)).list();
        if (list == null || list.size() <= 0) {
            return;
        }
        OffLineBean offLineBean = list.get(0);
        offLineBean.setType(type);
        offLineBean.setTime(System.currentTimeMillis());
        offLineBeanDao.updateInTx(offLineBean);
    }


    /**
     * 分页查询数据，每页10条
     *
     * @param type
     * @return
     */
    public List<OffLineBean> getOffLineBeans(int type, int page) {
        // Pages start at 1, and the offset is (page - 1) * 10. Page 1 reads from offset 0; page 3
        // skips 20 rows and returns rows 21 to 30, newest first.
        final List<OffLineBean> list = mDaoSession.getOffLineBeanDao().queryBuilder().orderDesc(OffLineBeanDao.Properties.Time).where(OffLineBeanDao.Properties.Type.eq(type)).offset((page - 1) * 10).limit(10).list();
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    /**
     * 清空指定类型的离线表数据
     *
     * @param type
     */
    public void cleanOffLine(int type) {
        // Same one-statement delete as clearGisSearchRecord, applied to the offline table.
        mDaoSession.getOffLineBeanDao().queryBuilder().where(OffLineBeanDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 删除当前的数据
     *
     * @param id
     */
    public void deleteOffLineForId(long id) {
        mDaoSession.getOffLineBeanDao().queryBuilder().where(OffLineBeanDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}

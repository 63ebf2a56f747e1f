/*
 * Maps OffLineBean objects to and from rows of the OFF_LINE_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues methods write an
 * entity's fields into insert and update statements. readKey and the two readEntity methods turn
 * cursor rows back into entities. The column order (_id, TYPE, TIME, TYPE_NAME, PATH, LAT, LON,
 * MAP) is shared by the Properties ordinals, the CREATE statement, the bind indices and the cursor
 * offsets, so a change to one must be made in all.
 */
package com.selvizo.common.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFF_LINE_BEAN".
 */
public class OffLineBeanDao extends AbstractDao<OffLineBean, Long> {

    /**
     * The same name is written out as a literal in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "OFF_LINE_BEAN";

    /**
     * Properties of entity OffLineBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: the column's position in the table and in a cursor
         * row, with 0 for _id and 7 for MAP. Bind indices are that ordinal plus one. Only Id is
         * the primary key, and its property "id" is stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property TypeName = new Property(3, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(6, String.class, "lon", false, "LON");
        public final static Property Map = new Property(7, String.class, "map", false, "MAP");
    }

    public OffLineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against an
        // existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE and TIME are NOT NULL to match the primitive int and long fields. The String fields
        // map to nullable TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"TYPE_NAME\" TEXT," + // 3: typeName
                "\"PATH\" TEXT," + // 4: path
                "\"LAT\" TEXT," + // 5: lat
                "\"LON\" TEXT," + // 6: lon
                "\"MAP\" TEXT);"); // 7: map
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineBean entity) {
        // The statement is reused between entities. Clearing first makes a skipped null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Type and time are primitives and are always bound, which keeps the NOT NULL columns
        // filled.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());

        String typeName = entity.getTypeName();
        // Each nullable string is bound only when set. An entity with lat null and lon "1.5" binds
        // parameter 7 and leaves 6 as NULL.
        if (typeName != null) {
            stmt.bindString(4, typeName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(7, lon);
        }

        String map = entity.getMap();
        if (map != null) {
            stmt.bindString(8, map);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Both
     * overloads must list the same columns at the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getTime());

        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(4, typeName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }

        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(7, lon);
        }

        String map = entity.getMap();
        if (map != null) {
            stmt.bindString(8, map);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column at offset. The offset lets this entity's columns
        // start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OffLineBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order.
        // Nullable columns are checked with isNull so that NULL becomes null, while the NOT NULL
        // type and time are read directly.
        OffLineBean entity = new OffLineBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.getLong(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // path
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lon
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // map
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OffLineBean entity, int offset) {
        // Refills an existing instance from the row with the same column mapping as the other
        // readEntity, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMap(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(OffLineBean entity, long rowId) {
        // Stores the SQLite row id back into the entity so later update or delete by key finds the
        // row. The first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OffLineBean entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OffLineBean entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities have setters it may change in place, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
}

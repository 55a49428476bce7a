/*
 * Maps Framework entities to and from the FRAMEWORK table for greenDAO. Writes bind the entity's
 * fields into a reused insert or update statement; reads build or refill an entity from a cursor
 * row starting at a given column offset. Both directions use the column order set by Properties,
 * so that order, the table DDL, the bind indices and the cursor offsets must all change together.
 * Each entity that is loaded or inserted is attached to the session so its relations can be
 * resolved lazily.
 */
package com.zenrivio.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenrivio.bean.resp.Framework;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRAMEWORK".
 */
public class FrameworkDao extends AbstractDao<Framework, Long> {

    public static final String TABLENAME = "FRAMEWORK";

    /**
     * Properties of entity Framework.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: the bind index is ordinal + 1, and the cursor column
         * is offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Weight = new Property(2, Integer.class, "weight", false, "WEIGHT");
        /**
         * Dates are stored as epoch milliseconds in INTEGER columns and rebuilt with new
         * Date(millis).
         */
        public final static Property UpdateAt = new Property(3, java.util.Date.class, "updateAt", false, "UPDATE_AT");
        public final static Property CreateAt = new Property(4, java.util.Date.class, "createAt", false, "CREATE_AT");
    }

    private DaoSession daoSession;

    public FrameworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out an id that a deleted row once had.
        db.execSQL("CREATE TABLE " + constraint + "\"FRAMEWORK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"WEIGHT\" INTEGER," + // 2: weight
                "\"UPDATE_AT\" INTEGER," + // 3: updateAt
                "\"CREATE_AT\" INTEGER);"); // 4: createAt
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Framework entity) {
        // Clearing first matters because the statement is reused: any field skipped below as null
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next row id, which
            // updateKeyAfterInsert writes back.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(3, weight);
        }

        java.util.Date updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindLong(4, updateAt.getTime());
        }

        java.util.Date createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(5, createAt.getTime());
        }
    }

    /** The same binding through greenDAO's wrapper of the plain statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Framework entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Framework entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that relation getters such as the link list can query
        // through it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Framework readEntity(Cursor cursor, int offset) {
        // Argument order must match the Framework constructor's parameter order.
        Framework entity = new Framework( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // weight
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // updateAt
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // createAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Framework entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUpdateAt(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setCreateAt(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Framework entity, long rowId) {
        // Example: inserting a Framework with a null id that SQLite stores as row 7 sets the
        // entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Framework entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Framework entity) {
        // The entity must not be null here, unlike getKey, which returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

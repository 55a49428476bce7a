/*
 * Maps Link entities to and from the LINK table for greenDAO in the same way as FrameworkDao, with
 * a Boolean look column and a FRAMEWORD_ID column naming the owning framework row. The ordinals in
 * Properties fix the column order shared by the DDL, the 1-based bind indices and the cursor
 * offsets. It also serves the Framework-to-links relation through a lazily built, cached query
 * that takes the framework id as its one parameter.
 */
package com.zenrivio.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenrivio.bean.resp.Link;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LINK".
 */
public class LinkDao extends AbstractDao<Link, Long> {

    public static final String TABLENAME = "LINK";

    /**
     * Properties of entity Link.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * Stored as INTEGER 1 or 0; a null Boolean is stored as NULL and read back as null.
         */
        public final static Property Look = new Property(4, Boolean.class, "look", false, "LOOK");
        public final static Property UpdateAt = new Property(5, java.util.Date.class, "updateAt", false, "UPDATE_AT");
        public final static Property CreateAt = new Property(6, java.util.Date.class, "createAt", false, "CREATE_AT");
        /**
         * Holds the _id of the owning FRAMEWORK row; there is no foreign-key constraint, so SQLite
         * does not check that the row exists.
         */
        public final static Property FramewordId = new Property(7, Long.class, "framewordId", false, "FRAMEWORD_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and reused after that; guarded by this DAO's monitor.
     */
    private Query<Link> framework_LinksQuery;

    public LinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT: a null id still gets a new row
        // id, but the id of the highest deleted row can be handed out again, and insertOrReplace
        // replaces any row with the same id.
        db.execSQL("CREATE TABLE " + constraint + "\"LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESC\" TEXT," + // 2: desc
                "\"URL\" TEXT," + // 3: url
                "\"LOOK\" INTEGER," + // 4: look
                "\"UPDATE_AT\" INTEGER," + // 5: updateAt
                "\"CREATE_AT\" INTEGER," + // 6: createAt
                "\"FRAMEWORD_ID\" INTEGER);"); // 7: framewordId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Link entity) {
        // Clears the bindings of the reused statement so null fields below are written as NULL,
        // not as the previous link's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Boolean look = entity.getLook();
        if (look != null) {
            // true binds 1 and false binds 0, matching the getShort(...) != 0 read in readEntity.
            stmt.bindLong(5, look ? 1L : 0L);
        }

        java.util.Date updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindLong(6, updateAt.getTime());
        }

        java.util.Date createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindLong(7, createAt.getTime());
        }

        Long framewordId = entity.getFramewordId();
        if (framewordId != null) {
            // Bind index 8 is column 7, FRAMEWORD_ID, the last one.
            stmt.bindLong(8, framewordId);
        }
    }

    /** The same binding through greenDAO's wrapper of the plain statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Link entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Link entity) {
        super.attachEntity(entity);
        // Attaching the session is what lets the entity resolve related data after loading.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Link readEntity(Cursor cursor, int offset) {
        // Example: the row (5, 'a', null, 'u', 1, null, null, 2) gives a Link with id 5, desc
        // null, look true and framewordId 2.
        Link entity = new Link( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // look
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // updateAt
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createAt
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // framewordId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Link entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLook(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUpdateAt(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setCreateAt(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setFramewordId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Link entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a link inserted with a null
        // id has its id set afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Link entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Link entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "links" to-many relationship of Framework. */
    public List<Link> _queryFramework_Links(Long framewordId) {
        // Synchronized so that two threads asking at once build the shared query only once.
        synchronized (this) {
            if (framework_LinksQuery == null) {
                QueryBuilder<Link> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder for parameter 0, which each call fills in below.
                queryBuilder.where(Properties.FramewordId.eq(null));
                framework_LinksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter does
        // not race with callers on other threads.
        Query<Link> query = framework_LinksQuery.forCurrentThread();
        query.setParameter(0, framewordId);
        return query.list();
    }

}

package com.zenrivio.db;

import android.content.Context;

import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.util.FrameworkSeeder;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database and holds its session. Every method runs on the calling thread.
 */
public class DbManager {

    /**
     * Changing this name opens a new, empty database file; existing data stays in the old file.
     */
    private static final String DB_NAME = "tutorial.db";

    private static final DbManager instance = new DbManager();

    public static DbManager getInstance() {
        return instance;
    }

    /**
     * Null until init runs; every other method needs init first.
     */
    private DaoSession daoSession;

    private DbManager() {
    }

    /**
     * Opens the database; on the first launch (no framework rows yet) seeds the catalogue.
     */
    public void init(Context context) {
        // Schema version 1 has no upgrade step, so OpenHelper's table creation is all it needs.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
        };
        // getWritableDb creates the file and its tables on the first run.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // The count is zero only before seeding, so this runs once per install unless every
        // framework row is removed.
        if (daoSession.getFrameworkDao().count() == 0) {
            FrameworkSeeder.seedForPackage();
        }
    }

    /** All frameworks in menu order (weight ascending). */
    public List<Framework> getAllFrameworks() {
        return daoSession.getFrameworkDao().queryBuilder()
                .orderAsc(FrameworkDao.Properties.Weight)
                .list();
    }

    /** Inserts the framework and returns its new row id. */
    public long insertFramework(Framework framework) {
        return daoSession.getFrameworkDao().insert(framework);
    }

    public void insertLinks(List<Link> links) {
        daoSession.getLinkDao().insertInTx(links);
    }

    /** Inserts the link, or replaces the row with the same id. */
    public void insertLink(Link link) {
        daoSession.getLinkDao().insertOrReplace(link);
    }

    /** The links of the framework with this name; an empty list when there is none. */
    public List<Link> getLinksByFrameworkName(String name) {
        // NAME has no unique constraint; when several rows match, only one is used.
        List<Framework> frameworks = daoSession.getFrameworkDao().queryBuilder()
                .where(FrameworkDao.Properties.Name.eq(name))
                .limit(1)
                .list();
        if (frameworks.isEmpty()) {
            return new ArrayList<Link>();
        }
        return frameworks.get(0).getLinks();
    }
}

/*
 * Builds the per-session FrameworkDao and LinkDao from the master's shared configs and registers
 * each under its entity class. A DaoMaster must have registered both DAO classes first, or
 * daoConfigMap.get returns null here.
 */
package com.zenrivio.db;

import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity; each gets its own copy of the DaoConfig with the session's identity
 * scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig frameworkDaoConfig;
    private final DaoConfig linkDaoConfig;

    private final FrameworkDao frameworkDao;
    private final LinkDao linkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up below belongs to this session alone, and other
        // sessions keep their own caches.
        frameworkDaoConfig = daoConfigMap.get(FrameworkDao.class).clone();
        frameworkDaoConfig.initIdentityScope(type);

        linkDaoConfig = daoConfigMap.get(LinkDao.class).clone();
        linkDaoConfig.initIdentityScope(type);

        frameworkDao = new FrameworkDao(frameworkDaoConfig, this);
        linkDao = new LinkDao(linkDaoConfig, this);

        // Registration lets session-wide calls keyed by entity class find the right DAO.
        registerDao(Framework.class, frameworkDao);
        registerDao(Link.class, linkDao);
    }

    public FrameworkDao getFrameworkDao() {
        return frameworkDao;
    }

    public LinkDao getLinkDao() {
        return linkDao;
    }

}

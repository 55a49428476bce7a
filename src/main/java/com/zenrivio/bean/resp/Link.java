/*
 * GreenDAO entity for a stored link with a title, description, url, read flag and timestamps, tied
 * to one Framework through framewordId. Once __setDaoSession attaches it, delete, refresh and
 * update go through its LinkDao, and getFramework loads the parent lazily. A detached instance
 * throws DaoException from those calls.
 */
package com.zenrivio.bean.resp;

import com.zenrivio.basics.bean.BaseJson;
import com.zenrivio.db.FrameworkDao;
import com.zenrivio.db.LinkDao;
import com.zenrivio.db.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class Link extends BaseJson {

    private Long id;//自增id

    private String title;//标题

    private String desc;//描述

    private String url;//链接

    /**
     * New links start unread. The full constructor overwrites this with whatever it is passed,
     * including null.
     */
    private Boolean look = false;//是否已阅读

    private Date updateAt;//更新日期

    private Date createAt;//创建日期

    /**
     * Foreign key to the parent Framework's id. getFramework reloads whenever this differs from
     * the key it last resolved.
     */
    private Long framewordId;//上级目录ID

    /**
     * Cached parent, valid only while framework__resolvedKey equals framewordId.
     */
    private Framework framework;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used to resolve relations */
    private transient Long framework__resolvedKey;

    /** Used for active entity operations. */
    private transient LinkDao myDao;

    public Link(Long id, String title, String desc, String url, Boolean look,
                Date updateAt, Date createAt, Long framewordId) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.look = look;
        this.updateAt = updateAt;
        this.createAt = createAt;
        this.framewordId = framewordId;
    }

    public Link(Long id) {
        this.id = id;
    }

    public Link() {
    }

    public Date getCreateAt() {
        return this.createAt;
    }

    public String getDesc() {
        return this.desc;
    }

    public Long getFramewordId() {
        return this.framewordId;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getLook() {
        return this.look;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFramewordId(Long framewordId) {
        this.framewordId = framewordId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLook(Boolean look) {
        this.look = look;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public String getUrl() {
        return this.url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    /** To-one relationship, resolved on first access. */
    public Framework getFramework() {
        // For example, after resolving key 3, a call to setFramewordId(5) makes the next call load
        // Framework 5. A null framewordId finds framework__resolvedKey null and goes through the
        // load on every call.
        Long __key = this.framewordId;
        if (framework__resolvedKey == null
                || !framework__resolvedKey.equals(__key)) {
            __throwIfDetached();
            FrameworkDao targetDao = daoSession.getFrameworkDao();
            // The DAO load runs outside the lock, and only the cache write is synchronized.
            // Concurrent callers may both query, but the object and its key are always stored
            // together.
            Framework frameworkNew = targetDao.load(__key);
            synchronized (this) {
                framework = frameworkNew;
                framework__resolvedKey = __key;
            }
        }
        return framework;
    }

    public void setFramework(Framework framework) {
        synchronized (this) {
            this.framework = framework;
            // Keeps the foreign key and the resolved key in step with the given object, so the
            // next getFramework returns it without a query. Passing null clears both.
            framewordId = framework == null ? null : framework.getId();
            framework__resolvedKey = framewordId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getLinkDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }
}

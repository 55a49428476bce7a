package com.zenrivio.bean.resp;

import com.zenrivio.basics.bean.BaseJson;
import com.zenrivio.db.FrameworkDao;
import com.zenrivio.db.DaoSession;
import com.zenrivio.db.LinkDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Framework extends BaseJson {

    /** 唯一ID主键. */
    private Long id;
    /** 名称 */
    private String name;
    /** 自定义权重 */
    private Integer weight;
    /** 更新时间 */
    private Date updateAt;
    /** 创建时间 */
    private Date createAt;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FrameworkDao myDao;
    /**
     * Null means not loaded yet; getLinks fills it from the database on first access.
     */
    private List<Link> links;//跟linkbean双向绑定,链接表

    public Framework(Long id, String name, Integer weight, Date updateAt,
            Date createAt) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.updateAt = updateAt;
        this.createAt = createAt;
    }

    public Framework(Long id) {
        this.id = id;
    }

    public Framework() {
    }

    public Date getCreateAt() {
        return this.createAt;
    }

    public Long getId() {
        return this.id;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getUpdateAt() {
        return this.updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public Integer getWeight() {
        return this.weight;
    }

    public void setWeight(Integer weight) { this.weight = weight;}

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Link> getLinks() {
        // The query runs outside the lock, and only the first result to finish is kept, so
        // concurrent callers end up sharing one list.
        if (links == null) {
            // Throws DaoException if no DAO session is attached.
            __throwIfDetached();
            LinkDao targetDao = daoSession.getLinkDao();
            List<Link> linksNew = targetDao._queryFramework_Links(id);
            synchronized (this) {
                if (links == null) {
                    links = linksNew;
                }
            }
        }
        return links;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLinks() {
        // Only the cached list is cleared; nothing is written to the database.
        links = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity, so delete, refresh, update and lazy loading
        // then throw.
        myDao = daoSession != null ? daoSession.getFrameworkDao() : null;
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

    /**
     * Every active-entity operation calls this first so that a detached entity fails with a
     * DaoException.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }
}

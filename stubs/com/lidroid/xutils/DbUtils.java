// Stand-in for xUtils 2 (com.lidroid.xutils, never published to Maven):
// the entity database, handed on to xUtils 3's DbManager (org.xutils:xutils, served), which stores
// the same @Table/@Column entities.
package com.lidroid.xutils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import org.xutils.DbManager;
import org.xutils.db.DbModelSelector;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final DbManager db;

    public DbUtils(DbManager db) {
        this.db = db;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            org.xutils.db.Selector<T> s = query(selector);
            List<T> result = s.findAll();
            return result == null ? new ArrayList<>() : result;
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public List<DbModel> findDbModelAll(Selector selector) throws DbException {
        try {
            org.xutils.db.Selector<Object> s = query(selector);
            DbModelSelector models = selector.groupBy != null ? s.groupBy(selector.groupBy) : null;
            if (selector.columns != null) {
                models = models != null ? models.select(selector.columns) : s.select(selector.columns);
            }
            List<DbModel> result = new ArrayList<>();
            if (models != null) {
                List<org.xutils.db.table.DbModel> rows = models.findAll();
                if (rows != null) {
                    for (org.xutils.db.table.DbModel row : rows) {
                        result.add(new DbModel(row));
                    }
                }
            }
            return result;
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            db.save(entity);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        try {
            db.save(entities);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity) throws DbException {
        try {
            db.update(entity);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            db.delete(entity);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            db.delete(entityType, where.toXutils3());
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object id) throws DbException {
        try {
            db.deleteById(entityType, id);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(entityType);
        } catch (org.xutils.ex.DbException e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> org.xutils.db.Selector<T> query(Selector selector) throws org.xutils.ex.DbException {
        org.xutils.db.Selector<T> s = db.selector((Class<T>) selector.entityType);
        for (int i = 0; i < selector.wheres.size(); i++) {
            org.xutils.db.sqlite.WhereBuilder w = selector.wheres.get(i).toXutils3();
            s = i == 0 ? s.where(w) : s.and(w);
        }
        for (int i = 0; i < selector.orderColumns.size(); i++) {
            s = s.orderBy(selector.orderColumns.get(i), selector.orderDescending.get(i));
        }
        return s;
    }
}

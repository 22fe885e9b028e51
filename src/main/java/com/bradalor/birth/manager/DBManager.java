/*
 * Static helpers over the xUtils DbManager that the application object supplies, for wish items,
 * wish content and photo records. Every method fetches the database again on each call. When it is
 * null, nothing happens and the reads return 0 or null. Database errors are caught inside each
 * method, so callers never see an exception. Except in insertPhotoToDB, a failed write gives no
 * output at all.
 */
package com.bradalor.birth.manager;

import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.PhotoItem;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class DBManager {

    /**
     * Groups WishItem rows by id and counts the groups, not the count(id) values. Rows with ids 1,
     * 2, 2 give two groups, so the result is 2. Any Throwable is printed and the result stays 0.
     */
    public static int getWishesCount() {
        int count = 0;
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                List<DbModel> wishItems = db.selector(WishItem.class).groupBy("id").select("id", "count(id)").findAll();
                count = wishItems.size();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public static void saveWishContentItem(WishContent wishRecordItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                // saveBindingId inserts the row and writes the generated id back into the passed
                // object, so the caller can use it afterwards.
                db.saveBindingId(wishRecordItem);
            } catch (DbException e) {
            }
        }
    }

    public static void deleteWishContentItem(WishContent wishRecordItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                db.delete(wishRecordItem);
            } catch (DbException e) {
            }
        }
    }

    public static void updateWishContentItem(WishContent wishRecordItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                db.update(wishRecordItem);
            } catch (DbException e) {
            }
        }
    }

    public static void deleteWishItem(long id) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                // Removes the one WishItem row whose id matches. An id with no row changes
                // nothing.
                db.deleteById(WishItem.class, id);
            } catch (DbException e) {
            }
        }
    }

    public static void deleteWishItemByParentID(long parentID) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                // Removes every WishItem row whose parentId equals the given value, in one
                // statement.
                db.delete(WishItem.class, WhereBuilder.b("parentId", "==", parentID));
            } catch (DbException e) {
            }
        }
    }

    public static void deleteWishItem(WishItem wishItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                db.delete(wishItem);
            } catch (DbException e) {
            }
        }
    }

    public static void updateWishItem(WishItem wishItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                db.update(wishItem);
            } catch (DbException e) {
            }
        }
    }

    public static void saveWishItem(WishItem wishItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db != null) {
            try {
                db.saveBindingId(wishItem);
            } catch (DbException e) {
            }
        }
    }

    /**
     * 插入图片数据到本地数据库
     *
     * @param photoItemList
     */
    public static void insertPhotoToDB(List<PhotoItem> photoItemList) {
        // Replaces the whole table. The drop runs first, so after the save the list is the only
        // content. Drop and save run in one transaction, so a failed save keeps the stored photos.
        DbManager db = AppApplication_.getInstance().getDataBase();
        // A null database skips the transaction entirely, and the list is not stored.
        try {
            if (db != null) {
                db.getDatabase().beginTransaction();
                try {
                    db.dropTable(PhotoItem.class);
                    db.saveBindingId(photoItemList);
                    db.getDatabase().setTransactionSuccessful();
                } finally {
                    // endTransaction runs even when dropTable or the save throws. Without
                    // setTransactionSuccessful, the drop is rolled back.
                    db.getDatabase().endTransaction();
                }
            }
        } catch (DbException e) {
            System.err.println(e.toString());
        }
    }

    /**
     * Returns null both when there is no database and on a query error, so null does not say which
     * one happened.
     */
    public static List<PhotoItem> getLocatMediaData() {
        DbManager db = AppApplication_.getInstance().getDataBase();
        if (db == null) {
            return null;
        }
        try {
            return db.selector(PhotoItem.class).orderBy("dateToken", false).findAll();// 根据时间日期列值进行降序排序
        } catch (DbException e) {
            return null;
        }
    }

    public static void updatePhotoItem(PhotoItem photoItem) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        try {
            if (db != null) {
                // Only the dateToken column is written. Other changed fields of photoItem are not
                // stored.
                db.update(photoItem, "dateToken");
            }
        } catch (DbException e) {

        }
    }


    public static void deletePhotoItemByID(long id) {
        DbManager db = AppApplication_.getInstance().getDataBase();
        try {
            if (db != null) {
                // Deletes by a where clause on the id column, so an unknown id simply deletes
                // nothing.
                db.delete(PhotoItem.class, WhereBuilder.b("id", "==", id));
            }
        } catch (DbException e) {

        }
    }
}

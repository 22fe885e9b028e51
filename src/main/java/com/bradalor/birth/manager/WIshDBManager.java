/*
 * Static helpers that insert, update, delete and count WishItem and WishContent rows through
 * xUtils DbUtils. Each call wraps the application's database, from
 * AppApplication_.getInstance().getDataBase(), in a new DbUtils and runs one operation, so no
 * state is kept between calls. A DbException ends the operation without being rethrown. The void
 * methods therefore return normally in both outcomes, and getWishsCount returns 0 in that case.
 */
package com.bradalor.birth.manager;

import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WIshDBManager {

	public static void deleteWishContentItem(WishContent item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.delete(item);
			} catch (DbException e) {
			}
		}
	}

	/**
	 * Removes the WishItem whose primary key equals id, so the caller does not need the WishItem
	 * object itself.
	 */
	public static void deleteWishItem(long id) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.deleteById(WishItem.class, id);
			} catch (DbException e) {
			}
		}
	}

	public static void deleteWishItem(WishItem item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.delete(item);
			} catch (DbException e) {
			}
		}
	}

	/**
	 * Deletes every WishItem whose parentId column equals parentID in one statement. For example,
	 * parentID 7 removes all rows with parentId 7, and nothing if no row matches.
	 */
	public static void deleteWishItemByParentID(long parentID) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.delete(WishItem.class,
						WhereBuilder.b("parentId", "==", parentID));
			} catch (DbException e) {
			}
		}
	}

	/**
	 * Counts distinct id values. Grouping by id yields one DbModel per id, so rows with ids 1, 2
	 * and 2 give two models and a result of 2. Any exception leaves count at 0.
	 */
	public static int getWishsCount() {
		int count = 0;
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				// create the Selector
				Selector selector = Selector.from(WishItem.class).groupBy("id")
						.select("id", "count(id)");
				List<DbModel> itemList = dbUtils.findDbModelAll(selector);
				count = itemList.size();
			} catch (DbException e) {
			} catch (Exception e) {
			}
		}
		return count;

	}

	public static void saveWishContentItem(WishContent item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.save(item);
			} catch (DbException e) {
			}
		}
	}

	public static void saveWishItem(WishItem item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.save(item);
			} catch (DbException e) {
			}
		}
	}

	public static void updateWishContentItem(WishContent item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.update(item);
			} catch (DbException e) {
			}
		}
	}

	public static void updateWishItem(WishItem item) {
		DbUtils dbUtils = new DbUtils(AppApplication_.getInstance().getDataBase());
		if (dbUtils != null) {
			try {
				dbUtils.update(item);
			} catch (DbException e) {
			}
		}
	}
}

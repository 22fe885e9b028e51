// Stand-in for xUtils 2 (com.lidroid.xutils, never published to Maven):
// one result row of a grouped or column query.
package com.lidroid.xutils.db.table;

public class DbModel {
    private final org.xutils.db.table.DbModel row;

    public DbModel(org.xutils.db.table.DbModel row) {
        this.row = row;
    }
}

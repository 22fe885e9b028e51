// Stand-in for xUtils 2 (com.lidroid.xutils, never published to Maven):
// a query on one entity class: conditions, order, grouping and selected columns.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    public final Class<?> entityType;
    public final List<WhereBuilder> wheres = new ArrayList<>();
    public final List<String> orderColumns = new ArrayList<>();
    public final List<Boolean> orderDescending = new ArrayList<>();
    public String groupBy;
    public String[] columns;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        wheres.add(WhereBuilder.b(column, op, value));
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderColumns.add(column);
        orderDescending.add(desc);
        return this;
    }

    public Selector groupBy(String column) {
        this.groupBy = column;
        return this;
    }

    public Selector select(String... columns) {
        this.columns = columns;
        return this;
    }
}

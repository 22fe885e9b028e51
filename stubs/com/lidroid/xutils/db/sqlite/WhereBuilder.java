// Stand-in for xUtils 2 (com.lidroid.xutils, never published to Maven):
// one "column operator value" condition.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
    final String column;
    final String op;
    final Object value;

    private WhereBuilder(String column, String op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    /** The same condition for xUtils 3, which spells equality "=". */
    public org.xutils.db.sqlite.WhereBuilder toXutils3() {
        return org.xutils.db.sqlite.WhereBuilder.b(column, "==".equals(op) ? "=" : op, value);
    }
}

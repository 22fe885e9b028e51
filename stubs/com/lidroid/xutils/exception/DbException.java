// Stand-in for xUtils 2 (com.lidroid.xutils, never published to Maven):
// a database failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}

package com.bradalor.birth.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Key-value settings kept in an SQLite table, so that every process of the app reads the same
 * values. initialize must run once (AppApplication does) before getInstance is used.
 */
public class SharedSqlite extends SQLiteOpenHelper {

    private static final String DB_NAME = "shared_sqlite.db";
    private static final String TABLE = "shared_values";
    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";

    private static SharedSqlite instance;

    private SharedSqlite(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new SharedSqlite(context.getApplicationContext());
        }
    }

    public static SharedSqlite getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, " + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores value under key, replacing what was there. */
    public void addValue(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, String.valueOf(value));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The int stored under key, or defaultValue when there is none or it is no number. */
    public int getIntValue(String key, int defaultValue) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_VALUE},
                COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return Integer.parseInt(cursor.getString(0));
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        } finally {
            cursor.close();
        }
        return defaultValue;
    }
}

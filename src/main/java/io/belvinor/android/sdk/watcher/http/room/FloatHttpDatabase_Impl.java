package io.belvinor.android.sdk.watcher.http.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.http.storage.HttpCaptureDao;
import app.http.storage.HttpCaptureDaoImpl;
import app.http.storage.HttpDatabaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of FloatHttpDatabase: opens the file through HttpDatabaseOpenHelper. */
public final class FloatHttpDatabase_Impl extends FloatHttpDatabase {
    private volatile HttpCaptureDao _httpCaptureDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new HttpDatabaseOpenHelper(this),
                "54bef59cf1d8e35fe031aabac6fbf526", "54bef59cf1d8e35fe031aabac6fbf526");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "http_capture");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `http_capture`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(HttpCaptureDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public HttpCaptureDao getHttpCaptureDao() {
        if (_httpCaptureDao != null) {
            return _httpCaptureDao;
        }
        synchronized (this) {
            if (_httpCaptureDao == null) {
                _httpCaptureDao = new HttpCaptureDaoImpl(this);
            }
            return _httpCaptureDao;
        }
    }

    /** Public so the open-helper delegate can set up the tracker when the file opens. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    /** The registered callbacks (null when none), read by the delegate before it loops over them. */
    public static List<? extends RoomDatabase.Callback> getCallbacks1(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks2(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks3(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks5(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks6(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks7(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks8(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacks4(FloatHttpDatabase_Impl database) {
        return database.mCallbacks;
    }

    /** Stores the opened handle, as Room's generated code does before the open callbacks run. */
    public static void setDatabase(FloatHttpDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }
}

package io.belvinor.android.log.upload;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.uploadlog.UploadLogDao;
import app.uploadlog.UploadLogDao_Impl;
import app.uploadlog.UploadLogOpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of UploadLogDatabase: opens the file through UploadLogOpenHelperDelegate. */
public final class UploadLogDatabase_Impl extends UploadLogDatabase {
    private volatile UploadLogDao _uploadLogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new UploadLogOpenHelperDelegate(this),
                "63738507c74f3e0fb4b5492926085742", "63738507c74f3e0fb4b5492926085742");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "UploadLog");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `UploadLog`");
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
        converters.put(UploadLogDao.class, Collections.<Class<?>>emptyList());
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
    public UploadLogDao getUploadLogDao() {
        if (_uploadLogDao != null) {
            return _uploadLogDao;
        }
        synchronized (this) {
            if (_uploadLogDao == null) {
                _uploadLogDao = new UploadLogDao_Impl(this);
            }
            return _uploadLogDao;
        }
    }

    /** Public so the open-helper delegate can set up the tracker when the file opens. */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    /** The registered callbacks (null when none), read by the delegate before it loops over them. */
    public static List<? extends RoomDatabase.Callback> internalGetCallbacks(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForDropCount(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForDrop(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForCreateCheck(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForCreateCount(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForCreate(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForOpenCheck(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForOpenCount(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> internalGetCallbacksForOpen(UploadLogDatabase_Impl database) {
        return database.mCallbacks;
    }

    /** Stores the opened handle, as Room's generated code does before the open callbacks run. */
    public static void internalSetDatabase(UploadLogDatabase_Impl database, SupportSQLiteDatabase db) {
        database.mDatabase = db;
    }
}

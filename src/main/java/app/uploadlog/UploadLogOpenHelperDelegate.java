/*
 * Supplies Room with the schema steps for the UploadLog database. These cover creating and
 * dropping its table and indexes, running registered callbacks on create, open and destructive
 * migration, and checking that an existing table matches the expected layout. Room's open helper
 * calls these hooks. createAllTables and onValidateSchema describe the same table and must stay in
 * step, or a freshly created database would fail its own check. The value passed to the superclass
 * is the schema version the helper compares with the stored one.
 */
package app.uploadlog;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.navigation.CommonUtils;
import io.belvinor.android.log.upload.UploadLogDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class UploadLogOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final UploadLogDatabase_Impl uploadLogDatabase;
    public UploadLogOpenHelperDelegate(UploadLogDatabase_Impl uploadLogDatabase_Impl) {
        super(7);
        uploadLogDatabase = uploadLogDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Creates the table and its three single-column indexes on ts, level and tag; IF NOT
        // EXISTS keeps a repeated call harmless.
        CommonUtils.execSqlStatements(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `UploadLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `error` TEXT, `level` TEXT NOT NULL, `tag` TEXT NOT NULL, `ts` INTEGER NOT NULL, `extras` TEXT)", "CREATE INDEX IF NOT EXISTS `index_UploadLog_ts` ON `UploadLog` (`ts`)", "CREATE INDEX IF NOT EXISTS `index_UploadLog_level` ON `UploadLog` (`level`)", "CREATE INDEX IF NOT EXISTS `index_UploadLog_tag` ON `UploadLog` (`tag`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row, so rerunning creation overwrites that
        // row instead of duplicating it.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63738507c74f3e0fb4b5492926085742')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Callbacks are told about the destructive migration only after the table is gone.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `UploadLog`");
        UploadLogDatabase_Impl uploadLogDatabase_Impl = uploadLogDatabase;
        if (UploadLogDatabase_Impl.internalGetCallbacks(uploadLogDatabase_Impl) != null) {
            int size = UploadLogDatabase_Impl.internalGetCallbacksForDropCount(uploadLogDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) UploadLogDatabase_Impl.internalGetCallbacksForDrop(uploadLogDatabase_Impl).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        UploadLogDatabase_Impl uploadLogDatabase_Impl = uploadLogDatabase;
        if (UploadLogDatabase_Impl.internalGetCallbacksForCreateCheck(uploadLogDatabase_Impl) != null) {
            int size = UploadLogDatabase_Impl.internalGetCallbacksForCreateCount(uploadLogDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) UploadLogDatabase_Impl.internalGetCallbacksForCreate(uploadLogDatabase_Impl).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        UploadLogDatabase_Impl uploadLogDatabase_Impl = uploadLogDatabase;
        UploadLogDatabase_Impl.internalSetDatabase(uploadLogDatabase_Impl, supportSQLiteDatabase);
        // The database is stored and the invalidation tracker set up before any open callback
        // runs, so a callback that queries sees a ready database.
        uploadLogDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (UploadLogDatabase_Impl.internalGetCallbacksForOpenCheck(uploadLogDatabase_Impl) != null) {
            int size = UploadLogDatabase_Impl.internalGetCallbacksForOpenCount(uploadLogDatabase_Impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) UploadLogDatabase_Impl.internalGetCallbacksForOpen(uploadLogDatabase_Impl).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes FTS sync triggers before migrating; nothing is needed after migration, so
        // onPostMigrate is empty.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Builds the expected columns. The Column arguments are name, type, not-null flag,
        // primary-key position, default and creation source; only id has position 1, which marks
        // it as the primary key.
        HashMap hashMap = new HashMap(7);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        hashMap.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        hashMap.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
        hashMap.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        hashMap.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        // Adds the seventh column and returns the set that TableInfo receives as its foreign keys.
        HashSet putColumnAndCreateSet = CommonUtils.putColumnAndCreateSet(hashMap, "extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1), 0);
        HashSet hashSet = new HashSet(3);
        hashSet.add(new TableInfo.Index("index_UploadLog_ts", false, Arrays.asList("ts"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_UploadLog_level", false, Arrays.asList("level"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_UploadLog_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("UploadLog", hashMap, putColumnAndCreateSet, hashSet);
        // Reads the table actually on disk and compares it with the expected one; a column added
        // to createAllTables but not here would make the two differ.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "UploadLog");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // On a mismatch, the message lists the expected layout and then the found layout, and the
        // result is marked invalid.
        return new RoomOpenHelper.ValidationResult(false, CommonUtils.concatTableInfo("UploadLog(io.belvinor.android.log.upload.UploadLog).\n Expected:\n", tableInfo, "\n Found:\n", read));
    }
}

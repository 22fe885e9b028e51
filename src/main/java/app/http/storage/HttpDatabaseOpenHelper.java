/*
 * Room's open-helper delegate for FloatHttpDatabase_Impl, managing a single table, http_capture.
 * Room calls createAllTables on a fresh file and then onCreate, calls onValidateSchema to check an
 * existing file, and calls onOpen once the connection is ready. dropAllTables runs for destructive
 * migrations. Each lifecycle hook forwards the event to the database's registered
 * RoomDatabase.Callback list, in list order, and only when that list is non-null. Validation
 * builds the expected table description in code and compares it with the one read from the file,
 * returning a readable diff when they differ.
 */
package app.http.storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.navigation.CommonUtils;

import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class HttpDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final FloatHttpDatabase_Impl database;

    public HttpDatabaseOpenHelper(FloatHttpDatabase_Impl floatHttpDatabase_Impl) {
        // 2 is passed to the Delegate constructor as the schema version this helper describes.
        super(2);
        this.database = floatHttpDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Every one of the 18 columns is NOT NULL, and the TEXT id is the primary key. IF NOT
        // EXISTS keeps a second run from failing.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `http_capture` (`id` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, `url` TEXT NOT NULL, `host` TEXT NOT NULL, `path` TEXT NOT NULL, `method` TEXT NOT NULL, `requestHeader` TEXT NOT NULL, `responseHeader` TEXT NOT NULL, `requestContentType` TEXT NOT NULL, `responseContentType` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `message` TEXT NOT NULL, `duration` INTEGER NOT NULL, `requestContentLength` INTEGER NOT NULL, `responseContentLength` INTEGER NOT NULL, `responseBody` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `error` TEXT NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares the identity hash stored in row 42 with the hash it expects when opening
        // the file. Changing the schema without updating both makes the open fail.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54bef59cf1d8e35fe031aabac6fbf526')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `http_capture`");
        // Callbacks hear about the destructive migration only after the table is dropped. The null
        // check, the size and the element reads go through getCallbacks1, getCallbacks2 and
        // getCallbacks3.
        if (FloatHttpDatabase_Impl.getCallbacks1(this.database) != null) {
            int size = FloatHttpDatabase_Impl.getCallbacks2(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) FloatHttpDatabase_Impl.getCallbacks3(this.database).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Callbacks are told about creation only when the list from getCallbacks5 is non-null.
        // Each one receives the same connection.
        if (FloatHttpDatabase_Impl.getCallbacks5(this.database) != null) {
            int size = FloatHttpDatabase_Impl.getCallbacks6(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) FloatHttpDatabase_Impl.getCallbacks(this.database).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The open connection is handed to the database object first, and the invalidation tracker
        // is initialized on it next. Callbacks run last, so they see both already in place.
        FloatHttpDatabase_Impl.setDatabase(this.database, supportSQLiteDatabase);
        this.database.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (FloatHttpDatabase_Impl.getCallbacks7(this.database) != null) {
            int size = FloatHttpDatabase_Impl.getCallbacks8(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) FloatHttpDatabase_Impl.getCallbacks4(this.database).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // This runs before migrations and drops Room's FTS sync triggers. onPostMigrate does
        // nothing after migrations.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The expected columns for http_capture are built here. The capacity 18 matches the number
        // of columns.
        HashMap hashMap = new HashMap(18);
        // Column arguments are the name, SQL type, NOT NULL flag and primary-key position,
        // followed by the default value (null) and a final 1. Only id has position 1, making it
        // the sole key column.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0, null, 1));
        hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        hashMap.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        hashMap.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
        hashMap.put("requestHeader", new TableInfo.Column("requestHeader", "TEXT", true, 0, null, 1));
        hashMap.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", true, 0, null, 1));
        hashMap.put("requestContentType", new TableInfo.Column("requestContentType", "TEXT", true, 0, null, 1));
        hashMap.put("responseContentType", new TableInfo.Column("responseContentType", "TEXT", true, 0, null, 1));
        hashMap.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, 1));
        hashMap.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        hashMap.put("requestContentLength", new TableInfo.Column("requestContentLength", "INTEGER", true, 0, null, 1));
        hashMap.put("responseContentLength", new TableInfo.Column("responseContentLength", "INTEGER", true, 0, null, 1));
        hashMap.put("responseBody", new TableInfo.Column("responseBody", "TEXT", true, 0, null, 1));
        hashMap.put("requestBody", new TableInfo.Column("requestBody", "TEXT", true, 0, null, 1));
        // CommonUtils.putColumnAndCreateSet receives the map, the error column and 0. The set it
        // returns is passed to TableInfo as the foreign keys, and the indices set is left empty.
        HashSet AuthorizedClient = CommonUtils.putColumnAndCreateSet(hashMap, "error", new TableInfo.Column("error", "TEXT", true, 0, null, 1), 0);
        HashSet tableWrapper = new HashSet(0);
        TableInfo tableInfo = new TableInfo("http_capture", hashMap, AuthorizedClient, tableWrapper);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "http_capture");
        // Validation passes only if the name, every column, the foreign keys and the indices all
        // match what TableInfo.read finds. For example, a statusCode column stored as TEXT makes
        // the result false.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message is built from the entity label, the expected TableInfo and the one
        // found in the file, so a maintainer can compare the two.
        return new RoomOpenHelper.ValidationResult(false, CommonUtils.concatTableInfo("http_capture(io.belvinor.android.sdk.watcher.http.domain.HttpCapture).\n Expected:\n", tableInfo, "\n Found:\n", read));
    }
}

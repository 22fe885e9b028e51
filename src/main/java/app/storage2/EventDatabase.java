/*
 * Keeps a SQLite table of events, each with an id, a blob payload and a creation time filled in by
 * the database. On an upgrade, onUpgrade logs the version change, drops the table and rebuilds it
 * through onCreate, so every stored event is lost.
 */
package app.storage2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.view.menu.OooO00o_2;
import app.birth.util.AppUtilsKt;

public final class EventDatabase extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // 数据库创建时执行的代码
        db.execSQL("CREATE TABLE IF NOT EXISTS 'events' (" +
                "id INTEGER PRIMARY KEY, " +
                "eventData BLOB, " +
                "dateCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 数据库升级时执行的代码
        AppUtilsKt.logDebug("oo0o0O0.OooO00o", OooO00o_2.OooO(oldVersion, newVersion, "Upgrading database from version ", " to ", ". Destroying old data now.."));
        db.execSQL("DROP TABLE IF EXISTS 'events'");
        // Recreates the empty table; otherwise the helper would open with no events table.
        onCreate(db);
    }

    public EventDatabase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, dbName, factory, dbVersion);
    }

    public static EventDatabase instance;
}

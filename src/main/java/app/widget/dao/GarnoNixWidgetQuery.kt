/*
 * Runs a prepared RoomSQLiteQuery against the database of a GarnoNixWidgetDaoImpl and maps its
 * first row into GarnoNixWidgetData, decoding the shortcuts column as a JSON list of
 * FolderWidgetShortcutData. The statement is released in finally at the end of call, so each
 * instance serves a single call. A result with no rows yields null.
 */
package app.widget.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.GarnoNixWidgetData
import app.widget4.JsonUtils
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.sentry.Sentry
import java.util.concurrent.Callable

class GarnoNixWidgetQuery(val dao: GarnoNixWidgetDaoImpl, val query: RoomSQLiteQuery) : Callable<GarnoNixWidgetData?> {
    @Throws(Exception::class)
    override fun call(): GarnoNixWidgetData? {
        val parentSpan = Sentry.getSpan()

        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GarnoNixWidgetDao")

        // dao.db is the database property of GarnoNixWidgetDaoImpl; no suspending-transaction
        // check is made before this query.
        val cursor = query(dao.db, query, false, null)
        try {
            val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
            val cursorIndexOfStyle = getColumnIndexOrThrow(cursor, "style")
            val cursorIndexOfShortcuts = getColumnIndexOrThrow(cursor, "shortcuts")
            val cursorIndexOfIsAnimatable = getColumnIndexOrThrow(cursor, "animatable")
            val cursorIndexOfCenterImagePath = getColumnIndexOrThrow(cursor, "centerImagePath")
            val cursorIndexOfFolderName =
                getColumnIndexOrThrow(cursor, "folderName")
            var _result: GarnoNixWidgetData? = null
            if (cursor.moveToFirst()) {
                val _tmpId: Int
                _tmpId = cursor.getInt(cursorIndexOfId)
                val _tmpStyle: Int
                _tmpStyle = cursor.getInt(cursorIndexOfStyle)
                val _tmpShortcuts: List<FolderWidgetShortcutData?>?
                val _tmp: String = cursor.getString(cursorIndexOfShortcuts)
                // fromJsonList decodes the text into FolderWidgetShortcutData elements, and its
                // result, null included, goes into the entity unchanged.
                _tmpShortcuts = JsonUtils.fromJsonList(FolderWidgetShortcutData::class.java, _tmp)
                val _tmpIsAnimatable: Boolean
                val _tmp_1: Int
                _tmp_1 = cursor.getInt(cursorIndexOfIsAnimatable)
                // The flag is stored as an integer: 0 reads as false, and any other value, such as
                // 1 or 2, reads as true.
                _tmpIsAnimatable = _tmp_1 != 0
                val _tmpCenterImagePath: String?
                _tmpCenterImagePath = cursor.getString(cursorIndexOfCenterImagePath)
                val _tmpFolderName: String?
                _tmpFolderName = cursor.getString(cursorIndexOfFolderName)
                _result = GarnoNixWidgetData(_tmpId, _tmpStyle, _tmpShortcuts, _tmpIsAnimatable,
                    _tmpCenterImagePath, _tmpFolderName)
            }
            return _result
        } finally {
            cursor.close()
            span?.finish()
            // Releasing here returns the statement to the pool, so calling call again on the same
            // instance would run a released query.
            query.release()
        }
    }
}

/*
 * Stores StandbyPresentData rows, each pairing a widgetDataId with a widgetType, and offers both
 * coroutine and blocking access. The suspend methods hand their work to callables run by
 * CoroutinesRoom.execute: writes run in a transaction, and the read runs without one but with a
 * cancellation signal. Each callable receives this DAO as an argument, so the adapter and
 * statement fields are reachable from it. The blocking lookup by widgetType runs on the calling
 * thread inside a Sentry child span.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.widget.data.StandbyPresentData
import io.sentry.Sentry

@Suppress("UNCHECKED_CAST")
internal class StandbyPresentDaoImpl(
    @JvmField
    val database: RoomDatabase,
) : StandbyPresentDao {
    val deletionAdapter: WidgetEntityUpdateAdapter = WidgetEntityUpdateAdapter(database, 4)

    val deleteByIdStatement: DeleteWidgetByIdStatement = DeleteWidgetByIdStatement(database, 1)

    /**
     * Room's EntityUpsertionAdapter tries the insert adapter first and falls back to the update
     * adapter when the insert hits a unique-key conflict.
     */
    val upsertionAdapter: EntityUpsertionAdapter<Any> = EntityUpsertionAdapter(
        MultiEntityInsertionAdapter(database, 5),
        WidgetEntityUpdateAdapter(database, 5)
    )

    /**
     * The true flag runs the callable inside a transaction, and the suspend call returns once that
     * transaction has finished.
     */
    override suspend fun delete(entity: StandbyPresentData) {
        CoroutinesRoom.execute(database, true, StandbyPresentSaveCallable(this, entity))
    }

    override suspend fun query(id: Int): StandbyPresentData? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM StandbyPresentData where id = ?", 1)
        _statement.bindLong(1, id.toLong())
        // Passed to Room so that cancelling the calling coroutine can also cancel the running
        // query.
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            StandbyPresentQueryCallable(this, _statement)
        )
    }

    override suspend fun update(entity: StandbyPresentData) {
        CoroutinesRoom.execute(database, true, StandbyPresentUpsertCallable(this, entity))
    }

    override suspend fun delete(id: Int) {
        CoroutinesRoom.execute(database, true, StandbyPresentDeleteCallable(this, id))
    }

    /**
     * Blocking lookup that returns the first row whose widgetType matches, or null. Unlike the
     * suspend query, it runs on the caller's thread and must not be called inside a suspending
     * transaction.
     */
    override fun query(widgetType: String): StandbyPresentData? {
        val parentSpan = Sentry.getSpan()
        val timingSpan =
            parentSpan?.startChild(
                "db.sql.room",
                "io.belvinor.android.box.db.dao.StandbyPresentDao"
            )
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM StandbyPresentData where widgetType = ?", 1)
        _statement.bindString(1, widgetType)
        database.assertNotSuspendingTransaction()
        val _cursorIndexOfId: Int
        val _cursorIndexOfWidgetDataId: Int
        val _cursorIndexOfWidgetType: Int
        // No member query overload takes four arguments, so this call resolves to the imported
        // androidx.room.util.query helper.
        val _cursor: Cursor =
            query(database, _statement, false, null)
        return try {
            _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            _cursorIndexOfWidgetDataId = getColumnIndexOrThrow(_cursor, "widgetDataId")
            _cursorIndexOfWidgetType = getColumnIndexOrThrow(_cursor, "widgetType")
            val _result: StandbyPresentData?
            if (_cursor.moveToFirst()) {
                val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                val _tmpWidgetDataId: Int = _cursor.getInt(_cursorIndexOfWidgetDataId)
                val _tmpWidgetType: String = _cursor.getString(_cursorIndexOfWidgetType)
                _result =
                    StandbyPresentData(
                        _tmpId,
                        _tmpWidgetDataId,
                        _tmpWidgetType
                    )
            } else {
                _result = null
            }
            _result
        } finally {
            // The cursor, the span and the pooled statement are released on every path, including
            // a throw.
            _cursor.close()
            timingSpan?.finish()
            _statement.release()
        }
    }
}

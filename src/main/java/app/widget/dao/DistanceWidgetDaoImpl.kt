/*
 * Reads and writes DistanceWidgetDbData rows through Room. Each call is traced by a Sentry child
 * span, which exists only when a span is already active. Writes go through adapter objects built
 * once in the constructor and run inside an explicit transaction, so a failure part way leaves
 * nothing committed. Reads fill a pooled RoomSQLiteQuery, walk the cursor and copy each row into a
 * new entity. Every method first asserts it is not inside a suspending transaction, and cleans up
 * in finally blocks on both return and exception.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.platform.PlatformBridge
import app.widget.data.DistanceWidgetDbData
import io.sentry.Sentry
import io.sentry.SpanStatus

class DistanceWidgetDaoImpl(private val database: RoomDatabase) :
    DigitalClockWidgetEntityDao {
    /**
     * Created once with the DAO and reused by every insert call on this instance.
     */
    private val insertAdapter = WidgetEntityInsertAdapter(database, this, 11)

    /**
     * Delete and update use the same adapter class and differ only in the constructor arguments
     * given here, so these two lines alone decide which operation each method runs.
     */
    private val deleteAdapter = WidgetEntityDeleteUpdateAdapter(database, 18)
    private val updateAdapter = WidgetEntityDeleteUpdateAdapter(database, this, 19)

    init {
        // The shared statement is created but never kept.
        WidgetDeleteByIdStatement(database, 6)
    }

    /**
     * Inserts one entity and returns the Long from insertAndReturnId, which reaches the caller
     * only after the transaction is marked successful.
     */
    override fun insert(localWidget: DistanceWidgetDbData): Long {
        val parentSpan = Sentry.getSpan()
        // When Sentry.getSpan() finds no active span, span stays null and every later span call is
        // skipped by the safe call.
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DistanceWidgetDao")
        // Fails fast when called from within a suspending Room transaction, where a blocking call
        // like this one must not run.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val insertedId = insertAdapter.insertAndReturnId(localWidget)
            // Reached only if the adapter returned normally; if it threw, endTransaction in
            // finally rolls the insert back and the span finishes without an OK status.
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return insertedId
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Applies all given entities in one transaction and returns the count from handleMultiple.
     * With three widgets where the second throws, none of the three changes is committed.
     */
    override fun update(vararg widgets: DistanceWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DistanceWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = updateAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Follows the same transaction and span pattern as update but uses the delete adapter; a
     * failure on any entity rolls back all of them.
     */
    override fun delete(vararg widgets: DistanceWidgetDbData): Int {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DistanceWidgetDao")
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val count = deleteAdapter.handleMultiple(widgets)
            database.setTransactionSuccessful()
            span?.setStatus(SpanStatus.OK)
            return count
        } finally {
            database.endTransaction()
            span?.finish()
        }
    }

    /**
     * Returns every row as a new list, which is empty when the table has no rows.
     */
    override fun getAll(): List<DistanceWidgetDbData> {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DistanceWidgetDao")
        // Each column is aliased in a fixed order, which is why the loop below reads by positions
        // 0 to 6 instead of looking up indices by name.
        val _sql = "SELECT `DistanceWidgetDbData`.`id` AS `id`, `DistanceWidgetDbData`.`lng` AS `lng`, `DistanceWidgetDbData`.`lat` AS `lat`, `DistanceWidgetDbData`.`theme` AS `theme`, `DistanceWidgetDbData`.`distance` AS `distance`, `DistanceWidgetDbData`.`user` AS `user`, `DistanceWidgetDbData`.`customNickname` AS `customNickname` FROM DistanceWidgetDbData"
        // Pooled statement with no bind arguments; it must be released in finally so the pool gets
        // it back.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        // Blocking query with the cursor not copied and no cancellation signal.
        val _cursor = query(database, _statement, false, null)
        try {
            // Presized to the cursor's row count so the list does not grow while rows are added.
            val _result = ArrayList<DistanceWidgetDbData>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpId = _cursor.getInt(0)
                val _tmpLng: Double?
                _tmpLng = if (_cursor.isNull(1)) null else _cursor.getDouble(1)
                val _tmpLat: Double?
                _tmpLat = if (_cursor.isNull(2)) null else _cursor.getDouble(2)
                val _tmpTheme = _cursor.getInt(3)
                val _tmpDistance: Double?
                _tmpDistance = if (_cursor.isNull(4)) null else _cursor.getDouble(4)
                // The stored user text is converted by PlatformBridge.parseUser, and its result
                // goes into the entity as is.
                val _tmpUser = PlatformBridge.parseUser(_cursor.getString(5))
                val _tmpCustomNickname = _cursor.getString(6)
                _result.add(DistanceWidgetDbData(_tmpId, _tmpLng, _tmpLat, _tmpTheme, _tmpDistance, _tmpUser, _tmpCustomNickname))
            }
            return _result
        } finally {
            // The cursor closes first, then the span finishes, then the statement is released.
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }

    /**
     * Looks up one row by id and returns null when no row matches; if several match, only the
     * first is read.
     */
    override fun getById(id: Int): DistanceWidgetDbData? {
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DistanceWidgetDao")
        // SELECT * leaves column order to the table definition, so indices are resolved by name
        // below rather than by position.
        val _sql = "SELECT * FROM DistanceWidgetDbData where id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // The Int id is widened to Long and bound at index 1, the first SQLite bind position.
        _statement.bindLong(_argIndex, id.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // getColumnIndexOrThrow throws if a column is absent, so a table lacking any of these
            // seven columns fails here before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfLng = getColumnIndexOrThrow(_cursor, "lng")
            val _columnIndexOfLat = getColumnIndexOrThrow(_cursor, "lat")
            val _columnIndexOfTheme = getColumnIndexOrThrow(_cursor, "theme")
            val _columnIndexOfDistance = getColumnIndexOrThrow(_cursor, "distance")
            val _columnIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            val _columnIndexOfCustomNickname = getColumnIndexOrThrow(_cursor, "customNickname")
            val _result_1: DistanceWidgetDbData?
            if (_cursor.moveToFirst()) {
                val _tmpId = _cursor.getInt(_columnIndexOfId)
                val _tmpLng: Double?
                _tmpLng = if (_cursor.isNull(_columnIndexOfLng)) null else _cursor.getDouble(_columnIndexOfLng)
                val _tmpLat: Double?
                _tmpLat = if (_cursor.isNull(_columnIndexOfLat)) null else _cursor.getDouble(_columnIndexOfLat)
                val _tmpTheme = _cursor.getInt(_columnIndexOfTheme)
                val _tmpDistance: Double?
                _tmpDistance = if (_cursor.isNull(_columnIndexOfDistance)) null else _cursor.getDouble(_columnIndexOfDistance)
                val _tmpUser = PlatformBridge.parseUser(_cursor.getString(_columnIndexOfUser))
                val _tmpCustomNickname = _cursor.getString(_columnIndexOfCustomNickname)
                _result_1 = DistanceWidgetDbData(_tmpId, _tmpLng, _tmpLat, _tmpTheme, _tmpDistance, _tmpUser, _tmpCustomNickname)
            } else {
                _result_1 = null
            }
            return _result_1
        } finally {
            _cursor.close()
            span?.finish()
            _statement.release()
        }
    }
}

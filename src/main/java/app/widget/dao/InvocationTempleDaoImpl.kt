/*
 * Loads, inserts, updates and deletes InvocationTempleDbData rows through Room, wrapping each call
 * in a Sentry child span tagged "db.sql.room" when a span is active. findById binds the id into a
 * single-argument SELECT and turns the first matching row, if any, into an entity. Each write
 * method checks that no suspending transaction is running, begins a transaction, hands its
 * entities to the matching adapter field, and marks the transaction successful only after that
 * adapter returns. Every path ends the transaction or cursor and the span in finally.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.InvocationTempleDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class InvocationTempleDaoImpl(
	val database: RoomDatabase
) : GifWidgetEntryDao {
	val insertAdapter = WidgetEntityInsertAdapter(database, 21)

	val deleteAdapter = MultiEntityDeletionOrUpdateAdapter(database, 5)

	val updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 6)

	init {
		WidgetDeleteByIdStatement(database, 14)
	}

	override fun findById(localId: Int): InvocationTempleDbData? {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTempleDao")
		var _result: InvocationTempleDbData?
		val _sql: String = "SELECT * FROM InvocationTempleDbData where id = ?"
		// The query comes from Room's pool with room for one argument and must be released after
		// use.
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		// Argument positions start at 1; the id is bound as a 64-bit integer.
		_statement.bindLong(_argIndex, localId.toLong())
		database.assertNotSuspendingTransaction()
		// Without a copied cursor the result stays tied to the database until it is closed below.
		val _cursor: Cursor = query(database, _statement, false, null)
		try {
			// getColumnIndexOrThrow fails fast with IllegalArgumentException if the table lacks
			// any of these columns.
			val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
			val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
			val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
			val _cursorIndexOfSelectedStyle: Int = getColumnIndexOrThrow(_cursor, "selectedStyle")
			// A row count of zero leaves the result null; more than one row reads only the first.
			if (_cursor.moveToFirst()) {
				val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
				// Assigning the platform getString result to non-null String makes a NULL in these
				// columns throw NullPointerException.
				val _tmpFamily: String = _cursor.getString(_cursorIndexOfFamily)
				val _tmpType: String = _cursor.getString(_cursorIndexOfType)
				val _tmpName: String = _cursor.getString(_cursorIndexOfName)
				val _tmpSelectedStyle: Int = _cursor.getInt(_cursorIndexOfSelectedStyle)
				_result =
						InvocationTempleDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpSelectedStyle)
			} else {
				_result = null
			}
		} finally {
			// Cleanup happens whether mapping returned or threw; the span ends without a status.
			_cursor.close()
			_currentSpan?.finish()
			_statement.release()
		}
		return _result
	}

	override fun delete(vararg widgets: InvocationTempleDbData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTempleDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// If handleMultiple throws, the missing commit flag makes endTransaction roll back the
			// whole batch.
			val _result: Int = deleteAdapter.handleMultiple(widgets)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun insert(localWidget: InvocationTempleDbData): Long {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTempleDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// An exception from the adapter leaves the transaction uncommitted, so no row is
			// inserted.
			val _result: Long = insertAdapter.insertAndReturnId(localWidget)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun update(vararg widgets: InvocationTempleDbData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationTempleDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// All entities are updated within one transaction, so a partial failure changes no
			// row.
			val _result: Int = updateAdapter.handleMultiple(widgets)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}
}

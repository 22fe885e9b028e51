/*
 * Maps InvocationImageDbData entities to and from Room rows. findById reads one row by id on the
 * calling thread, and insert, update and delete each run their adapter inside a transaction that
 * commits only when that adapter returns normally. Every call opens a Sentry child span under the
 * current span, if one exists, and finishes it in a finally block; only the write methods set an
 * OK status, and only after they succeed. None of the methods may run inside a suspending Room
 * transaction.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.widget.data.InvocationImageDbData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class InvocationImageWidgetDaoImpl(
	val database: RoomDatabase
) : GifWidgetRowDao {
	val insertAdapter = WidgetEntityInsertAdapter(database, 20)

	val deleteAdapter = MultiEntityDeletionOrUpdateAdapter(database, 3)

	val updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, 4)

	init {
		WidgetDeleteByIdStatement(database, 13)
	}

	override fun findById(localId: Int): InvocationImageDbData? {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationImageWidgetDao")
		var _result: InvocationImageDbData?
		val _sql: String = "SELECT * FROM InvocationImageDbData where id = ?"
		// One bind argument is reserved; release in the finally block returns the query to Room's
		// pool.
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, localId.toLong())
		database.assertNotSuspendingTransaction()
		// The cursor is neither copied nor cancellable and reads live rows, so closing it in
		// finally is required.
		val _cursor: Cursor = query(database, _statement, false, null)
		try {
			// A missing column throws IllegalArgumentException here, before any row is examined.
			val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
			val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
			val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
			val _cursorIndexOfSelectedStyle: Int = getColumnIndexOrThrow(_cursor, "selectedStyle")
			// Only the first matching row is mapped; no row gives a null result.
			if (_cursor.moveToFirst()) {
				val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
				// The non-null String declarations add Kotlin null checks, so a NULL in family,
				// type or name throws NullPointerException.
				val _tmpFamily: String = _cursor.getString(_cursorIndexOfFamily)
				val _tmpType: String = _cursor.getString(_cursorIndexOfType)
				val _tmpName: String = _cursor.getString(_cursorIndexOfName)
				val _tmpSelectedStyle: Int = _cursor.getInt(_cursorIndexOfSelectedStyle)
				_result =
						InvocationImageDbData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpSelectedStyle)
			} else {
				_result = null
			}
		} finally {
			// Runs on both success and failure, so the cursor, span and pooled query are always
			// cleaned up.
			_cursor.close()
			_currentSpan?.finish()
			_statement.release()
		}
		return _result
	}

	override fun delete(vararg widgets: InvocationImageDbData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationImageWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// A throw from the adapter skips the commit flag, and endTransaction then rolls back
			// all deletions.
			val _result: Int = deleteAdapter.handleMultiple(widgets)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun insert(localWidget: InvocationImageDbData): Long {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationImageWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// The row id from the adapter is returned only after the transaction is marked
			// successful.
			val _result: Long = insertAdapter.insertAndReturnId(localWidget)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun update(vararg widgets: InvocationImageDbData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.InvocationImageWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// Updates for all given entities share one transaction and commit together or not at
			// all.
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

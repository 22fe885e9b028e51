/*
 * Provides blocking Room access to GifWidgetData rows: a lookup by id plus transactional insert,
 * update and delete, each traced as a Sentry child span when a parent span exists. findById passes
 * the stored imagePaths text to ServiceAdapter.parseJsonList and refuses to return a widget when
 * that yields no list. The write methods share one sequence: assert that no suspending transaction
 * is active, begin a transaction, delegate to an adapter field, mark success, then end the
 * transaction and the span in finally.
 */
package app.widget.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.platform.ServiceAdapter
import app.widget.data.GifWidgetData
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

class GifWidgetDaoImpl(
	@JvmField
	val database: RoomDatabase
) : GifWidgetEntityDao {
	val insertAdapter = WidgetEntityInsertAdapter(database, this, 19)

	val deleteAdapter = MultiEntityDeletionOrUpdateAdapter(database, 1)

	val updateAdapter = MultiEntityDeletionOrUpdateAdapter(database, this, 2)

	init {
		WidgetDeleteByIdStatement(database, 12)
	}

	override fun findById(localId: Int): GifWidgetData? {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GifWidgetDao")
		var _result: GifWidgetData?
		val _sql: String = "SELECT * FROM GifWidgetData where id = ?"
		// The pooled query holds one bind slot, for the id, and is released in finally.
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		_statement.bindLong(_argIndex, localId.toLong())
		database.assertNotSuspendingTransaction()
		// The cursor is neither copied nor cancellable, so it reads live rows until the finally
		// block closes it.
		val _cursor: Cursor = query(database, _statement, false, null)
		try {
			val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
			val _cursorIndexOfFamily: Int = getColumnIndexOrThrow(_cursor, "family")
			val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
			val _cursorIndexOfImagePaths: Int = getColumnIndexOrThrow(_cursor, "imagePaths")
			if (_cursor.moveToFirst()) {
				val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
				// Declaring String on the platform result of getString makes Kotlin insert a null
				// check, so a NULL family, type or name throws NullPointerException.
				val _tmpFamily: String = _cursor.getString(_cursorIndexOfFamily)
				val _tmpType: String = _cursor.getString(_cursorIndexOfType)
				val _tmpName: String = _cursor.getString(_cursorIndexOfName)
				val _tmpImagePaths: String?
				if (_cursor.isNull(_cursorIndexOfImagePaths)) {
					_tmpImagePaths = null
				} else {
					_tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths)
				}
				// The cast to List<String>? is unchecked: the element types of the parsed list are
				// not verified here.
				val _tmpGifImages: List<String>? = ServiceAdapter.parseJsonList(_tmpImagePaths) as List<String>?
				if (_tmpGifImages == null) {
					throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
				}
				_result = GifWidgetData(_tmpId,_tmpFamily,_tmpType,_tmpName,_tmpGifImages)
			} else {
				_result = null
			}
		} finally {
			// Closes the cursor, finishes the span and releases the query whether mapping
			// succeeded or threw.
			_cursor.close()
			_currentSpan?.finish()
			_statement.release()
		}
		return _result
	}

	override fun delete(vararg widgets: GifWidgetData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GifWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// If the adapter throws, setTransactionSuccessful is skipped and endTransaction undoes
			// every deletion in the batch.
			val _result: Int = deleteAdapter.handleMultiple(widgets)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun insert(localWidget: GifWidgetData): Long {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GifWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// The returned Long is the adapter's insertAndReturnId result, committed only if it
			// returns without throwing.
			val _result: Long = insertAdapter.insertAndReturnId(localWidget)
			database.setTransactionSuccessful()
			_currentSpan?.setStatus(SpanStatus.OK)
			return _result
		} finally {
			database.endTransaction()
			_currentSpan?.finish()
		}
	}

	override fun update(vararg widgets: GifWidgetData): Int {
		val _span: ISpan? = Sentry.getSpan()
		val _currentSpan: ISpan? = _span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.GifWidgetDao")
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// The whole vararg is updated in one transaction, so a failure part way through leaves
			// no row changed.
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

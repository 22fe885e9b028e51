package app.uploadlog

import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The logs written after [afterTs], oldest first (LogUploader stores the last one's ts as the next
 * start), read off the main thread through the DAO's QueryLogsCallable.
 */
internal suspend fun UploadLogDao.queryLogs(afterTs: Long): List<UploadLog> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM UploadLog WHERE ts > ? ORDER BY ts ASC", 1)
    query.bindLong(1, afterTs)
    val dao = this as UploadLogDao_Impl
    return withContext(Dispatchers.IO) { QueryLogsCallable(dao, query).call() }
}

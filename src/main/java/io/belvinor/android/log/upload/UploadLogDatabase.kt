package io.belvinor.android.log.upload

import androidx.room.Database
import androidx.room.RoomDatabase
import app.uploadlog.UploadLog
import app.uploadlog.UploadLogDao

/** The log uploader's store of pending log lines (the UploadLog table, schema version 7). */
@Database(entities = [UploadLog::class], version = 7, exportSchema = false)
abstract class UploadLogDatabase : RoomDatabase() {
    abstract val uploadLogDao: UploadLogDao
}

/*
 * Room database with one table of HttpCapture rows, reached statically through the companion's
 * instance. That instance must be assigned before getDatabase runs, because getDatabase
 * force-unwraps it. getRxHttpCaptureTable wraps this database's DAO in a process-wide
 * HttpCaptureRecorder.
 */
package io.belvinor.android.sdk.watcher.http.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.http.storage.HttpCaptureDao
import app.http.storage.HttpCaptureRecorder
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

@Database(
    entities = [HttpCapture::class],
    version = 2,
    exportSchema = false
)
abstract class FloatHttpDatabase : RoomDatabase() {

    companion object {

        @JvmField
        var instance: FloatHttpDatabase? = null

        /** The database WatcherInitializer opened. */
        @JvmStatic
        fun getDatabase(): FloatHttpDatabase = instance!!
    }

    abstract fun getHttpCaptureDao(): HttpCaptureDao

    /**
     * The shared recorder keeps the DAO it was first built with, and every later call returns that
     * same recorder.
     */
    fun getRxHttpCaptureTable(): HttpCaptureRecorder {
        val dao = this.getHttpCaptureDao()
        // One shared recorder, created on first use
        if (HttpCaptureRecorder.instance == null) {
            HttpCaptureRecorder.instance = HttpCaptureRecorder(dao)
        }
        return HttpCaptureRecorder.instance as HttpCaptureRecorder
    }
}

/*
 * Watches a content URI for changes on a dedicated background thread and hands them to a
 * UriChangeObserver built with this instance. startObserving must run before stopObserving,
 * because both lateinit fields are set only there.
 */
package app.birth.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.DeadSystemException
import android.os.Handler
import android.os.HandlerThread

/**
 * 监听录屏状态
 * @property context Context
 * @property handlerThread HandlerThread
 * @property uri Uri
 * @property contentObserver UriChangeObserver
 * @property callback Function1<Uri, Unit>
 */
class ScreenRecordObserver(
    val context: Context,
    val uri: Uri,
    @JvmField
    val callback: (Uri) -> Unit
) {

    lateinit var handlerThread: HandlerThread
    lateinit var contentObserver: UriChangeObserver

    fun startObserving() {
        handlerThread = HandlerThread("ScreenRecord_Observer").apply { start() }
        val handler = Handler(handlerThread.looper)
        contentObserver = UriChangeObserver(handler, this)
        kotlin.runCatching {
            context.contentResolver.let {
                // From Android Q (API 29) on, descendant URIs are watched too; earlier versions
                // watch only the exact URI.
                val isNotify = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                it.registerContentObserver(uri, isNotify, contentObserver)
            }
        }.onFailure {
            // A DeadSystemException during registration makes the method return quietly; any other
            // failure is rethrown to the caller.
            when (it) {
                is DeadSystemException -> return
                else -> throw it
            }
        }
    }

    fun stopObserving() {
        context.contentResolver.unregisterContentObserver(contentObserver)
        // quitSafely lets change messages already queued finish before the looper stops.
        handlerThread.quitSafely()
    }
}

/*
 * Singleton that routes upload and download byte counts to listeners registered per activity and
 * per key. expect finds the activity behind a context and stores a listener for it; on the first
 * call it also registers lifecycle callbacks. forget drops all listeners of an activity. Each
 * update becomes a percentage and reaches listeners on the UI thread.
 */
package io.belvinor.android.network.progress

import android.app.Application
import android.content.Context
import io.belvinor.android.network.IfNet
import io.belvinor.android.network.util.Logger
import java.util.concurrent.ConcurrentHashMap

object ProgressDispatcher : ProgressUpdater {

    /**
     * Keyed by activity and then by progress key, so one key registered under several activities
     * updates each of them.
     */
    private val listeners = ConcurrentHashMap<Any, ConcurrentHashMap<Any, ProgressListener>>()

    private lateinit var application: Application

    override fun upload(tag: Any, bytesConsumed: Long, contentLength: Long) {
        update(tag, bytesConsumed, contentLength, true)
    }

    override fun download(tag: Any, bytesConsumed: Long, contentLength: Long) {
        update(tag, bytesConsumed, contentLength, false)
    }

    private fun update(tag: Any, bytesConsumed: Long, contentLength: Long, isUp: Boolean) {
        // For example, 512 of 2048 bytes gives 25. A length of 0 reports 100, and a length of -1
        // is below any count, so it reports nothing.
        if (contentLength < bytesConsumed) return

        val progress = when {
            contentLength > 0 -> (100 * bytesConsumed / contentLength).toInt()
            else -> 100
        }

        listeners.values.forEach { map ->
            map[tag]?.let { listener ->
                if (progress == 100) map.remove(tag)
                // At 100 the listener is removed before its callback is queued, so later updates
                // for that tag skip it.
                IfNet.runOnUiThread {
                    if (!listener.isExpired()) {
                        if (isUp) listener.upProgress(tag, progress)
                        else listener.downProgress(tag, progress)
                    }
                }
            }
        }
    }

    fun expect(context: Context, progressKey: Any, progressListener: ProgressListener) {
        if (!this::application.isInitialized) {
            application = context.applicationContext as Application
            application.registerActivityLifecycleCallbacks(SimpleActivityLifecycleCallbacks())
        }

        val activity = findActivity(context)
        listeners.putIfAbsent(activity, ConcurrentHashMap())
        listeners[activity]?.put(progressKey, progressListener)

        Logger.d("expect $activity")
    }

    fun forget(context: Context) {
        val activity = findActivity(context)

        listeners.remove(activity)
        Logger.d("forget $activity")
    }
}

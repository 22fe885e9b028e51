/*
 * Starts and stops screenshot watching. onCreate starts a dedicated HandlerThread and builds a
 * ScreenShotContentObserver whose callbacks run on it, then registers that observer for external
 * images. onDestroy unregisters it and quits the thread, and it must follow onCreate because both
 * fields are lateinit.
 */
package belvinor.android.utils.screenshot

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore

internal class ScreenShotDelegate(private val context: Context, private val screenShotObserver: ScreenShotObserver) {

    private lateinit var handlerThread: HandlerThread
    private lateinit var contentObserver: ScreenShotContentObserver

    fun onCreate() {
        // 开启子线程监听，不然会阻塞主线程
        handlerThread = HandlerThread("Screenshot_Observer")
        handlerThread.start()

        val handler = Handler(handlerThread.looper)

        contentObserver = ScreenShotContentObserver(context, handler, screenShotObserver)

        // Passing true also delivers changes on each image's own child URI.
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
    }

    fun onDestroy() {
        context.contentResolver.unregisterContentObserver(contentObserver)
        // quitSafely lets callbacks already queued finish before the looper stops.
        handlerThread.quitSafely()
    }

}

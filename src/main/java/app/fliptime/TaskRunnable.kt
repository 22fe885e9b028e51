/*
 * Runnable that performs one of several standby-related tasks on its payload, chosen by kind.
 */
package app.fliptime

import app.errors.failure
import app.photo.setting.PhotoWatermarkCallback
import app.shortcut.ShortcutActionHandler
import app.album.publish.AlbumViewModel
import app.vip.ui2.VipFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.logging.Level

class TaskRunnable(private val payload: Any?, private val kind: Int) : Runnable {
    /**
     * Alternate constructor taking kind first; its middle argument is dropped.
     */
    constructor(kind: Int, ignored: Any?, payload: Any?) : this(payload, kind)

    override fun run() {
        // Kind 3 and any value outside 0 to 4 reach else, which needs the payload to be another
        // TaskRunnable and runs it on the same thread.
        when (kind) {
            // Fades the indicator to fully transparent while it keeps its visibility and layout
            // space.
            0 -> (payload as MagicIndicator).animate().alpha(0f).start()
            1 -> {
                val clockFragment = payload as StandbyClockFragment
                // Any Throwable from updateTime, Errors included, is handed to failure instead of
                // escaping run.
                try {
                    clockFragment.updateTime()
                } catch (error: Throwable) {
                    failure(error)
                }
            }
            2 -> {
                val viewModel = (payload as VipFragment).viewModel.value
                viewModel.javaClass
                app.client.ApiClient.defaultClient.newRequest(io.belvinor.android.box.data.User::class.java, "/v1/users/me").asFlow().doOnNext(PhotoWatermarkCallback(ShortcutActionHandler(13), 28)).subscribe()
            }
            4 -> (payload as kotlin.jvm.functions.Function0<*>).invoke()
            else -> (payload as TaskRunnable).run()
        }
    }
}

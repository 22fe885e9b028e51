package transfer

import androidx.appcompat.app.AlertDialog
import app.push.core.ToastUtils
import app.widget.gif.GifWidgetEditFragment
import app.widget4.DialogUtils

/**
 * Listener of a GIF-maker transcode (kind 15): [dialog] is the loading dialog shown while it
 * runs and [target] the GifWidgetEditFragment whose cacheFile receives the output. On completion
 * the dialog goes and the video trimmer opens on the transcoded file; on failure the dialog goes
 * and the error is shown. [finished] turns true once either has happened.
 */
class TaskHandler(
    @JvmField val kind: Int,
    @JvmField val dialog: AlertDialog?,
    @JvmField var finished: Boolean,
    @JvmField val target: Any?
) {
    fun onCompleted() {
        finished = true
        dialog?.let { DialogUtils.dismissSafely(it) }
        val fragment = target as GifWidgetEditFragment
        val output = fragment.cacheFile ?: return
        GifWidgetEditFragment.launchVideoTrimmer(fragment, output.absolutePath)
    }

    fun onFailed(error: Throwable) {
        finished = true
        dialog?.let { DialogUtils.dismissSafely(it) }
        error.printStackTrace()
        ToastUtils.show(error.message ?: error.javaClass.simpleName)
    }
}

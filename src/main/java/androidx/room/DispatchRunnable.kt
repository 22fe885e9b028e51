package androidx.room

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.MusicPlayerBinding
import app.ui.binding.SelectorDialogBinding
import cache.BoxInputRecomposer
import cache.CacheServerSocket
import cache.CropRequestFactory
import cache.ServerStartTask
import app.push.core.BuildFlags
import io.socket.client.Socket as EngineSocket
import io.belvinor.android.box.ui.dialog.HomeOperateDialogView
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.cache.PersistingScopeObserver
import app.music.detail.FilmMusicPlayDetailFragment
import util.BaseHelper

/**
 * One Runnable serves several deferred calls. type picks the branch and fixes how first, second
 * and third are cast, so a mismatched argument only fails with ClassCastException when run. Any
 * type not listed here goes to EngineSocket.emit.
 */
class DispatchRunnable(val first: Any?, val second: Any?, val type: Int, val third: Any?) : Runnable {
    override fun run() {
        when (type) {
            10 -> {
                val fragment = first as FilmMusicPlayDetailFragment
                val binding = second as MusicPlayerBinding
                val bitmap = third as Bitmap
                with(fragment) { binding.loadCover(bitmap) }
            }
            6 -> {
                val startTask = first as ServerStartTask
                val address = second as String
                val serverSocket = third as CacheServerSocket
                val factory = startTask.holder.target as CropRequestFactory
                val controller = factory.controller
                factory.address = address
                // The port entry is recorded and portBound set only when an entry was polled.
                // refresh runs either way.
                val entry = serverSocket.pollEntry()
                if (entry != null) {
                    val registry = controller.registry
                    val localPort = serverSocket.getLocalPort()
                    registry.state.portEntries.put(localPort, entry)
                    controller.portBound = true
                }
                controller.refresh()
            }
            7 -> {
                val recomposer = first as BoxInputRecomposer
                val bytes = second as ByteArray
                val output = recomposer.output
                // Write failures are dropped, so those bytes are lost without notice.
                try {
                    output.write(bytes)
                } catch (e: Exception) {
                    // ignore
                }
            }
            9 -> {
                val binding = first as SelectorDialogBinding
                val view = second as HomeOperateDialogView
                val context = third as Context

                // Limit the image height to the screen space left by the other views and the status bar
                val maxWidth = (BuildFlags.screenWidth() - BaseHelper.dipIntToPx(view.context, 50)) * 1.2
                val screenHeight = BuildFlags.screenHeight() - binding.headerView.height -
                    (binding.titleText as TextView).height - (binding.descText as TextView).height
                val rootView = context.resources
                // The status bar height comes from the platform dimen. When that id is not found,
                // it counts as 0.
                val identifier3 = rootView.getIdentifier("status_bar_height", "dimen", "android")
                val i5 = if (identifier3 > 0) rootView.getDimensionPixelSize(identifier3) else 0
                val maxWidth2 = maxWidth.toInt()
                // Height cap: what is left after the header, title, description, status bar and a
                // fixed 236dp.
                val calculatedMaxHeight = screenHeight - i5 - BaseHelper.dipIntToPx(view.context, 236)

                (binding.coverImage as ImageView).setMaxHeight(minOf(maxWidth2, calculatedMaxHeight))
            }
            else -> (first as EngineSocket).emit(second as String, *(third as Array<Any?>))
        }
    }
}

package app.widget4

import android.content.Context
import android.content.Intent
import app.coroutines.SuspendBlock
import app.home.ExploreActionLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows the music island: one ACTION_DYNAMIC_ISLAND_MUSIC_PLAY broadcast with the extras the
 * island receiver (Callback3) reads - title, image_path, package_name, content (the singer) and
 * music_duration. Like BluetoothHeadsetBroadcast, a failing broadcast is returned as a failed
 * Result instead of being thrown.
 */
class MusicIslandAction(
    private val context: Context,
    private val musicName: String,
    private val musicImagePath: String,
    private val packageName: String?,
    private val musicSingerName: String,
    private val musicDuration: Long,
) : () -> Any {
    override fun invoke(): Any = runCatching {
        // 32 = Intent.FLAG_INCLUDE_STOPPED_PACKAGES; setPackage keeps the broadcast in this app.
        context.sendBroadcast(
            Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PLAY")
                .putExtra("title", musicName)
                .putExtra("image_path", musicImagePath)
                .putExtra("package_name", packageName)
                .putExtra("content", musicSingerName)
                .putExtra("music_duration", musicDuration)
                .setPackage(context.packageName)
                .addFlags(32)
        )
    }
}

/**
 * The deferred video-window start: WidgetService was just started, so the window broadcast goes
 * out one second later, when its receiver is registered (delayedInvoke). The trailing
 * continuation is the coroutine machinery's slot and is not used.
 */
class VideoIslandJob(
    private val action: BluetoothHeadsetBroadcast,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({ delayedInvoke(action) })

/** The deferred music-island broadcast, one second after WidgetService was started. */
class MusicIslandJob(
    private val action: MusicIslandAction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({
    delay(1000L)
    action.invoke()
})

/**
 * The deferred island show of WidgetHelper.showZenteNix (ExploreActionLambda kind 11, the
 * BL_CONNECTED broadcast), one second after WidgetService was started.
 */
class DotIslandJob(
    private val action: ExploreActionLambda,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by SuspendBlock({
    delay(1000L)
    action.invoke()
})

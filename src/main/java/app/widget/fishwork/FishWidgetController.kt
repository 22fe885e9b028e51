/*
 * Coordinates a music widget's lyric fetching with track changes: startCountdown records a new
 * title, raises the shared pending flag and starts a lyric request through the LyricFetcher, while
 * release clears the flag and shuts the fetcher and scope down. The pending flag lives in the
 * companion object, so every controller and DelayedUpdateJob read the same value. updateWidget
 * uses that flag to release only if no new title arrived during its wait. Once release has
 * cancelled scope, that scope can launch nothing more.
 */
package app.widget.fishwork

import android.content.Context
import app.island.LyricFetcher
import app.island.LyricRequestCoroutine
import app.island.MusicPositionLogSupplier
import app.log.Logger
import app.music.notification.MusicShareLogSupplier
import app.util.Callbacks
import app.widget4.WidgetAction
import app.widget5.WidgetRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

class FishWidgetController(val context: Context) {
    @JvmField
    var startTime = 0L

    init {
        Callbacks.register(FishControllerCallback(this, 1))
    }

    var currentTitle = ""
    val scope: CoroutineScope = MainScope()
    val timer: LyricFetcher? = LyricFetcher(context)

    companion object {
        // Only startCountdown sets this, on a title change, and only release clears it; it is
        // shared by all controllers.
        var pending = false
    }

    fun release() {
        // WidgetRegistry.initOnce runs only when a title change is still unhandled at release
        // time.
        if (pending) {
            pending = false
            WidgetRegistry.initOnce()
        }
        pending = false
        val fetcher = this.timer
        if (fetcher != null) {
            Logger.log(null, MusicShareLogSupplier(25))
            fetcher.stopped = true
            val countDownTimer = fetcher.countDownTimer
            if (countDownTimer != null) {
                countDownTimer.cancel()
            }
            fetcher.fetchScope.cancel()
        }
        this.scope.cancel()
    }

    /**
     * After playback paused: waits two seconds and releases this controller unless playing was
     * reported again in the meantime (DelayedUpdateJob).
     */
    suspend fun updateWidget() {
        DelayedUpdateJob(this).run()
    }

    fun startCountdown(time: Long, name: String, singer: String) {
        Logger.log(null, WidgetAction(this, name, 18))
        // Reporting the same title again does nothing, so pending is not raised a second time.
        if (this.currentTitle != name) {
            pending = true
            this.currentTitle = name
            val fetcher = this.timer
            if (fetcher != null) {
                Logger.log(null, MusicPositionLogSupplier(fetcher, name, 0))
                if (LyricFetcher.isEnabled() && fetcher.currentName != name) {
                    fetcher.position = 0L
                    LyricFetcher.lastPosition = 0L
                    fetcher.currentName = name
                    // release sets stopped, so a new title after a release restarts the fetcher
                    // here before the new request is launched.
                    if (fetcher.stopped) {
                        fetcher.restart()
                    }
                    Logger.log(null, MusicPositionLogSupplier(fetcher, name, 1))
                    fetcher.fetchScope.cancel()
                    // The lyric request runs in a fresh scope of its own
                    MainScope().launch {
                        LyricRequestCoroutine(singer, name, fetcher, time, null).invoke(this, null)
                    }
                }
            }
        }
    }
}

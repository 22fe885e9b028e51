package app.guide

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.bundle.LogDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o000OOo.OooOOO_2
import app.push.OooOooo_2
import app.push.Ooooo0o_2
import app.push.o0OOO0o_2

class AssetVideoState(
    val context: Context,
    assetName: String
) : o0OOO0o_2 {

    val logger = LogDispatcher
        .instance
        .createWithName("AssetVideo")
        .withPrefix("[$assetName] ")

    val player: OooOooo_2 = app.push.OooOOo0_2(context)
        .apply {
            OooO0O0(
                app.push.OooOO0_2(
                    o000OO0O.OooOOo0_2(5242880),
                    3000,
                    8000,
                    500,
                    1500,
                    true,
                )
            )
        }
        .OooO00o()
        .apply {
            OoooooO(2)
            OooOOo0.OooO00o(this@AssetVideoState)
        }

    /**
     * This starts true, so the placeholder covers the view until the first ready state arrives.
     */
    val showPlaceholder = mutableStateOf(true)

    var onPlaybackReady: ((Boolean) -> Unit)? = null

    init {
        val dataSourceFactory = OooOOOO.OooO0OO_2(context)
        val extractorsFactory = androidx.compose.foundation.text2.OooO00o_2(o000000.OooO0oo_2(), 15)
        val drmSessionLock = Any()
        val loadErrorHandlingPolicy = app.platform.OooO0OO_2(15)
        val mediaItem = Ooooo0o_2.OooO0O0("asset:///$assetName")
        // This throws if the item has no OooO0o value.
        val drmConfiguration = mediaItem.OooO0o!!.OooO0oO
        // A DRM manager is built only when the item carries a DRM configuration and OooO00o is at
        // least 18; otherwise the shared OooOOO_2.OooO00o is used.
        val drmManager: OooOOO_2 =
            if (drmConfiguration != null && o000O0O0.OooOooo_2.OooO00o >= 18) {
                synchronized(drmSessionLock) {
                    app.bufferpool.OooO00o_2.OooOOo(drmConfiguration)
                }
            } else {
                OooOOO_2.OooO00o
            }
        val mediaSource = o0000Oo0.OoooOoO(
            mediaItem,
            dataSourceFactory,
            extractorsFactory,
            drmManager,
            loadErrorHandlingPolicy,
            1048576
        )
        player.OooooOO(mediaSource)
        player.OoooOoO()
    }

    fun play() {
        logger.log { "play" }
        player.Oooooo(true)
    }

    override fun OooO0o0(playbackState: Int) {
        logger.log { "onPlaybackStateChanged: $playbackState" }
        // Any state other than 3 counts as not ready.
        val notReady = playbackState != 3
        // The placeholder is hidden only after a short delay once the player is ready.
        MainScope().launch {
            // A not-ready state shows the placeholder immediately, with no delay.
            if (!notReady) delay(500)
            showPlaceholder.value = notReady
            // The listener receives the new placeholder flag, where true means not ready.
            onPlaybackReady?.invoke(showPlaceholder.value)
        }
    }
}

package app.guide

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A guide video's state, as the agreement screen and the headset guide remember it. */
@RunWith(RobolectricTestRunner::class)
class AssetVideoAutoPlayTest {

    @Test
    fun theVideoPlaysOnItsOwnByDefault() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var state: AssetVideoState? = null
        screen.setContent { state = rememberAssetVideoViewState("guide_video.mp4") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(state!!.player.playWhenReady)
    }
}

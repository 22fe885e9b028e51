package app.guide

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.await
import start.resetComposeMainDispatcher

/** A guide video's state, as the agreement screen and the headset guide remember it. */
@RunWith(RobolectricTestRunner::class)
class AssetVideoAutoPlayTest {

    @Before
    fun freshDispatcher() {
        resetComposeMainDispatcher()
    }

    @Test
    fun theVideoPlaysOnItsOwnByDefault() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var state: AssetVideoState? = null
        screen.setContent { state = rememberAssetVideoViewState("guide_video.mp4") }
        await("the video to play") { state?.player?.playWhenReady?.takeIf { it } }
    }
}

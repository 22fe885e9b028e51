package io.belvinor.android.box.ui.drink

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws
import start.resetComposeMainDispatcher
import start.semanticsNodes

/**
 * The drink water setting screen opens as the explore page opens it (no stored widget yet) and the
 * user's pick of a daily goal of six cups becomes the view model's target.
 */
@RunWith(RobolectricTestRunner::class)
class DrinkSettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun goalPickedOnTheSettingScreen() {
        resetComposeMainDispatcher()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DrinkSettingActivity::class.java)
        val activity = Robolectric.buildActivity(DrinkSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        val six = semanticsNodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "6" }
        }
        generateSequence(six) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(6, activity.viewModel.sizeFlow.value)
    }
}

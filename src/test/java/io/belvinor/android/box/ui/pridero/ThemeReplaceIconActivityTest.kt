package io.belvinor.android.box.ui.pridero

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.desktop.theme.ThemeInstallViewModel
import app.pridero.ui.ThemeInstallIconItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.resetComposeMainDispatcher
import start.semanticsNodes
import java.time.Duration

/**
 * The replace-icon page edits the icon that the theme install page handed it.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeReplaceIconActivityTest {

    /** The page opened for an icon named "Mine" with a picked icon file, as the install page opens it. */
    private fun openPage(): Pair<ThemeReplaceIconActivity, ThemeInstallViewModel> {
        resetComposeMainDispatcher()
        val controller = Robolectric.buildActivity(ThemeReplaceIconActivity::class.java)
        val viewModel = controller.get().pickerLazy.value as ThemeInstallViewModel
        val item = ThemeInstallIconItem(id = "1", name = "Mine", imageFilePath = "/sdcard/icon.png")
        viewModel.installStep.value = listOf(item)
        viewModel.result.value = item
        return controller.setup().get() to viewModel
    }

    /** Taps the pencil beside the name; its field comes with the next frame. */
    private fun openNameField(view: View): SemanticsNode {
        await("the pencil") { semanticsNodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("edit") && SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        val clock = shadowOf(Looper.getMainLooper())
        return await("the name field") { clock.idleFor(Duration.ofMillis(100)); semanticsNodes(view).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Mine" } }
    }

    @Test
    fun pencilOpensTheNameField() {
        val (page, _) = openPage()
        assertEquals("Mine", openNameField(page.window.decorView).config[SemanticsProperties.EditableText].text)
    }
}

package io.belvinor.android.box.ui.pridero

import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import app.desktop.theme.ThemeInstallViewModel
import app.pridero.ui.FinishButtonContent
import app.pridero.ui.ThemeInstallIconItem
import app.selector.AppSelectorState
import com.bradalor.birth.R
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
import kotlin.math.abs

/**
 * The replace-icon page edits the icon that the theme install page handed it: its check mark hands the edited name
 * and icon back to the install page's list, as the finish text does with the name and icon path it is given.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeReplaceIconActivityTest {

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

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

    @Test
    fun checkMarkHandsBackTheEditedNameAndIcon() {
        val (page, viewModel) = openPage()
        val view = page.window.decorView
        // The restore button clears the icon.
        val restore = page.getString(R.string.theme_replace_icon_page_restore_default_icon)
        await("the restore button") { semanticsNodes(view, merged = true).first { restore in it.texts() && SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        openNameField(view).config[SemanticsActions.SetText].action!!(AnnotatedString("Renamed"))
        // The check mark is the title bar's right-most button.
        val title = page.getString(R.string.theme_replace_icon_page_title)
        val check = await("the check mark") {
            val nodes = semanticsNodes(view)
            val barY = nodes.first { title in it.texts() }.boundsInRoot.center.y
            nodes.filter { SemanticsActions.OnClick in it.config && abs(it.boundsInRoot.center.y - barY) < 1f }.maxBy { it.boundsInRoot.right }
        }
        check.config[SemanticsActions.OnClick].action!!()
        await("the edited icon") { viewModel.installStep.value.single().takeIf { page.isFinishing } }
        assertEquals("Renamed" to "", viewModel.installStep.value.single().let { it.name to it.imageFilePath })
    }

    @Test
    fun finishTextHandsBackTheEditedItem() {
        val page = Robolectric.buildActivity(ThemeReplaceIconActivity::class.java).setup().get()
        val item = ThemeInstallIconItem(id = "1", name = "Mine")
        var confirmed: ThemeInstallIconItem? = null
        page.setContent {
            FinishButtonContent(null, AppSelectorState(LazyListState()), item, { confirmed = it },
                remember { mutableStateOf(TextFieldValue("Renamed")) }, remember { mutableStateOf("/sdcard/icon.png") })
        }
        val finish = page.getString(R.string.text_finish)
        await("the finish text") { semanticsNodes(page.window.decorView, merged = true).first { finish in it.texts() && SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals("Renamed" to "/sdcard/icon.png", confirmed?.let { it.name to it.imageFilePath })
    }
}

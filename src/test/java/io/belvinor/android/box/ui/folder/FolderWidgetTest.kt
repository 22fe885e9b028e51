package io.belvinor.android.box.ui.folder

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.folder.coroutine.FolderWidgetViewModel
import app.selector.AppCoroutineBase
import app.widget.data.WidgetAppearance
import app.widget.fishwork.WidgetViewUpdater
import app.widget.store.WidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.widget.folder.Folder2x2Widget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.SystemInput
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws

/**
 * The folder widget as the setting page saves it: the installed apps go into its slots, each slot draws its own app's
 * icon (each saved as a file of its own) and a tap on a slot starts that app.
 */
@RunWith(RobolectricTestRunner::class)
class FolderWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var savedHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun setUp() {
        savedHandler = acceptAgreement(app)
    }

    @After
    fun tearDown() {
        awaitWidgetDraws()
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
    }

    @Test
    fun eachSlotShowsItsAppAndStartsIt() {
        SystemInput.install("com.example.atlas", "Atlas")
        // The app list is read once per process; an earlier test may have read it before the install.
        AppCoroutineBase.emptyList = emptyList<Any>()
        val viewModel = FolderWidgetViewModel(-1, ExploreItemData<ExploreItemDefaultEntry>("", "widget", "folder", "folder", "small"))
        await("the installed apps") { viewModel.shortcutsState.value.takeIf { it.size == 2 } }
        val id = onIo { viewModel.saveWidget() }
        val widget = Folder2x2Widget(app)
        val stored = onIo { widget.queryWidgetData(id)!! }
        val shown = onIo { widget.renderPreview(stored) }.apply(app, FrameLayout(app))

        val (atlas, box) = stored.shortcuts as List<FolderWidgetShortcutData>
        assertEquals(listOf("com.example.atlas", app.packageName), listOf(atlas.appPackage, box.appPackage))
        assertFalse(BitmapFactory.decodeFile(atlas.path).sameAs(BitmapFactory.decodeFile(box.path)))
        shown.findViewById<ImageView>(R.id.shortcut0).performClick()
        assertEquals("com.example.atlas", await("the started app") { shadowOf(app).nextStartedActivity }.component!!.packageName)
    }

    /**
     * A name confirmed in the page's name sheet is, trimmed, the name the saved widget's appearance holds, which
     * the placed widget shows under its folder.
     */
    @Test
    fun theConfirmedNameIsTheSavedWidgetsName() {
        val item = ExploreItemData<ExploreItemDefaultEntry>("", "widget", "folder", "folder", "small")
        val viewModel = FolderWidgetViewModel(-1, item)
        val appearance = WidgetViewModel(item, -1)
        await("the installed apps") { viewModel.shortcutsState.value.takeIf { it.isNotEmpty() } }
        var confirm: Any? = null
        WidgetViewUpdater({ action: Any -> confirm = action }, viewModel, 6, appearance).invoke("  Work  ")
        onIo { @Suppress("UNCHECKED_CAST") (confirm as suspend () -> Unit)() }
        shadowOf(Looper.getMainLooper()).idle()
        val id = onIo { viewModel.saveWidget().also { appearance.updateWidgetRecord(it) } }

        val stored = onIo { WidgetRepository.getInstance().db.widgetAppearanceDao().query("folder", id) as WidgetAppearance }
        assertEquals("Work", viewModel.titleState.value)
        assertEquals("Work", stored.widgetName)
    }

    private fun <T> onIo(block: suspend () -> T): T =
        GlobalScope.async(Dispatchers.IO) { block() }.let { job -> await("the widget's data") { job.getCompleted() } }
}

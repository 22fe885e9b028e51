package app.ui.components

import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import app.ui.base.BoxCompose
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.await
import start.resetComposeMainDispatcher
import start.shownTexts

/** The widget setting page in its titled form: the preview pager above the widget's name and setting rows. */
@RunWith(RobolectricTestRunner::class)
class WidgetSettingPagerTest {

    @Before
    fun freshDispatcher() {
        resetComposeMainDispatcher()
    }

    @Test
    fun pageShowsThePreviewOfTheFirstPicture() {
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val widget = ExploreItemData<ExploreItemDefaultEntry>("", "widget", "Exam day", "countdown", "small")
        page.setContent {
            BoxCompose(page) {
                WidgetSetting(Modifier, "small", rememberPagerState { 1 }, "Exam day", null, listOf(widget), false, true, false,
                    { Text("Exam day preview") }, {}, widget, {}, {}, {})
            }
        }
        await("the preview page") { "Exam day preview".takeIf { it in shownTexts(page.window.decorView) } }
    }
}

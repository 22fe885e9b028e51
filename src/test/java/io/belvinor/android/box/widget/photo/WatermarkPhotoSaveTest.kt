package io.belvinor.android.box.widget.photo

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.photo.setting.ImageSettingAction
import app.photo.setting.WatermarkPhotoFragment
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HomeScreenWidgets
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws

/**
 * The watermark photo page edits the photo row its "id" names (the widget's data id); a save there redraws the
 * watermark photo widget on the home screen that shows that row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeScreenWidgets::class])
class WatermarkPhotoSaveTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
    }

    @After
    fun reset() {
        awaitWidgetDraws()
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun savedWatermarkRedrawsTheWidgetShowingThatPhoto() {
        await("the watermark photo widget") { WidgetRegistry.findWidget("watermark-photo", "medium")?.takeIf { it.context === app } }
        val db = WidgetRepository.getInstance().db
        // The photo row's id (the widget's data id) differs from the app widget id.
        val dataId = 900
        db.watermarkPhotoDao().delete(WatermarkPhotoData(dataId))
        db.watermarkPhotoDao().insert(WatermarkPhotoData(dataId, "medium", "watermark-photo", "照片"))
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val id = manager.createWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2)
        val rows = WidgetRepository.getInstance().db.desktopWidgetDao()
        rows.deleteByAppWidgetId(id)
        rows.insert(WidgetFormState().apply { layoutColumn = id; type = "watermark-photo"; title = "medium"; sizeLevel = dataId })
        try {
            val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", WatermarkPhotoFragment::class.java).putExtra("id", dataId)
            val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
            // The user saves the watermark (the edit dialog's confirm).
            ImageSettingAction(page.fragment as WatermarkPhotoFragment, 0).invoke()
            await("the widget redrawn with its photo") { manager.getViewFor(id).findViewById<View>(R.id.tvWatermarkInfo) }
        } finally {
            rows.deleteByAppWidgetId(id)
        }
    }
}

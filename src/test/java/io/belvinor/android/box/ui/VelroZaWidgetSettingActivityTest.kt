package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.photo.setting.VelroZaSettingFragment
import app.widget.data.PhotoWidgetData
import com.bradalor.birth.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws

/**
 * Editing an audio-photo (VelroZa) widget: its setting screen shows the widget's stored title and
 * subtitle, marks the chosen audio as selected and draws the widget preview from that selection.
 */
@RunWith(RobolectricTestRunner::class)
class VelroZaWidgetSettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun settingScreenShowsTheStoredAudioPhotoWidget() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val dao = WidgetRepository.getInstance().db.photoWidgetDao()
        val photoId = dao.insert(
            PhotoWidgetData(
                family = "small", type = "audio-photo", name = "velroza",
                imagePaths = listOf(File(ctx.filesDir, "cover.png").path), audioPath = "audio-7",
                velroZaTitle = "Sunday", velroZaSubtitle = "by the sea"
            )
        ).toInt()
        try {
            val intent = Intent(ctx, VelroZaWidgetSettingActivity::class.java)
                .putExtra("widget_type", "audio-photo").putExtra("widget_family", "small").putExtra("id", photoId)
            val activity = Robolectric.buildActivity(VelroZaWidgetSettingActivity::class.java, intent).setup().get()
            val page = activity.supportFragmentManager.fragments.filterIsInstance<VelroZaSettingFragment>().single()
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                if (page.binding.titleText.text.isNotEmpty()) break
                Thread.sleep(100)
            }

            assertFalse(activity.isFinishing)
            assertEquals("Sunday", page.binding.titleText.text.toString())
            assertEquals("by the sea", page.binding.hintText.text.toString())
            assertEquals(ctx.getString(R.string.photo_widget_setting_audio_selected), page.binding.footerText.text.toString())
            // The preview is the widget drawn from the page's selection (its title over the photo).
            val previewTitle = { page.binding.containerTwo.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idle()
                if (previewTitle() == "Sunday") break
                Thread.sleep(100)
            }
            assertEquals("Sunday", previewTitle())
        } finally {
            dao.deleteById(photoId)
        }
    }
}

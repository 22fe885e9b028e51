package io.belvinor.android.box.widget.music

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppContextHolder
import app.data.repository.WidgetRepository
import app.music.detail.IpodMusicPlayDetailFragment
import app.widget.data.IpodMusicWidgetData
import com.bradalor.birth.R
import io.belvinor.android.box.ui.IpodMusicSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The iPod music widget's buttons control the playing app (play/pause, then next go out as media
 * keys), and its play-detail screen shows the style saved for that widget, also when it is saved anew.
 */
@RunWith(RobolectricTestRunner::class)
class IpodMusicControlTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun playAndNextButtonsSendMediaKeys() {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        audio.clearDispatchedMediaKeyEvents()
        // What the widget's ivPlay / ivNext pending intents deliver to the widget's provider.
        Common2x2WidgetProvider().onReceive(app, Intent("io.belvinor.android.box.widget.music.MUSIC_PLAY_CLICK"))
        Common2x2WidgetProvider().onReceive(app, Intent("io.belvinor.android.box.widget.music.ACTION_MUSIC_NEXT_CLICK"))

        val keys = audio.dispatchedMediaKeyEvents.map { it.action to it.keyCode }
        assertEquals(
            listOf(
                KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_NEXT
            ),
            keys
        )
    }

    @Test
    fun playDetailOpensInTheSavedStyle() {
        // The app sets its context holder on a background dispatcher right after start.
        for (i in 0 until 100) {
            if (runCatching { AppContextHolder.context }.isSuccess) break
            Thread.sleep(50)
        }
        val dao = WidgetRepository.getInstance().db.ipodMusicWidgetDao()
        val style = IpodMusicWidgetData(family = "medium", type = "ipod-music", name = "iPod", pattern = "LIGHT")
        val rowId = dao.insert(style).toInt()
        style.id = rowId
        try {
            val intent = Intent(app, IpodMusicSettingActivity::class.java)
                .putExtra("widget_type", "ipod-music").putExtra("widget_family", "medium").putExtra("id", rowId)
            val screen = Robolectric.buildActivity(IpodMusicSettingActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val detail = screen.fragment as IpodMusicPlayDetailFragment
            assertEquals("LIGHT", detail.themeInfo?.pattern)
            assertEquals(
                R.drawable.ill_ipod_music_detail_bg_light,
                shadowOf(detail.binding.rootLayout.background).createdFromResId
            )

            // The widget's edit screen saves another style: the open screen follows the stored row.
            style.pattern = "DARK"
            dao.update(style)
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (shadowOf(detail.binding.rootLayout.background).createdFromResId == R.drawable.ill_ipod_music_detail_bg_dark) break
                Thread.sleep(50)
            }
            assertEquals(
                R.drawable.ill_ipod_music_detail_bg_dark,
                shadowOf(detail.binding.rootLayout.background).createdFromResId
            )
        } finally {
            dao.delete(style)
        }
    }
}

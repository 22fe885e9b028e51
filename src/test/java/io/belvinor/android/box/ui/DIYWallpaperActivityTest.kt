package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.WebRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DIY wallpaper screen opens its web editor on the page it is started with. */
@RunWith(RobolectricTestRunner::class)
class DIYWallpaperActivityTest {

    @Test
    fun diyWallpaperLoadsTheEditorPage() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = "https://h5.backend.example/diy-wallpaper"
        val intent = Intent(ctx, DIYWallpaperActivity::class.java).putExtra("url", page).putExtra("index", 2)
        val activity = Robolectric.buildActivity(DIYWallpaperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val editor = activity.supportFragmentManager.fragments.filterIsInstance<WebRecordFragment>().single()
        assertFalse(activity.isFinishing)
        assertEquals(page, shadowOf(editor.binding.webView).lastLoadedUrl)
    }
}

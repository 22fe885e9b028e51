package io.belvinor.android.box.ui.pridero

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.birth.util.themeDetail
import io.belvinor.android.box.data.DesktopThemeDetailData
import io.belvinor.android.box.data.DesktopThemeDetailIconData
import io.belvinor.android.box.data.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The theme install screen lists the theme's icons that match an installed app (by package),
 * under the installed app's label; icons of apps that are not installed are left out.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeInstallActivityTest {

    @Test
    fun themeInstallListsIconsOfInstalledApps() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val label = ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        themeDetail = DesktopThemeDetailData(
            "t1", "Theme", "", "", "", User(),
            listOf(
                DesktopThemeDetailIconData(packageName = ctx.packageName, icon = "", label = "Mine", id = "1"),
                DesktopThemeDetailIconData(packageName = "com.example.absent", icon = "", label = "Absent", id = "2")
            )
        )

        val activity = Robolectric.buildActivity(ThemeInstallActivity::class.java).setup().get()
        val items = activity.viewModelLazy.value.installStep
        for (i in 0 until 50) {
            if (items.value.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        assertEquals(listOf(ctx.packageName to label), items.value.map { it.id to it.name })
    }
}

package io.belvinor.android.box.ui.utils

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.semanticsNodes

/**
 * The permission screen lists the permissions the app needs, each row opening the system page
 * where the user grants it.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionSettingActivityTest {

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun listsThePermissionsAndOpensTheirSettings() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PermissionSettingActivity::class.java)
            .putExtra("type", "type_necessity")
        val screen = Robolectric.buildActivity(PermissionSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(screen.window.decorView, merged = true)
        val shown = nodes.flatMap { it.texts() }
        listOf(
            R.string.permission_setting_necessity_title,
            R.string.permission_setting_accessibility_title,
            R.string.permission_setting_alert_window_title
        ).forEach { assertTrue(screen.getString(it) + " in " + shown, shown.contains(screen.getString(it))) }

        val accessibility = nodes.first {
            it.texts().contains(screen.getString(R.string.permission_setting_accessibility_title)) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        accessibility.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }
}

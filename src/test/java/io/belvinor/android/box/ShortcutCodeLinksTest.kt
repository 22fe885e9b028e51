package io.belvinor.android.box

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.ui.TranslucentActivity
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The code links the shortcut widgets open (ifbirth://page.box/healthCode, payCode, scanCode, routeCode,
 * vehicleCode, through TranslucentActivity as the widgets' taps do) start their target with the user's
 * default choices: the health-code setting when no code is picked, Alipay's pay, route and ride codes,
 * and WeChat's scanner.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutCodeLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val clock = shadowOf(Looper.getMainLooper())

    @Test
    fun codeLinksStartTheirTargets() {
        // WeChat is installed, so its launcher can be found for the scanner.
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(app.packageManager).addActivityIfNotPresent(wechat)
        shadowOf(app.packageManager).addIntentFilterForActivity(wechat,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val expected = mapOf<String, (Intent) -> Boolean>(
            "healthCode" to { it.component?.className == NucleicAcidActivity::class.java.name &&
                it.getBooleanExtra("widget_health_code_setting", false) },
            "payCode" to { it.dataString == "alipays://platformapi/startapp?appId=20000056" },
            "scanCode" to { it.`package` == "com.tencent.mm" || it.component?.packageName == "com.tencent.mm" },
            "routeCode" to { it.dataString.orEmpty().contains("appId=2021001123608001") },
            "vehicleCode" to { it.dataString.orEmpty().contains("appId=200011235") },
        )
        for ((route, isTarget) in expected) {
            clock.idleFor(Duration.ofSeconds(2))
            Robolectric.buildActivity(TranslucentActivity::class.java,
                Intent(app, TranslucentActivity::class.java).putExtra("url", "ifbirth://page.box/$route")).setup()
            clock.idleFor(Duration.ofSeconds(1))
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertTrue("$route started $started", started.any(isTarget))
        }
    }
}

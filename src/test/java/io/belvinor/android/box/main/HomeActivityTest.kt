package io.belvinor.android.box.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.MaterialSearchActivity
import io.belvinor.android.box.ui.MySubscribeWidgetActivity
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInitializer
import app.lanvino.PreferenceKeys
import app.settings.AdvancedSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * HomeActivity hosts HomeFragment with its tabs (main, explore, settings) and opens the
 * ifbirth://page.box links it is started with through MainApplication's route table.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /** The user has accepted the agreement, which starts the app's SDKs and network clients. */
    @Before
    fun agree() {
        PreferenceKeys.appAgreement.write(true)
        AppInitializer.initialize(ApplicationProvider.getApplicationContext())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeShowsItsTabs() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()

        val shown = texts(home.window.decorView)
        listOf(R.string.tab_name_main, R.string.tab_name_explore, R.string.tab_name_setting).forEach {
            assertTrue(home.getString(it) + " in " + shown, shown.contains(home.getString(it)))
        }
    }

    private fun opened(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
        var next = shadowOf(home).nextStartedActivity
        while (next != null && next.component?.className == HomeActivity::class.java.name) next = shadowOf(home).nextStartedActivity
        return next ?: throw AssertionError("no screen opened for $link")
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val advanced = opened("ifbirth://page.box/advancedSetting")
        assertEquals(FragHubActivity::class.java.name, advanced.component?.className)
        assertEquals(AdvancedSettingsFragment::class.java, advanced.getSerializableExtra("fragment_hub"))

        val search = opened("ifbirth://page.box/search?keyword=cat")
        assertEquals(MaterialSearchActivity::class.java.name, search.component?.className)
        assertEquals("cat", search.getStringExtra("keyword"))

        val subscribe = opened("ifbirth://page.box/startMySubscribe")
        assertEquals(MySubscribeWidgetActivity::class.java.name, subscribe.component?.className)
    }
}

package io.belvinor.android.box.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInitializer
import app.client.ApiClient
import app.headers.HttpClients
import app.birth.action.ExploreRepository
import app.home.ExploreFragment
import app.home.HomeFragment
import app.home.HomeTabFragment
import app.lanvino.PreferenceKeys
import com.bradalor.birth.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import java.io.File
import java.time.Duration
import org.json.JSONObject

/**
 * After the agreement, HomeActivity hosts HomeFragment with its tabs (main, explore, settings); the explore
 * tab lists what the backend (the stand-in in stubs/server) answers.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * The user has accepted the agreement: the app then runs its post-agreement setup
     * (AppInitializer.initCoreSdks), as AgreementActivity does.
     * That setup starts the analytics SDK, which installs a default uncaught-exception handler that
     * ends the whole process (exit code 10) when there was none before; the signing-certificate
     * check threads die under Robolectric (no signingInfo), so the JVM's previous handler takes
     * their deaths alone (start/Agree.kt) and is put back in @After.
     */
    @Before
    fun agree() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun reset() {
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeShowsItsTabs() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = texts(home.window.decorView)
        listOf(R.string.tab_name_main, R.string.tab_name_explore, R.string.tab_name_setting).forEach {
            assertTrue(home.getString(it) + " in " + shown, shown.contains(home.getString(it)))
        }
        // The main tab's own tabs reach its indicator, and its first page is drawn (its tab list loads off the main thread).
        await(home.getString(R.string.birth_tab_name)) { texts(home.window.decorView).contains(home.getString(R.string.birth_tab_name)).takeIf { it } }
    }

    /** Home opens on the main tab shown as selected: its animation, not its still icon. */
    @Test
    fun homeOpensOnTheMainTabSelected() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val tabs = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        assertEquals(View.VISIBLE, tabs.magicIndicatorViewHolder!!.secondChild.visibility)
    }

    /** The main tab's own tabs (the first four always exist) show their row. */
    @Test
    fun mainTabShowsItsTabRow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await(home.getString(R.string.birth_tab_name)) { texts(home.window.decorView).contains(home.getString(R.string.birth_tab_name)).takeIf { it } }

        val main = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<HomeTabFragment>().first()
        assertEquals(View.VISIBLE, main.requireBinding().tabRow.visibility)
    }

    /**
     * Back from the explore tab to the main tab: the main tab resumes (its tab list is handed to its pager again)
     * before its page is back in the window, and its first page is drawn again.
     */
    @Test
    fun mainTabComesBackAfterExplore() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        val tabs = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

        tabs.tabSquare.select()
        looper.idleFor(Duration.ofSeconds(1))
        tabs.tabMain.select()
        looper.idleFor(Duration.ofSeconds(1))

        val shown = texts(home.window.decorView)
        assertTrue(home.getString(R.string.birth_tab_name) + " in " + shown, shown.contains(home.getString(R.string.birth_tab_name)))
    }

    /** Home's start loads the catalogue that pages look their widget up in (the cat-weather page's item), with no visit to Explore. */
    @Test
    fun homeLoadsTheCatalogue() {
        val saved = BackendServer.pointAppAt(ApplicationProvider.getApplicationContext())
        ApiClient.clearCache()
        ExploreRepository.getInstance().classifies = null
        try {
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            await("the catalogue's weather item") { ExploreRepository.getInstance().findItem("weather", "medium", "") }
        } finally {
            ApiClient.clearCache()
            saved?.let { ApiClient.defaultClient.clientConfig = it }
        }
    }

    /** A widget's tap hands home its tab (`home_main_tab_type`, passed on by AgreementActivity): home opens on that tab, not on Life. */
    @Test
    fun tabTypeOpensItsTab() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
            .putExtra("home_main_tab_type", "home_main_tab_type_charging_animation")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val main = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<HomeTabFragment>().first()
        assertEquals(1, main.requireBinding().viewPager.currentItem)
    }

}

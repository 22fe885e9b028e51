package io.belvinor.android.box.standby

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.standby.StandbyExploreViewModel
import app.standby.StandbyPresentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await
import start.shownTexts

/**
 * A standby slot's widget chooser loads the standby widgets the backend serves, shows them under their
 * category tabs, and the chosen one is put into that slot.
 */
@RunWith(RobolectricTestRunner::class)
class StandbyExploreActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
    }

    @After
    fun reset() {
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun chooserLoadsTheStandbyWidgetsAndPutsTheChosenOneInTheSlot() {
        val intent = Intent(app, StandbyExploreActivity::class.java).putExtra("STAND_BY_ID", StandbyId.left)
        val activity = Robolectric.buildActivity(StandbyExploreActivity::class.java, intent).setup().get()
        val texts = await("the standby widgets") {
            shownTexts(activity.window.decorView).takeIf { "Flip clock" in it }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Clock", "Calendar", "Media", "Charging")))

        val viewModel = ViewModelProvider(activity)[StandbyExploreViewModel::class.java]
        val flipClock = viewModel.items.value.first { it.widgetType == "flip-time-dark" }
        runBlocking { viewModel.addWidget(activity, flipClock, true) }
        assertTrue(runBlocking(Dispatchers.IO) { StandbyPresentRepo.hasPresentData("flip-time-dark") })
    }
}

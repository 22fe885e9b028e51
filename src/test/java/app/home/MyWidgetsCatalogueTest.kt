package app.home

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget.dao.MyLocalWidgetDaoImpl
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await

/**
 * A system-info widget added straight from its setting page (no catalogue item handed on) is named in
 * My widgets by the explore catalogue's item of its kind, as a widget from a catalogue-opened page is.
 */
@RunWith(RobolectricTestRunner::class)
class MyWidgetsCatalogueTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    private fun View.findText(text: String): TextView? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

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
    fun systemInfoWidgetFromItsPageIsNamedInMyWidgets() {
        val explore = ExploreRepository.getInstance()
        explore.refresh()
        await("the catalogue") { explore.classifies?.takeIf { it.isNotEmpty() } }

        val page = Robolectric.buildActivity(SystemInfoWidgetSettingActivity::class.java).setup().get()
        val id = runBlocking { page.saveWidget(page.viewModel) }
        // My widgets numbers the row by its own id, not the system-info row's: an earlier test in this JVM that
        // added and removed a row of My widgets leaves its ids ahead.
        val row = (WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl).findByTypeAndDataId(id, page.widgetData!!.widgetType)!!

        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", MyWidgetsFragment::class.java)
        val hub = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        await("the widget's named row") { hub.window.decorView.findText("System info ${row.id}") }
    }
}

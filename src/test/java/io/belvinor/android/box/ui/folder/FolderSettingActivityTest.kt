package io.belvinor.android.box.ui.folder

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await

/**
 * The folder widget's setting page, opened for the catalogue's small folder, stays open and builds its
 * folder and widget view models from that item (it crashed creating them).
 */
@RunWith(RobolectricTestRunner::class)
class FolderSettingActivityTest {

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
    fun pageOpensWithTheCataloguesFolder() {
        ExploreRepository.getInstance().refresh()
        await("the explore catalogue") { ExploreRepository.getInstance().classifies?.takeIf { c -> c.any { it.items.orEmpty().any { i -> i.widgetType == "folder" } } } }

        val page = Robolectric.buildActivity(FolderSettingActivity::class.java).setup().get()

        assertFalse(page.isFinishing)
        assertEquals("folder", page.viewModel.widgetData.widgetType)
    }
}

package app.explore.search

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.ui.material.SearchViewModel
import io.belvinor.android.box.ui.MaterialSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await
import start.semanticsNodes

/**
 * The search page that the explore header's search box opens: a word typed into its search bar and sent with the
 * keyboard's search key is searched, so the stand-in's matches for "daily" fill the page's results.
 */
@RunWith(RobolectricTestRunner::class)
class SearchBarTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
    }

    @After
    fun reset() {
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun searchKeySearchesTheTypedWord() {
        val page = Robolectric.buildActivity(MaterialSearchActivity::class.java).setup().get()
        val bar = await("the search bar") {
            semanticsNodes(page.window.decorView).first { SemanticsActions.OnImeAction in it.config }
        }
        bar.config[SemanticsActions.SetText].action!!(AnnotatedString("daily"))
        bar.config[SemanticsActions.OnImeAction].action!!()
        val search = ViewModelProvider(page)[SearchViewModel::class.java]
        try {
            await("the results") { search.results.map { it.item.name }.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Daily sentence", "Daily mood"), search.results.map { it.item.name })
        } finally {
            search.clearHistory()
        }
    }
}

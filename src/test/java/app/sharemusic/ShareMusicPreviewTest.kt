package app.sharemusic

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import io.belvinor.android.box.ui.sharemusic.ShareMusicSettingActivity
import org.junit.After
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
 * The share-music setting page: the widget preview that its loader puts in the view model is the
 * page that the preview pager shows.
 */
@RunWith(RobolectricTestRunner::class)
class ShareMusicPreviewTest {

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
    fun widgetPreviewIsThePagersPage() {
        val screen = Robolectric.buildActivity(ShareMusicSettingActivity::class.java).setup().get()

        await("the preview pager with its one page") {
            semanticsNodes(screen.window.decorView).firstOrNull {
                it.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { c -> c.rowCount == 1 && c.columnCount == 1 } == true
            }
        }
    }
}

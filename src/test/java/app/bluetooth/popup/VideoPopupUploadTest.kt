package app.bluetooth.popup

import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.DialogDismissAction
import app.bluetooth.ui.ContributeSuccessAction
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.TestVideo
import start.acceptAgreement
import start.await
import start.signIn
import java.io.File
import java.security.MessageDigest

/**
 * A video popup's contribution (the publish step of the Bluetooth popup upload page) uploads the video as media and
 * publishes it to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPopupUploadTest {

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
        AppSettings.putSetting("key_user_wechat_is_login", false)
        AppSettings.putSetting("key_user_phone_is_login", false)
        UserManager.getInstance().setUser(null)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun videoPopupIsPublishedWithItsVideo() {
        signIn()
        val clip = File(app.filesDir, "popup-clip.mp4").also { TestVideo.make(it) }
        val viewModel = VideoUploadViewModel()
        viewModel.setVideoPath(clip.path)
        val title = "popup video " + (1000..9999).random()
        viewModel.config = viewModel.config.copy(title = title)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = AlertDialog.Builder(page).create()
        var published = false
        val job = CoroutineScope(Dispatchers.IO).async {
            UploadAndSubmitJob(viewModel, DialogDismissAction(dialog, 0), "funny", ContributeSuccessAction(page, dialog, { published = true }, 0))
                .uploadAndSubmit()
        }
        await("the upload and publish") { job.takeIf { it.isCompleted } }
        assertTrue("the popup was not published", published)
        val shares = JSONObject(BackendServer.storeFile.readText()).getJSONObject("shares")
        val share = shares.keys().asSequence().map { shares.getJSONObject(it) }.single { it.getString("title") == title }
        // The storage keeps each upload under the SHA-1 of its bytes: the clip itself, as it is.
        val clipKey = MessageDigest.getInstance("SHA-1").digest(clip.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(BackendServer.url + "/files/" + clipKey, share.getJSONObject("video").getString("url"))
    }
}

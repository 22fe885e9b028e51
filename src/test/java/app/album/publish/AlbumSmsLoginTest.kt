package app.album.publish

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInitializer
import app.client.ApiClient
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import io.belvinor.android.box.base.FragHubActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import java.time.Duration

/**
 * SMS login on the album login page against the backend stand-in: the user types a phone number, asks for a
 * code, types the code the server sent and logs in; a new account is taken to its profile page.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumSmsLoginTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The user has accepted the agreement, which starts the app's network clients. */
    @Before
    fun agree() {
        PreferenceKeys.appAgreement.write(true)
        AppInitializer.initialize(app)
    }

    /** Runs the main looper until [done] gives a value (network answers arrive on other threads). */
    private fun <T> await(what: String, done: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun sentCode(phone: String): String? = runCatching {
        JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
    }.getOrNull()

    @Test
    fun smsCodeLoginOfANewAccountOpensItsProfilePage() {
        BackendServer.start()
        // HttpClients.init runs once per process, so the client is pointed at the stand-in here and put back after.
        val saved = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
        try {
            val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumLoginFragment::class.java)
            val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
            val form = page.supportFragmentManager.fragments.filterIsInstance<AlbumLoginFragment>().single().binding
            val phone = "139" + (10_000_000..99_999_999).random()
            val clock = shadowOf(Looper.getMainLooper())

            form.accountEdit.setText(phone)
            clock.idleFor(Duration.ofSeconds(2))
            form.titleText.performClick()
            val code = await("the SMS code") { sentCode(phone) }

            form.passwordEdit.setText(code)
            clock.idleFor(Duration.ofSeconds(2))
            form.forgotText.performClick()
            val next = await("the next page") { shadowOf(page).nextStartedActivity }

            assertEquals(FragHubActivity::class.java.name, next.component?.className)
            assertEquals(AlbumFriendsFragment::class.java, next.getSerializableExtra("fragment_hub"))
            assertTrue(page.isFinishing)
            assertTrue(ApiClient.getCredentials().token.isNotEmpty())
        } finally {
            ApiClient.defaultClient.clientConfig = saved
        }
    }
}

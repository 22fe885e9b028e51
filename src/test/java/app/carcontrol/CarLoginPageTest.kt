package app.carcontrol

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.base.FragHubActivity
import app.accessibility.ActionRunner
import app.client.ApiClient
import app.headers.HttpClients
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.await

/**
 * Car info: the car pages are hosted by the app's fragment hub, as the car widget's setting and the
 * car control card open them; the login page asks for the car maker's account.
 */
@RunWith(RobolectricTestRunner::class)
class CarLoginPageTest {

    @Test
    fun carLoginPageAsksForTheMakersAccount() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragHubActivity::class.java)
            .putExtra("fragment_hub", CarLoginFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val login = page.fragment as CarLoginFragment
        assertTrue(login.isAdded)
        assertEquals("请输入【吉利Gnetlink】账号", login.binding.phoneEdit.hint.toString())
        assertEquals("领克", login.binding.hintText1.text.toString())
    }

    @Test
    fun aRejectedLynkcoLoginIsNotTakenAsLoggedIn() = withRefusedLogins { login ->
        login.loadCarInfo(login.binding, ActionRunner(28, login.binding, login))
        assertEquals("登录失败，请重试", await("the Lynk & Co login's answer") { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun theFawvwLoginSendsTheAccountAndItsRefusalIsShown() = withRefusedLogins { login ->
        login.loginFawvw(login.binding, ActionRunner(28, login.binding, login))
        assertEquals("账号或密码错误", await("the FAW-VW login's answer") { ShadowToast.getTextOfLatestToast() })
    }

    /** The login page with an account typed in, while the makers' servers register the FAW-VW client and refuse both logins. */
    private fun withRefusedLogins(test: (CarLoginFragment) -> Unit) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragHubActivity::class.java)
            .putExtra("fragment_hub", CarLoginFragment::class.java)
        val login = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get().fragment as CarLoginFragment
        login.binding.phoneEdit.setText("13912345678")
        login.binding.nameEdit.setText("wrong")
        val former = runCatching { ApiClient.defaultClient.clientConfig }.getOrNull()
        val config = HttpClients.createClientConfig(login.requireContext())
        config.okHttpClient = config.okHttpClient.newBuilder().addInterceptor { chain ->
            val url = chain.request().url.toString()
            val body = when {
                "register" in url -> "{\"client_id\":\"c1\"}"
                "faw-vw" in url -> "{\"returnStatus\":\"FAILED\",\"errorMessage\":\"账号或密码错误\"}"
                else -> "{\"isSuccess\":false}"
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        ApiClient.defaultClient.clientConfig = config
        try {
            test(login)
        } finally {
            former?.let { ApiClient.defaultClient.clientConfig = it }
        }
    }
}

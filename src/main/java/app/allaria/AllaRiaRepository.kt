package app.allaria

import app.client.ApiClient
import io.belvinor.android.box.data.GenshinAllaRia
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext

/**
 * The game's real-time note of one role, read through the app's own HTTP client (ApiClient's GET)
 * with the cookie the login page stored. The game service answers {retcode, message, data}:
 * retcode 0 carries the note, 10001 means the cookie's login is no longer valid, any other code
 * comes with a message to show. A request that does not get through (no network, service not
 * reachable, unreadable answer) reports a failure and the widget keeps its exception view.
 */
class AllaRiaRepository {

    suspend fun fetchAllaRia(
        cookie: String?,
        role: Pair<String, String>,
        onAllaRia: (GenshinAllaRia) -> Unit,
        onLogin: () -> Unit,
        onTip: (String) -> Unit,
        onFail: () -> Unit,
        fromInternational: Boolean
    ) {
        val response = try {
            withContext(Dispatchers.IO) {
                ApiClient.getRequestOf(if (fromInternational) URL_OS else URL_CN, AllaRiaResponse::class)
                    .addHeader("Cookie", cookie.orEmpty())
                    .addParam(role.first, "role_id")
                    .addParam(role.second, "server")
                    .asFlow()
                    .awaitFirst()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        val data = response?.data
        when {
            response == null -> onFail()
            response.retcode == 0 && data != null -> onAllaRia(data)
            response.retcode == RETCODE_LOGIN -> onLogin()
            else -> onTip(response.message.orEmpty())
        }
    }

    /** The service's answer envelope. */
    class AllaRiaResponse(
        val retcode: Int = -1,
        val message: String? = null,
        val data: GenshinAllaRia? = null
    )

    companion object {
        // The game's record service, for mainland and international accounts (placeholder hosts: the
        // app's host setting, app.backend.url, sends them to the stand-in in stubs/server).
        const val URL_CN = "https://game-record.example/game_record/app/genshin/api/dailyNote"
        const val URL_OS = "https://game-record-os.example/game_record/genshin/api/dailyNote"
        const val RETCODE_LOGIN = 10001
    }
}

package start

import app.user.UserManager
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * `friend:<phone>` another user signs up with the backend stand-in from that phone (SMS code, login) and asks the
 * app's signed-in user to be friends; `friend:<phone>=<song>/<artist>` that user shares a song (its cover the
 * stand-in's placeholder picture). The requests go straight to the stand-in's API, as that phone's app sends them: to
 * the one the app uses (app.backend.url; the sandbox's own BackendServer object would start another).
 */
object Friend {
    private val url get() = System.getProperty("app.backend.url")
    private val tokens = mutableMapOf<String, String>()

    fun act(phone: String, share: String) {
        val token = tokens.getOrPut(phone) { signUp(phone) }
        if (share.isEmpty()) call("/v1/friends/apply", token, JSONObject().put("userId", UserManager.getInstance().user!!.id))
        else call("/v1/widgets/share-music/share", token, JSONObject().put("song", share.substringBefore('/'))
            .put("artist", share.substringAfter('/', "")).put("cover", url + "/static/placeholder.png"))
    }

    private fun signUp(phone: String): String {
        call("/v1/auth/sms/sendVerifyCode", null, JSONObject().put("phoneNumber", phone).put("areaCode", "86"))
        val code = JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
        return call("/v1/auth/sms/loginOrSignup", null, JSONObject().put("phoneNumber", phone).put("verifyCode", code)).getString("token")
    }

    private fun call(path: String, token: String?, body: JSONObject): JSONObject {
        val http = URL(url + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("x-app-access-token", it) }
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(http.inputStream.bufferedReader().readText())
    }
}

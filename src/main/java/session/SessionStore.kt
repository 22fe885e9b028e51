package session

import android.content.Context
import android.content.SharedPreferences
import auth.token.IfToken
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The sign-in tokens of one request client, cached in memory and kept in the client's own
 * preferences file ("token_prefs_" + clientKey), so tokens of different clients never mix.
 * TokenRefreshInterceptor writes the tokens it receives; ApiClient reads and clears them.
 */
class SessionStore(context: Context, clientKey: String, token: IfToken) {

    // The header names IfToken carries (its toString names them); they are also the cache keys.
    val accessTokenKey: String = "x-jike-access-token"
    val refreshTokenKey: String = "x-jike-refresh-token"

    val prefs: SharedPreferences =
        context.getSharedPreferences("token_prefs_$clientKey", Context.MODE_PRIVATE)

    val prefsFile: File = File(context.applicationInfo.dataDir, "shared_prefs/token_prefs_$clientKey.xml")

    val tokens = ConcurrentHashMap<String, String>()

    init {
        // A missing stored value becomes "", which the readers treat as no token.
        tokens[accessTokenKey] = prefs.getString(accessTokenKey, "") ?: ""
        tokens[refreshTokenKey] = prefs.getString(refreshTokenKey, "") ?: ""
    }
}

/*
 * Lazy log message whose kind decides what invoking it returns or does. Kinds 0 and 1 return the
 * description as is, and kinds 2 to 6 build labelled text. The token kinds store the description
 * through PushManager2.putPref, report it through PushManager2.onRegistered and return Unit. Every
 * invocation repeats those calls, so a sink that evaluates the message twice triggers them twice.
 */
package app.bundle

import core.lifecycle.PushManager2

internal class LogMessage(val description: String?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        ERROR -> {
            description
        }
        MESSAGE -> {
            description
        }
        TOKEN_CACHE_INIT -> {
            "token cache init: $description"
        }
        ACCESS_TOKEN -> {
            "access: $description"
        }
        REFRESH_TOKEN -> {
            "refresh: $description"
        }
        // The message is whatever appendTextThenEnd returns when given a space, the description
        // and this builder.
        ACCESS_TOKEN_UPDATING -> {
            val builder = StringBuilder("access token updating: ")
            androidx.compose.animation.core.OooO0O0_2.appendTextThenEnd(' ', description, builder)
        }
        REFRESH_TOKEN_UPDATING -> {
            val builder = StringBuilder("refresh token updating: ")
            androidx.compose.animation.core.OooO0O0_2.appendTextThenEnd(' ', description, builder)
        }
        HUAWEI_TOKEN_FETCHED -> {
            // A null description is stored and reported as an empty string. Kinds 7 and 8 both use
            // the reg_id_huawei key and the HMS label.
            PushManager2.putPref("reg_id_huawei", description.orEmpty())
            PushManager2.onRegistered("HMS", description.orEmpty())
            Unit
        }
        HUAWEI2_TOKEN_FETCHED -> {
            PushManager2.putPref("reg_id_huawei", description.orEmpty())
            PushManager2.onRegistered("HMS", description.orEmpty())
            Unit
        }
        JIGUANG_TOKEN_FETCHED -> {
            PushManager2.putPref("reg_id_jiguang", description.orEmpty())
            PushManager2.onRegistered("JPUSH", description.orEmpty())
            Unit
        }
        MEIZU_TOKEN_FETCHED -> {
            PushManager2.putPref("reg_id_meizu", description.orEmpty())
            PushManager2.onRegistered("FLYME", description.orEmpty())
            Unit
        }
        OPPO_TOKEN_FETCHED -> {
            PushManager2.putPref("reg_id_oppo", description.orEmpty())
            PushManager2.onRegistered("OPPO", description.orEmpty())
            Unit
        }
        XIAOMI_TOKEN_FETCHED -> {
            PushManager2.putPref("reg_id_xiaomi", description.orEmpty())
            PushManager2.onRegistered("XIAOMI", description.orEmpty())
            Unit
        }
        else -> {
            PushManager2.putPref("reg_id_vivo", description.orEmpty())
            PushManager2.onRegistered("VIVO2", description.orEmpty())
            Unit
        }
    }

    companion object {
        const val ERROR = 0
        const val MESSAGE = 1
        const val TOKEN_CACHE_INIT = 2
        const val ACCESS_TOKEN = 3
        const val REFRESH_TOKEN = 4
        const val ACCESS_TOKEN_UPDATING = 5
        const val REFRESH_TOKEN_UPDATING = 6
        const val HUAWEI_TOKEN_FETCHED = 7
        const val HUAWEI2_TOKEN_FETCHED = 8
        const val JIGUANG_TOKEN_FETCHED = 9
        const val MEIZU_TOKEN_FETCHED = 10
        const val OPPO_TOKEN_FETCHED = 11
        const val XIAOMI_TOKEN_FETCHED = 12
        const val VIVO_TOKEN_FETCHED = 13
    }
}

/*
 * Holds the fields of a push message with a default notification channel, and turns the sound name
 * into a raw resource URI.
 */
package io.belvinor.android.push.core.domain

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.Keep

@Keep
open class BasePushMessage {
    var title: String? = null
    var body: String? = null
    var image: String? = null
    var sound: String? = null
    var link: String? = null
    var taskId: String? = null
    var channelId: String = "default"
    var channelName: String = "默认"
    fun soundUri(context: Context): Uri? {
        if (sound.isNullOrEmpty()) return null
        // getIdentifier gives 0 when no raw resource has this name, so an empty sound and an
        // unknown sound both return null.
        val resId = context.resources.getIdentifier(sound, "raw", context.packageName)
        return if (resId != 0) {
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
        } else {
            null
        }
    }
}

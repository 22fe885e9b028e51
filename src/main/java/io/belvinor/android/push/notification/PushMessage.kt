package io.belvinor.android.push.notification

import androidx.annotation.Keep
import io.belvinor.android.push.core.domain.BasePushMessage

/**
 * A push as the vendors deliver it (JSON): the common fields plus how to show it.
 */
@Keep
class PushMessage : BasePushMessage() {
    var extra: Extra? = null
}

package io.belvinor.android.looker

import io.sentry.protocol.User

/**
 * The user crash reports are filed under.
 */
class UserInfo(val id: String) {

  fun toUser(): User = User().also { it.id = id }
}

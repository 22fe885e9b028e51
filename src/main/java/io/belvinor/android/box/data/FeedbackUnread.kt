/*
 * Carries a single unread count, which has no default and must be supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class FeedbackUnread(
    val unreadCount: Int
)

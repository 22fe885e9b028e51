package app.ui.distance

import io.belvinor.android.box.data.User

/**
 * The section a friend is listed under in the shared-friends list: the upper-cased first letter of
 * the nickname, or "#" when the nickname is empty or does not start with a Latin letter.
 */
val User.defaultInsertAtKey: String
    get() {
        val first = nickname.trim().firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }

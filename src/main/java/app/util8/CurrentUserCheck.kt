package app.util8

import app.user.UserManager
import io.belvinor.android.box.data.User

/** Whether [user] is the signed-in user (same id as the user UserManager holds). */
fun AppUtils.isCurrentUser(user: User): Boolean {
    val current = UserManager.getInstance().user
    return current != null && current.id == user.id
}

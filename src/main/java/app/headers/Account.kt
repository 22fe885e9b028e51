package app.headers

import app.user.UserManager

/**
 * The signed-in account as the delivery page of [ActionHandler] reads it: [store] holds the user
 * (UserManager, which reads the stored user when it is first made), [userId] the stored user id.
 */
internal object Account {
    val store: Store = Store

    fun userId(): String = UserManager.getUserId()

    object Store {
        /** Makes sure the one UserManager, and with it the stored user, is loaded. */
        fun ensureLoaded() {
            UserManager.getInstance()
        }
    }
}

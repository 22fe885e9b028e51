package account

import app.user.UserManager

/**
 * The signed-in account as the delivery order query (WidgetUtil.createDeliveryRequest) reads it: the
 * same user store the delivery page of app.headers.ActionHandler reads through Account.
 */
class AccountManager private constructor() {

    /** Makes sure the one UserManager, and with it the stored user, is loaded before the id is read. */
    fun refresh() {
        UserManager.getInstance()
    }

    companion object {
        @JvmStatic
        val instance: AccountManager by lazy { AccountManager() }

        /** The stored user id; empty when none is stored. */
        @JvmStatic
        fun getUserId(): String = UserManager.getUserId()
    }
}

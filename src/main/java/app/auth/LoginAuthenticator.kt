package app.auth

import androidx.fragment.app.FragmentActivity
import app.login.LoginTask

/**
 * A sign-in channel (QQ, WeChat): starts its login from [activity] and reports to [callback].
 */
interface LoginAuthenticator {
    fun login(activity: FragmentActivity, callback: LoginTask)
}

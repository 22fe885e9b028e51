/*
 * Function object that fetchUser calls with the fetched User. Every kind hands the user to the
 * manager's setUser. A kind other than 0 does only that.
 */
package app.user

import io.belvinor.android.box.data.User

class UserCallback(private val manager: UserManager, private val kind: Int) : (User) -> Unit {
    override fun invoke(user: User) {
        when (kind) {
            // Kind 0 also notifies the user observer and resyncs the push token
            0 -> {
                // UserLiveData.instance is created here on first use if nothing else has set it.
                var observer = UserLiveData.instance
                if (observer == null) {
                    observer = UserLiveData()
                    UserLiveData.instance = observer
                }
                observer.update(user)
                manager.setUser(user)
                manager.syncUserData()
            }

            else -> manager.setUser(user)
        }
    }
}

package app.user

import androidx.lifecycle.LiveData
import io.belvinor.android.box.data.User

/**
 * The signed-in user as observable data; null after logout. Shared through [instance], which the
 * observers create on first use.
 */
class UserLiveData : LiveData<User?>() {

    // Login and logout may run off the main thread, so the value is posted.
    fun update(user: User?) {
        postValue(user)
    }

    companion object {
        @JvmStatic
        var instance: UserLiveData? = null
    }
}

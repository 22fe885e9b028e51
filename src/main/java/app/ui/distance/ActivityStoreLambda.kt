/*
 * Returns the FriendsListActivity's view-model store when kind is 0, and its default view-model
 * creation extras for any other kind.
 */
package app.ui.distance

import io.belvinor.android.box.ui.distance.FriendsListActivity

class ActivityStoreLambda(private val activity: FriendsListActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

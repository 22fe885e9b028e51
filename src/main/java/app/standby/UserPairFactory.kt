/*
 * Bundles a nullable user and present data into the Pair that VipBadgeVisibilityAction unpacks.
 */
package app.standby

import app.widget.data.StandbyPresentData
import io.belvinor.android.box.data.User

object UserPairFactory {

    operator fun invoke(user: User?, presentData: StandbyPresentData?): Pair<User?, StandbyPresentData?> {
        return user to presentData
    }
}

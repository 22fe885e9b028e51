/*
 * Base for standby sources: subclasses supply a name and a state factory. By default every source
 * is available, and an update records the source name with 0 for the standby id in
 * StandbyPresentRepo.
 */
package standby.widget

import android.content.Context
import app.bundle.StandbyStateHelper
import app.standby.StandbyPresentRepo
import app.widget.data.StandbyPresentData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId

abstract class StandbySource {
  abstract val sourceName: String
  abstract fun createState(data: StandbyPresentData): StandbyStateHelper

  open fun isAvailable(context: Context, data: ExploreItemData<*>): Boolean = true
  open suspend fun update(context: Context, standbyId: StandbyId, data: ExploreItemData<*>) {
    StandbyPresentRepo.update(standbyId, sourceName, 0)
  }
}

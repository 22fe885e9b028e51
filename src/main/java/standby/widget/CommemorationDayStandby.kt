/*
 * Presents commemoration days as a standby source: states are plain count-down widgets, and an
 * update opens the count-down day screen rather than redrawing a view.
 */
package standby.widget

import android.content.Context
import app.bundle.StandbyStateHelper
import androidx.core.os.bundleOf
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId
import io.belvinor.android.box.ui.countdown.CountDownDayActivity
import app.widget.data.StandbyPresentData
import app.widget4.AppUtils

class CommemorationDayStandby : StandbySource() {
    override fun createState(data: StandbyPresentData): StandbyStateHelper {
        return CountDownWidget()
    }

    override val sourceName: String
        get() = "commemoration-day-standby"

    override suspend fun update(
        context: Context,
        id: StandbyId,
        data: ExploreItemData<*>,
    ) {
        // The item and the standby id travel to the started page in one bundle under these two
        // keys.
        val bundle = bundleOf(
            "widget_data" to data,
            "standby_id_data" to id,
        )
        AppUtils.startPage(context, CountDownDayActivity::class, bundle)
    }
}

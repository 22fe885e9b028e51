/*
 * Describes a standby widget source of one of two kinds. In the birth kind the payload is a
 * TimeStyle; in any other kind it is a style name string. The kind decides the reported source
 * name, whether an update also opens the birth detail screen, and which StandbyWidgetProvider
 * constructor builds the state.
 */
package standby.widget

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.birth.ui.BirthDetailFragment
import app.navigation.CommonUtils
import app.bundle.StandbyStateHelper
import app.widget.data.StandbyPresentData
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId

class StandbyEntry(private val payload: Any, private val kind: Int) : StandbySource() {

    override val sourceName: String
        get() {
        // Any kind other than KIND_BIRTH uses the payload as the name itself, so a payload that is
        // not a String throws ClassCastException.
        return when (kind) {
            KIND_BIRTH -> when (payload as TimeStyle) {
                TimeStyle.clock -> "birthClockStandby"
                TimeStyle.days -> "birthDaysStandby"
                TimeStyle.past -> "birthPastStandby"
            }
            else -> payload as String
        }
    }

    override suspend fun update(context: Context, id: StandbyId, data: ExploreItemData<*>) {
        if (kind == KIND_BIRTH) {
            // The base update runs first. The extras then name BirthDetailFragment under
            // fragment_hub, with need_toolbar merged in, before CommonUtils starts
            // FragHubActivity.
            super.update(context, id, data)
            val params = bundleOf("need_toolbar" to true)
            val intent = Intent(context, FragHubActivity::class.java)
            val extras = bundleOf("fragment_hub" to BirthDetailFragment::class.java)
            extras.putAll(params)
            CommonUtils.startActivityWithExtras(intent, extras, intent, context, intent)
            return
        }
        super.update(context, id, data)
    }

    override fun createState(model: StandbyPresentData): StandbyStateHelper {
        return when (kind) {
            KIND_BIRTH -> StandbyWidgetProvider(payload as TimeStyle)
            else -> StandbyWidgetProvider(payload as String)
        }
    }

    companion object {
        private const val KIND_BIRTH = 0
    }
}

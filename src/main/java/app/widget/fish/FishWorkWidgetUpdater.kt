/*
 * Applies an incoming value to a FishWidgetBase in a way chosen by switchId. A switchId of 0 binds
 * the value. Any other id sets the data, then writes the same ready-status string to the state and
 * to CommonFishWorkCountdownWidget.currentText.
 */
package app.widget.fish

import com.bradalor.birth.R
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget

class FishWorkWidgetUpdater(val state: FishWidgetBase, val switchId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (switchId) {
            0 -> {
                state.bindData(value)
            }

            else -> {
                state.setData(value)
                val summary = state.context.getString(R.string.widget_fiwoco_status_work_ready)
                state.statusText = summary
                CommonFishWorkCountdownWidget.currentText = summary
            }
        }
    }
}

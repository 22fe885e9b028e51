package app.countdown.widget

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.countdown.CountDownDayActivity

/**
 * Callback of the count-down day screen (kind 3: the setting page's edit-event action). It opens
 * the count-down event picker with the events selected now; the picked ids come back through the
 * activity's result launcher.
 */
class CountDownDayAction(private val activity: CountDownDayActivity, private val kind: Int) :
    (ExploreItemData<*>) -> Unit {
    override fun invoke(item: ExploreItemData<*>) {
        activity.openEventPicker()
    }
}

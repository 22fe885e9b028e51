package util

import android.content.Context
import app.widget4.DeviceUtils
import io.belvinor.android.box.standby.StandbyExploreActivity

/**
 * Called by StandbyExploreViewModel once a widget was put into a standby slot. The slots of the
 * standby page redraw themselves from the stored presents (ToggleLambda observes
 * StandbyPresentRepo.observePresent), so what is left to do is to leave the explore page and show
 * them: the explore activity the add came from is finished. Sources whose add opens their own
 * setting page (photo, commemoration day) have started it already, so their page comes back to the
 * standby page too. A context that is not the explore page is left alone.
 */
fun refreshStandbyWidgets(context: Context) {
    (DeviceUtils.findActivity(context) as? StandbyExploreActivity)?.finish()
}

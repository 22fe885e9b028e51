/*
 * Describes one of four standby sources chosen by an integer type: it names the source, decides
 * whether the source may be shown, runs extra work on update and creates the matching
 * WidgetRenderer. Type 0 is bluetooth, 1 is film-music, 2 is fiwoco, and any other value falls
 * back to flip-time-dark, a mapping that createState repeats.
 */
package standby.widget

import android.content.Context
import android.content.Intent
import app.bundle.StandbyStateHelper
import app.bundle.bundleOf
import app.data.store.PermissionDialogHelper
import app.navigation.CommonUtils
import app.settings.FishWorkCountdownFragment
import app.widget.data.StandbyPresentData
import app.widget4.WidgetHelper
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.standby.StandbyId

class WidgetFactory(val type: Int) : StandbySource() {

    override val sourceName: String
        get() {
        return when (type) {
            0 -> "bluetooth"
            1 -> "film-music"
            2 -> "fiwoco"
            else -> "flip-time-dark"
        }
    }

    /**
     * Every type runs the base update first; type 2 then also starts FragHubActivity with
     * FishWorkCountdownFragment as its fragment_hub extra and need_toolbar set to true.
     */
    override suspend fun update(context: Context, id: StandbyId, itemData: ExploreItemData<*>) {
        when (type) {
            2 -> {
                super.update(context, id, itemData)
                val bundle = androidx.core.os.bundleOf("need_toolbar" to true)
                val intent = Intent(context, FragHubActivity::class.java)
                val extras = bundleOf("fragment_hub" to FishWorkCountdownFragment::class.java)
                extras.putAll(bundle)
                // Opens the fish-work countdown page inside FragHubActivity
                CommonUtils.startActivityWithExtras(intent, extras, intent, context, intent)
            }
            else -> {
                super.update(context, id, itemData)
            }
        }
    }

    /**
     * Type 1 depends on the notification listener; when the listener is off, the permission dialog
     * is shown as a side effect and false is returned.
     */
    override fun isAvailable(context: Context, itemData: ExploreItemData<*>): Boolean {
        when(type) {
            1 -> {
                val enabled = WidgetHelper.isNotificationListenerEnabled(context)
                if (!enabled) {
                    PermissionDialogHelper.showNotificationServiceDialog(context)
                }
                return enabled
            }
            else -> return super.isAvailable(context, itemData)
        }
    }

    /**
     * data is not consulted here; types outside 0 to 2 map to renderer 3, which matches the
     * sourceName fallback.
     */
    override fun createState(data: StandbyPresentData): StandbyStateHelper {
        return when(type) {
            0 -> WidgetRenderer(0)
            1 -> WidgetRenderer(1)
            2 -> WidgetRenderer(2)
            else -> WidgetRenderer(3)
        }
    }
}

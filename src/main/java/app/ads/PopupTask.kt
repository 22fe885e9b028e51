package app.ads

import android.app.Activity
import app.dispatch3.DispatchRunnable
import app.dispatch3.PriorityPropertyReference
import app.widget4.AppSettings
import io.belvinor.android.box.data.HomeOperateDialogResponse

/**
 * The home popup list's consumer (HomePopupCallbacks: /v1/popups/list, kind 1, the only kind
 * built). Of the operate dialogs the server answered, those whose id was already shown (the ids
 * in key_home_operate_dialog_shown_ids, comma separated, as the debug page lists them) are
 * skipped; the one of highest priority is recorded as shown and handed to DispatchRunnable 0,
 * which builds and shows the dialog on the activity's UI thread. Nothing left: nothing happens.
 */
class PopupTask(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val response = value as HomeOperateDialogResponse
        val shownIds = (AppSettings.getSetting("", "key_home_operate_dialog_shown_ids") as String?).orEmpty()
        val shown = shownIds.split(",").filter { it.isNotEmpty() }.toSet()
        val dialogInfo = response.data
            .filter { it.id !in shown }
            .maxByOrNull(PriorityPropertyReference) ?: return
        AppSettings.putSetting(
            "key_home_operate_dialog_shown_ids",
            if (shownIds.isEmpty()) dialogInfo.id else "$shownIds,${dialogInfo.id}",
        )
        activity.runOnUiThread(DispatchRunnable(0, activity, dialogInfo))
    }
}

/*
 * Runs one action on an explore item, chosen by actionType. Types 0 and 1 only return a value
 * built from the item. Type 2 marks a matching widget as paid and notifies the repository, and
 * every other type unlocks the item and posts an ExploreItemEvent.
 */
package app.settings

import org.greenrobot.eventbus.EventBus as EventHub
import app.birth.action.ExploreRepository
import app.listitem.ExploreItemEvent
import io.belvinor.android.box.data.ExploreItemData

class WidgetSubscribeAction(
    val actionType: Int,
    val itemData: ExploreItemData<*>
) : Function0<Any> {

    override fun invoke(): Any {
        val manager = ExploreRepository
        val item = itemData
        when (actionType) {
            // Returns a descriptive string containing the item and changes no state.
            0 -> return "startSinglePurchaseDialogWidgetType " + item
            1 -> return androidx.compose.material3.OooO00o_2.OooOooO("addWidgetToDesktopWithStatus  ", item.widgetType)
            2 -> {
                // Mark the first widget of the same type, in the first classify that holds one, as paid
                val classify = manager.repository().classifies?.firstOrNull { candidate ->
                    candidate.items?.firstOrNull { it.widgetType == item.widgetType } != null
                }
                // Every step is a safe call, so a missing classify, item, config or paymentInfo
                // skips the write, yet notifyChanged below still runs.
                classify?.items?.firstOrNull { it.widgetType == item.widgetType }?.config?.paymentInfo?.isPaid = true
                manager.repository().notifyChanged()
                return Unit
            }
            3 -> {
                // Case 3, case 4 and the else branch run the same steps, and the posted event
                // reaches @Subscribe handlers such as MySubscribedWidgetsFragment.onEvent.
                manager.repository().unlockItem(item)
                val event = ExploreItemEvent()
                EventHub.getDefault().post(event)
                return Unit
            }
            4 -> {
                manager.repository().unlockItem(item)
                val event = ExploreItemEvent()
                EventHub.getDefault().post(event)
                return Unit
            }
            else -> {
                manager.repository().unlockItem(item)
                val event = ExploreItemEvent()
                EventHub.getDefault().post(event)
                return Unit
            }
        }
    }
}

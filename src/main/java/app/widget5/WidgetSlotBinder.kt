/*
 * A function object that, when invoked, copies the slot's id and the given widget family onto a
 * SlotBuilder.
 */
package app.widget5

import io.belvinor.android.box.data.WidgetSlot
import slot.SlotBuilder

class WidgetSlotBinder(
    val slot: WidgetSlot,
    val widgetFamily: String,
) : Function1<SlotBuilder, Unit> {
    override fun invoke(slotBuilder: SlotBuilder) {
        slotBuilder.withId(slot.id)
        slotBuilder.withWidgetFamily(widgetFamily)
    }
}

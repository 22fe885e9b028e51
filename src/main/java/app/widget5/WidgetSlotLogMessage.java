/*
 * Builds, when invoked, log text about a WidgetSlot chosen by variant. Variant 0 prints the slot
 * itself, 1 and 3 read the filter's show list, and 2 and any other value read the block list.
 * Variants 1 and 2 use the label prefix filter1, the rest filter2.
 */
package app.widget5;

import androidx.compose.material3.OooO00o_2;

import io.belvinor.android.box.data.WidgetSlot;
import io.belvinor.android.box.data.WidgetSlotFilter;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

public final class WidgetSlotLogMessage implements Function0 {
    public final int variant;
    public final WidgetSlot slot;

    public WidgetSlotLogMessage(WidgetSlot slot, int variant) {
        this.variant = variant;
        this.slot = slot;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Concatenation turns a null slot into "slotData=>null", but every other case
                // calls getFilter and needs a non-null slot.
                return "slotData=>" + this.slot;
            case 1:
                List<String> showIfSavedSpecificWidgets;
                WidgetSlotFilter filter = this.slot.getFilter();
                String str = null;
                // With no filter or no list, str stays null and is passed to OooO00o_2.OooOooO as
                // null.
                if (filter != null && (showIfSavedSpecificWidgets = filter.getShowIfSavedSpecificWidgets()) != null) {
                    // Joins entries with ", " and no prefix or suffix, so ["a", "b"] becomes "a,
                    // b". A limit of -1 means no truncation, so "..." is never added.
                    str = CollectionsKt.joinToString(showIfSavedSpecificWidgets, ", ", "", "", -1, "...", null);
                }
                return OooO00o_2.OooOooO("filter1 show=", str);
            case 2:
                List<String> blockIfSavedSpecificWidgets;
                WidgetSlotFilter filter2 = this.slot.getFilter();
                String str2 = null;
                // Same steps as variant 1, reading the block list instead.
                if (filter2 != null && (blockIfSavedSpecificWidgets = filter2.getBlockIfSavedSpecificWidgets()) != null) {
                    str2 = CollectionsKt.joinToString(blockIfSavedSpecificWidgets, ", ", "", "", -1, "...", null);
                }
                return OooO00o_2.OooOooO("filter1 block=", str2);
            case 3:
                List<String> showIfSavedSpecificWidgets2;
                WidgetSlotFilter filter3 = this.slot.getFilter();
                String str3 = null;
                // Repeats variant 1's lookup under the filter2 label.
                if (filter3 != null && (showIfSavedSpecificWidgets2 = filter3.getShowIfSavedSpecificWidgets()) != null) {
                    str3 = CollectionsKt.joinToString(showIfSavedSpecificWidgets2, ", ", "", "", -1, "...", null);
                }
                return OooO00o_2.OooOooO("filter2 show=", str3);
            default:
                List<String> blockIfSavedSpecificWidgets2;
                WidgetSlotFilter filter4 = this.slot.getFilter();
                String str4 = null;
                // Repeats variant 2's lookup under the filter2 label; any unlisted variant lands
                // here too.
                if (filter4 != null && (blockIfSavedSpecificWidgets2 = filter4.getBlockIfSavedSpecificWidgets()) != null) {
                    str4 = CollectionsKt.joinToString(blockIfSavedSpecificWidgets2, ", ", "", "", -1, "...", null);
                }
                return OooO00o_2.OooOooO("filter2 block=", str4);
        }
    }
}

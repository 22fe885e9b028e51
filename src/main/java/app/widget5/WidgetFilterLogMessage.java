/*
 * Builds, when invoked, a log line from a tag, the slot's size and an installed flag. The text
 * starts "filter0 ", and the flag is appended last to the StringBuilder that OooO00o_2.OooOo0o
 * returns from the other pieces.
 */
package app.widget5;

import androidx.compose.material3.OooO00o_2;

import io.belvinor.android.box.data.WidgetSlot;

import kotlin.jvm.functions.Function0;

public final class WidgetFilterLogMessage implements Function0 {
    public final int variant;
    public final String tag;
    public final WidgetSlot slot;
    public final boolean installed;

    public WidgetFilterLogMessage(String tag, WidgetSlot slot, boolean installed, int variant) {
        this.variant = variant;
        this.tag = tag;
        this.slot = slot;
        this.installed = installed;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        String str = this.tag;
        WidgetSlot widgetSlot = this.slot;
        boolean z = this.installed;
        // Both branches are identical, so variant never changes the text. The slot must be
        // non-null, because getSize is called on it in every branch.
        switch (i) {
            case 0:
                String size = widgetSlot.getSize();
                StringBuilder concat = OooO00o_2.OooOo0o("filter0 ", str, " ", size, " isInstalled = ");
                concat.append(z);
                return concat.toString();
            default:
                String size2 = widgetSlot.getSize();
                StringBuilder concat2 = OooO00o_2.OooOo0o("filter0 ", str, " ", size2, " isInstalled = ");
                concat2.append(z);
                return concat2.toString();
        }
    }
}

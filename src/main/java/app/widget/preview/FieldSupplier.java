/*
 * Supplies an integer from a WidgetDraft on demand as a Kotlin Function0. The index chosen at
 * construction selects a switch branch, but every branch returns the draft's interval boxed as an
 * Integer.
 */
package app.widget.preview;

import kotlin.jvm.functions.Function0;
import app.widget.data.WidgetDraft;

public final class FieldSupplier implements Function0 {
    public final int index;
    public final WidgetDraft source;

    public FieldSupplier(WidgetDraft widgetdraft, int i) {
        this.index = i;
        this.source = widgetdraft;
    }

    @Override

    public final Object invoke() {
        // The draft is read on each call, so the value reflects the draft at call time rather than
        // at construction.
        switch (this.index) {
            case 0:
                return Integer.valueOf(this.source.getInterval());
            case 1:
                return Integer.valueOf(this.source.getInterval());
            default:
                return Integer.valueOf(this.source.getInterval());
        }
    }
}

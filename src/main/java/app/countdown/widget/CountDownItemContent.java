/*
 * Holds every argument of CountDownEventKt.eventItem so that Compose can run that item composable
 * again later. Compose supplies only a Composer and an Integer; the item data, callbacks and saved
 * changed flags all come from the fields set at construction.
 */
package app.countdown.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.widget.data.CountDownEventDbData;

public final class CountDownItemContent implements kotlin.jvm.functions.Function2 {
    public final CountDownEventDbData item;
    public final int index;
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final int otherChangedFlags;

    /**
     * Parameters arrive in the same order that invoke later hands them to eventItem, so both
     * places must change together.
     */
    public CountDownItemContent(CountDownEventDbData countDownEventDbData, int i, boolean z, boolean z2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 composeSlot, kotlin.jvm.functions.Function1 function12, int i2) {
        this.item = countDownEventDbData;
        this.index = i;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function1;
        this.content = composeSlot;
        this.onLongClick = function12;
        this.otherChangedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the saved flags before updateChangedFlags adjusts them. The Integer
        // supplied by the caller is unboxed and then ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags | 1);
        CountDownEventKt.eventItem(this.item, this.index, this.enabled, this.selected, this.onClick, this.content, this.onLongClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}

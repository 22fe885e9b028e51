/*
 * Captures the full argument list of CoreUtilsKt.countDownEvent so Compose can call that list
 * composable again with a fresh Composer. The fields are written once in the constructor and read
 * only in invoke, so each run repeats the same items, selection and callbacks.
 */
package app.countdown.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bundle.CoreUtilsKt;

import java.util.List;

public final class CountDownListContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final boolean expanded;
    public final int otherChangedFlags;
    public final kotlin.jvm.functions.Function1 onPrimaryClick;
    public final kotlin.jvm.functions.Function1 onSecondaryClick;
    public final kotlin.jvm.functions.Function1 onTertiaryClick;
    public final kotlin.jvm.functions.Function0 onSelectionChange;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final List selectedItems;
    public final List items;

    /**
     * The parameter order differs from the field declaration order but matches the argument order
     * of countDownEvent in invoke; a reordering here must be mirrored there.
     */
    public CountDownListContent(List list, boolean z, List list2, kotlin.jvm.functions.Function2 composeSlot, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.items = list;
        this.expanded = z;
        this.selectedItems = list2;
        this.content = composeSlot;
        this.onPrimaryClick = function1;
        this.onSecondaryClick = function12;
        this.onTertiaryClick = function13;
        this.onSelectionChange = function0;
        this.onToggle = function02;
        this.otherChangedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the saved flags matter here; the Integer passed in is unboxed and dropped, and bit
        // 1 is forced on before updateChangedFlags rewrites the value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.otherChangedFlags | 1);
        CoreUtilsKt.countDownEvent(this.items, this.expanded, this.selectedItems, this.content, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onSelectionChange, this.onToggle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Composable lambda for one wheel picker item. It keeps the item content, a ComposableHolder and
 * an index. On invoke it hands the holder and index to the content unless the composer may skip.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

public final class WheelPickerItem implements Function2 {
    public final ComposableHolder holder;
    public final Function4 content;
    public final int index;

    public WheelPickerItem(Function4 itemContent, ComposableHolder composableHolder, int index) {
        this.content = itemContent;
        this.holder = composableHolder;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Example: a changed value of 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
        // end. A value of 7 gives 3, and the content runs.
        int intValue = ((Number) changedArg).intValue();
        // nothing changed and the composer may skip this group
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-833912485, intValue, -1, "io.belvinor.android.box.ui.compose.components.WheelPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Wheel.kt:183)");
            }
            // The content receives the holder, the boxed index, the composer and 0 as its changed
            // flags.
            this.content.invoke(this.holder, Integer.valueOf(this.index), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

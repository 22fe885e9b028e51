/*
 * Restarts one of five composables from two loosely typed slots, as a Function2 of composer and an
 * int that each branch reads and drops. caseIndex picks the target: 0 a widget foreground
 * selector, 1 an icon with text, 2 a bitmap preview, 3 a tab row, and any other value an info box.
 * The meaning of modifier, colors and both ints shifts by case, so the stored values must match
 * what the chosen branch casts them to.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import java.util.List;

import app.sysinfo.overview.BoxTabRowKt;
import app.sysinfo.overview.SystemInfoText;
import app.widget.store.WidgetViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiCaseComposeWrapper implements Function2 {
    public final int caseIndex;
    // A Modifier, or the tab list for the tab row case
    public final Object modifier;
    public final int token;
    /**
     * Depending on caseIndex, this holds a WidgetViewModel, an Integer, an ImageBitmap, a
     * Function1 or a Function3.
     */
    public final Object colors;
    public final int token2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {

                Modifier modifier = (Modifier)this.modifier;
                WidgetViewModel viewModel = (WidgetViewModel)this.colors;
                int index = this.token;

                Composer composer = (Composer) obj;
                int i = ((Number) obj2).intValue();

                // token is a plain argument here, and token2 with its low bit set becomes the
                // changed flags, as in cases 1 and 3.
                SelectorsKt.WidgetForegroundSelector(modifier, viewModel, index, composer, RecomposeScopeImplKt.updateChangedFlags(this.token2 | 1));
                break;
            }

            case 1: {

                Modifier modifier2 = (Modifier)this.modifier;

                int index3 = this.token;
                Integer index4 = (Integer) this.colors;
                Composer composer = (Composer) obj;

                int i = ((Number) obj2).intValue();

                SubmitKt.IconText(modifier2, index3, index4, composer, RecomposeScopeImplKt.updateChangedFlags(this.token2 | 1));
                break;
            }

            case 2: {

                Modifier modifier3 = (Modifier) this.modifier;

                ImageBitmap imageBitmap = (ImageBitmap) this.colors;
                int index5 = this.token;

                Composer composer = (Composer) obj;

                int i = ((Number) obj2).intValue();

                // Unlike cases 0, 1 and 3, token becomes the changed flags here and token2 is
                // passed unchanged as the last argument.
                WidgetSettingKt.widgetBitmapPreview(modifier3, imageBitmap, composer, RecomposeScopeImplKt.updateChangedFlags(index5 | 1), this.token2);
                break;
            }

            case 3: {

                List list = (List) this.modifier;
                Function1 function1 = (Function1) this.colors;
                int index6 = this.token;

                Composer composer = (Composer) obj;

                int i = ((Number) obj2).intValue();

                // BoxTabRow gets the list from the first slot, token as an int, then the Function1
                // from colors, with no modifier.
                BoxTabRowKt.BoxTabRow(list, index6, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.token2 | 1));
                break;
            }

            default: {

                Modifier modifier4 = (Modifier) this.modifier;
                Function3 fun3 = (Function3) this.colors;
                int index7 = this.token;

                Composer composer = (Composer) obj;

                int i = ((Number) obj2).intValue();

                // The flag roles match case 2: token feeds updateChangedFlags and token2 is passed
                // last.
                app.sysinfo.overview.SystemInfoTextKt.InfoBox(modifier4, fun3, composer, RecomposeScopeImplKt.updateChangedFlags(index7 | 1), this.token2);
            }

        }
        return Unit.INSTANCE;
    }

    /**
     * Both ints come first and the two slots last here, unlike the other constructor; either way
     * the same five fields are filled.
     */
    public MultiCaseComposeWrapper(int token, int token2, int caseIndex, Object modifier, Object colors) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.token = token;
        this.colors = colors;
        this.token2 = token2;
    }

    public MultiCaseComposeWrapper(Modifier modifier, Object colors, int token, int token2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.colors = colors;
        this.token = token;
        this.token2 = token2;
    }
}

/*
 * Restart lambda that recomposes one of five composables with the modifier, content function,
 * checked flag and changed flags it was built with. The variant is fixed at construction and
 * selects the target in invoke. Variants 0 to 3 each name one call, and every other value falls to
 * the theme-install LoadingButton. Each call passes the stored flags with the low bit set through
 * updateChangedFlags, so the restarted call runs instead of being skipped. The two constructors
 * differ only in argument order and fill the same fields.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.SubmitKt;
import app.ui.components.VipFeatureKt;
import app.pridero.ui.ThemeInstallScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean checked;
    public final int changedFlags;

    public ComposeInvoker(Modifier modifier, Function2 content, boolean checked, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor sets the same fields as the first one, with the content and checked
     * parameters in swapped order, so either call shape builds an equal object.
     */
    public ComposeInvoker(Modifier modifier, boolean checked, Function2 content, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.checked = checked;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object selector) {
        final int variantValue = this.variant;
        Composer composer2 = (Composer) composer;
        Integer integer = (Integer) selector;
        // the variant picks which composable is recomposed with these arguments
        switch (variantValue) {
            case 0:
                // getClass is called only so that a null selector throws; the selector's value is
                // not otherwise read.
                integer.getClass();
                DetailScreen.SwitchButton(
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        composer2, modifier, content, checked
                );
                break;

            case 1:
                integer.getClass();
                SubmitKt.LoadingButton(
                        modifier, content, checked, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                break;

            case 2:
                // Unboxing here also throws on a null selector, and the resulting int is
                // discarded.
                integer.intValue();
                SubmitKt.WidgetActionButtonForNew(
                        modifier, checked, content, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                break;

            case 3:
                integer.getClass();
                VipFeatureKt.VipFeature(
                        modifier, checked, content, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0
                );
                break;

            // Any variant other than 0 to 3, for example 4 or -1, lands here.
            default:
                integer.getClass();
                ThemeInstallScreenKt.LoadingButton(
                        modifier, content, checked, composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0
                );
                break;
        }
        return Unit.INSTANCE;
    }
}

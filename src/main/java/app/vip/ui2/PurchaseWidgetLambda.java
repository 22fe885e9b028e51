/*
 * Composable content for the widget purchase activity, using the same two-level split by index.
 * Any index other than 0 wraps the page in BoxCompose around a composable lambda of index 0. Index
 * 0 reads the activity's widget view model and passes it, together with a remembered Function0
 * callback, to the purchase widget screen.
 */
package app.vip.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.data.result.ExploreItemViewModel;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import app.ui.vip.PurchaseWidgetScreenKt;

import io.belvinor.android.box.ui.vip.PurchaseWidgetActivity;

public final class PurchaseWidgetLambda implements Function2 {
    public final int index;
    public final PurchaseWidgetActivity activity;

    public PurchaseWidgetLambda(PurchaseWidgetActivity purchaseWidgetActivity, int index) {
        this.index = index;
        this.activity = purchaseWidgetActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        PurchaseWidgetActivity purchaseWidgetActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When bits 0–1 of the changed mask are exactly 2 and the composer may skip, this
                // group is skipped; for example changed=6 gives (6&3)^2=0.
                if (((changed & 3) ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(686569406, changed, -1, "io.belvinor.android.box.ui.vip.PurchaseWidgetActivity.onCreate.<anonymous>.<anonymous> (PurchaseWidgetActivity.kt:36)");
                    }
                    // The view model is read on every composition of this branch, not remembered
                    // in the composer.
                    ExploreItemViewModel viewModel = (ExploreItemViewModel) purchaseWidgetActivity.widgetViewModel.getValue();
                    composer.startReplaceableGroup(-449813323);
                    boolean changedInstance = composer.changedInstance(purchaseWidgetActivity);
                    Object remembered = composer.rememberedValue();
                    // The initializer is rebuilt only when the activity instance changes or the
                    // slot is empty, so recompositions pass the same callback to the screen.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        Object initializer = new WidgetViewModelFactoryInit(purchaseWidgetActivity, 1);
                        composer.updateRememberedValue(initializer);
                        remembered = initializer;
                    }
                    Function0 composeFunction0 = (Function0) remembered;
                    composer.endReplaceableGroup();
                    // Passing 0 as the changed mask tells the screen that no parameter stability
                    // is known, so it compares its inputs itself.
                    PurchaseWidgetScreenKt.purchaseWidgetScreen(viewModel, composeFunction0, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if (((changed2 & 3) ^ 2) == 0 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(277898986, changed2, -1, "io.belvinor.android.box.ui.vip.PurchaseWidgetActivity.onCreate.<anonymous> (PurchaseWidgetActivity.kt:35)");
                    }
                    PurchaseWidgetActivity purchaseWidgetActivity2 = purchaseWidgetActivity;
                    // The composable lambda key equals the trace key of case 0, and the new
                    // PurchaseWidgetLambda with index 0 supplies the inner content.
                    ComposeUtilsKt.BoxCompose(purchaseWidgetActivity2, ComposableLambdaKt.composableLambda(composer2, 686569406, true, new PurchaseWidgetLambda(purchaseWidgetActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
        }
    }
}

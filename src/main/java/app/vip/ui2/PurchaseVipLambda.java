/*
 * Composable content for the VIP purchase activity, split by index. Any index other than 0 wraps
 * the page in BoxCompose, passing a composable lambda built from index 0. Index 0 renders the
 * actual screen: either the lifetime purchase screen, with a launched effect that starts
 * VipPurchaseCoroutine, or the regular VIP screen, which gets the from_guide intent flag and a
 * remembered Function0 callback.
 */
package app.vip.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import app.data.result.VipPageViewModel;
import app.invocation.BluetoothViewState;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import app.ui.vip.PurchaseLifeVipScreenKt;
import app.ui.vip.PurchaseVipUi;

import io.belvinor.android.box.ui.vip.PurchaseVipActivity;

public final class PurchaseVipLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 renders the screen content, and any other value renders the
     * outer wrapper.
     */
    public final int index;
    public final PurchaseVipActivity activity;

    public PurchaseVipLambda(PurchaseVipActivity purchaseVipActivity, int index) {
        this.index = index;
        this.activity = purchaseVipActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        PurchaseVipActivity purchaseVipActivity = this.activity;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When bits 0–1 of the changed mask equal 2 (for example changed=2 gives
                // (2&3)^2=0) and Compose allows skipping, the whole group is skipped and nothing
                // is re-emitted.
                if (((changed & 3) ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace calls are paired, with start here and end after the branch, and run
                    // only while a trace is being recorded.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1845347012, changed, -1, "io.belvinor.android.box.ui.vip.PurchaseVipActivity.onCreate.<anonymous>.<anonymous> (PurchaseVipActivity.kt:90)");
                    }
                    // Each branch opens its own replaceable group with a distinct key, so Compose
                    // treats the two screens as separate groups if the lifetime flag changes.
                    if (purchaseVipActivity.isLifeTimePurchase()) {
                        composer.startReplaceableGroup(570469020);
                        composer.startReplaceableGroup(-397238089);
                        boolean changedInstance = composer.changedInstance(purchaseVipActivity);
                        Object remembered = composer.rememberedValue();
                        // The coroutine lambda is rebuilt only when the activity instance changes
                        // or nothing is remembered yet, so recompositions reuse the same one.
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            Object coroutine = new VipPurchaseCoroutine(purchaseVipActivity, (Continuation) null);
                            composer.updateRememberedValue(coroutine);
                            remembered = coroutine;
                        }
                        Function2 composeFunction2 = (Function2) remembered;
                        composer.endReplaceableGroup();
                        // Keying the effect on Unit makes it run once when it enters composition,
                        // not again on each recomposition.
                        EffectsKt.LaunchedEffect(unitValue, composeFunction2, composer, 6);
                        PurchaseLifeVipScreenKt.PurchaseLifeVipScreen(purchaseVipActivity.getPurchaseViewModel(), purchaseVipActivity.isLifeTimePurchase(), composer, 0);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(570718601);
                        VipPageViewModel viewModel = purchaseVipActivity.getPurchaseViewModel();
                        // Defaults to false when the launching intent lacks this extra.
                        boolean fromGuide = purchaseVipActivity.getIntent().getBooleanExtra("from_guide", false);
                        composer.startReplaceableGroup(-397226242);
                        boolean changedInstance2 = composer.changedInstance(purchaseVipActivity);
                        Object remembered2 = composer.rememberedValue();
                        // As in the lifetime branch, the callback is rebuilt only on a new
                        // activity instance or an empty slot.
                        if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                            BluetoothViewState dispatcher = new BluetoothViewState(purchaseVipActivity, 20);
                            composer.updateRememberedValue(dispatcher);
                            remembered2 = dispatcher;
                        }
                        Function0 composeFunction0 = (Function0) remembered2;
                        composer.endReplaceableGroup();
                        PurchaseVipUi.purchaseVipScreen(viewModel, null, fromGuide, composeFunction0, composer, 0);
                        composer.endReplaceableGroup();
                    }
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
                        ComposerKt.traceEventStart(1469332840, changed2, -1, "io.belvinor.android.box.ui.vip.PurchaseVipActivity.onCreate.<anonymous> (PurchaseVipActivity.kt:89)");
                    }
                    // The composable lambda key matches the trace key used in case 0, and wrapping
                    // a new PurchaseVipLambda with index 0 makes that branch the inner content.
                    ComposeUtilsKt.BoxCompose(purchaseVipActivity, ComposableLambdaKt.composableLambda(composer2, -1845347012, true, new PurchaseVipLambda(purchaseVipActivity, 0)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
        }
    }
}

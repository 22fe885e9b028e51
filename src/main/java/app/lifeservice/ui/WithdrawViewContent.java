/*
 * Composable content for the withdraw screen, built as two nested layers of the same class. A
 * non-zero variant is the outer layer: it wraps the activity in BoxCompose and passes a composable
 * lambda holding a new variant-0 instance. Variant 0 is the inner layer: it draws pyramidWithdraw
 * and hands it a remembered ThunkAction bound to the activity. Both layers skip their body when
 * the changed flags say nothing changed and the composer allows skipping.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.pyramid.PyramidWithdrawActivity;

import app.debug2.ThunkAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.ui.base.ComposeUtilsKt;

public final class WithdrawViewContent implements Function2 {
    public final int variant;
    public final PyramidWithdrawActivity activity;

    public WithdrawViewContent(PyramidWithdrawActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object selector) {
        // Only 0 selects the inner layer; every other value, such as 1, builds the outer layer.
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                int count = ((Number) selector).intValue();
                // nothing changed and the composer allows skipping
                if ((count & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                26159248,
                                count,
                                -1,
                                "io.belvinor.android.box.pyramid.PyramidWithdrawActivity.setupView.<anonymous>.<anonymous> (PyramidWithdrawActivity.kt:79)"
                        );
                    }
                    // The group keeps the remembered action in a stable slot. The ThunkAction is
                    // created on first composition or when the activity instance changes, and
                    // reused otherwise, so pyramidWithdraw receives the same function across
                    // recompositions.
                    composer2.startReplaceableGroup(1302778232);
                    boolean changed = composer2.changed(this.activity);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ThunkAction(this.activity, 4);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceableGroup();
                    // The first two arguments are passed as null, and the remembered action is the
                    // third, cast to Function0.
                    PyramidWithdrawUiKt.pyramidWithdraw(
                            null,
                            null,
                            (Function0) rememberedValue,
                            composer2,
                            0, 3
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) composer;
                int count2 = ((Number) selector).intValue();
                // Same skip rule as the inner layer: low bits equal to 2, for example 2 or 6, with
                // skipping allowed skips the group, while 3 composes.
                if ((count2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                267379132,
                                count2,
                                -1,
                                "io.belvinor.android.box.pyramid.PyramidWithdrawActivity.setupView.<anonymous> (PyramidWithdrawActivity.kt:78)"
                        );
                    }
                    ComposeUtilsKt.BoxCompose(
                            this.activity,
                            ComposableLambdaKt.composableLambda(
                                    composer3,
                                    26159248,
                                    true,
                                    new WithdrawViewContent(this.activity, 0)
                            ),
                            composer3,
                            48
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

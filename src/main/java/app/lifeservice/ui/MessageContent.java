/*
 * Restart lambda that recomposes a title-and-message composable with the stored strings and flags.
 * Variant 0 recomposes stepUi, variant 1 recomposes MedalText, and any other value recomposes
 * ThemeInfo. Each gets the flags with bit 0 set by updateChangedFlags, which makes the restarted
 * call run rather than skip.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.vip.PurchaseVipUi;
import app.pridero.ui.ThemeDetailKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageContent implements Function2 {
    public final int variant;
    public final String title;
    public final String message;
    public final int flags;

    public MessageContent(String title, String message, int flags, int variant) {
        this.variant = variant;
        this.title = title;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object selector) {
        final int variantValue = this.variant;
        Composer composer2 = (Composer) composer;
        ((Integer) selector).intValue();

        switch (variantValue) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PyramidWithdrawUiKt.stepUi(this.title, this.message, composer2, updatedFlags);
                break;

            case 1:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.ui.vip.MedalTextKt.MedalText(this.title, this.message, composer2, updatedFlags2);
                break;

            default:
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ThemeDetailKt.ThemeInfo(this.title, this.message, composer2, updatedFlags3);
                break;
        }

        return Unit.INSTANCE;
    }
}

/*
 * Invokes one of three composables chosen by a fixed id. Each one takes a Modifier and a Function0
 * content argument, with the Composer supplied at call time and the stored changed flags adjusted
 * before the call.
 */
package app.zentenix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.obrenia.ui.PrepareObreNiaKt;
import kotlin.Unit;
import app.countdown.widget.CountDownEventKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final int $$id;
    public final int $$changed;
    public final Function0 $content;
    public final Modifier $modifier;

    /**
     * Parameter order is modifier, content, changed, id; only modifier and content are forwarded
     * to the target exactly as stored.
     */
    public ComposableLambda2(Modifier modifier, Function0 content, int changed, int id) {
        this.$$id = id;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.$$id;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // $$id selects which composable this restart lambda re-invokes
        switch (id) {
            case 0:
                // As in the other dispatcher, the low flag bit is forced on before
                // updateChangedFlags, so a stored 4 becomes 5.
                SaveTimeAction.OnDisplay(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                PrepareObreNiaKt.ThirdStage(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Any id other than 0 or 1, negatives included, runs ConfirmButton.
            default:
                CountDownEventKt.ConfirmButton(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        // Returns Unit on every path, whichever composable ran.
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a no-argument callback so it can be passed on as a Function0. Invoking the wrapper calls
 * the callback once and returns Unit.INSTANCE. The kind number selects a switch branch, but every
 * branch makes the same call, so the result never depends on kind. Kinds 0 and 1 also read
 * AboutActivity.$stable first.
 */
package app.settings;

import io.belvinor.android.box.setting.AboutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackUnitAction implements Function0 {
    /**
     * Any int is accepted. Values 0 to 28 hit a numbered case, and every other value, negative
     * included, reaches default with identical behavior.
     */
    public final int kind;
    /**
     * Called exactly once per invoke. If it is null, invoke throws NullPointerException.
     */
    public final Function0 callback;

    /**
     * The callback comes first and the kind second, the reverse of the field order.
     */
    public CallbackUnitAction(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Tracing kind 5 and kind 99: case 5 and default both call the callback once and return
        // Unit.INSTANCE, so the two give the same outcome.
        switch (this.kind) {
            case 0:
                // The static value is read into a local and not passed on, so this case ends the
                // same way as the others.
                int i = AboutActivity.$stable;
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                int i2 = AboutActivity.$stable;
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return Unit.INSTANCE;
            // Reached for any kind outside 0 to 28.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}

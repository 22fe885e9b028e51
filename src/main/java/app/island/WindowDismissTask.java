/*
 * Kotlin Function0 that dismisses a FloatingWindowController when invoked and returns Unit. Every
 * kind branch calls dismiss, so the kind value does not change the effect.
 */
package app.island;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WindowDismissTask implements Function0 {
    public final int kind;
    public final FloatingWindowController target;

    public WindowDismissTask(FloatingWindowController floatingWindowController, int i) {
        kind = i;
        target = floatingWindowController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // dismiss prints and swallows its own errors, so this call still returns Unit when
                // teardown fails.
                target.dismiss();
                break;
            case 1:
                target.dismiss();
                break;
            case 2:
                target.dismiss();
                break;
            default:
                target.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}

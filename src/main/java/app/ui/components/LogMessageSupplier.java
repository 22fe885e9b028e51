/*
 * Builds a log message lazily. The prefix chosen by kind and the target are handed to
 * OooO00o_2.OooOOO0 only when invoke runs, so nothing is built unless the supplier is called.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.Result.Failure;

public final class LogMessageSupplier implements Function0 {
    // selects the log prefix
    public final int kind;
    public final Object target;

    public LogMessageSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object value;
        String prefix;
        // Kinds 0 to 2 pick fixed prefixes, and any other value, negative ones too, falls to
        // default. Example: kind 3 with a Result.Failure target sends null with
        // "SettingMoreAppsViewModel ".
        switch (this.kind) {
            case 0:
                value = this.target;
                prefix = "recompose:";
                break;
            case 1:
                value = this.target;
                prefix = "new_message:";
                break;
            case 2:
                value = this.target;
                prefix = "system_notification:";
                break;
            default:
                value = this.target;
                // Only the default branch hides failures; kinds 0 to 2 pass a Failure through as
                // it is.
                if (value instanceof Failure) {
                    value = null;
                }
                prefix = "SettingMoreAppsViewModel ";
                break;
        }
        return androidx.appcompat.view.menu.OooO00o_2.OooOOO0(value, prefix);
    }
}

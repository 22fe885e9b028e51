/*
 * A single-argument setter that chooses either a theme name or an OS name from an integer and
 * writes it into one of the handler's state flows.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ThemeSetter implements Function1 {
    public final int kind;
    public final SystemInfoOSSettingHandler holder;

    public ThemeSetter(SystemInfoOSSettingHandler handler, int i) {
        this.kind = i;
        this.holder = handler;
    }

    @Override
    public final Object invoke(Object object) {
        int i = this.kind;
        // The argument is unboxed as an Integer, so a null or non-Integer argument throws before
        // any flow is touched.
        int intValue = (Integer) object;
        String str;
        MutableStateFlow mutableStateFlow;
        Object expect;
        switch (i) {
            case 0:
                mutableStateFlow = this.holder.getThemeState();
                // Only 1 maps to LIGHT; 0, 2 or any other value gives DARK.
                str = intValue == 1 ? "LIGHT" : "DARK";
                do {
                    expect = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(expect, str));
                break;
            default:
                mutableStateFlow = this.holder.getOsNameState();
                // The integer selects an entry through getOsNames().get, and that entry is stored
                // as is.
                str = (String) this.holder.getOsNames().get(intValue);
                do {
                    expect = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(expect, str));
                break;
        }
        return Unit.INSTANCE;
    }
}

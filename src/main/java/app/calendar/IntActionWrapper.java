/*
 * Adapts a one-argument callback to a CalendarSettingHandler setter: kind 0 passes the integer to
 * setThemeMode, and any other kind passes it to setLayoutStyle.
 */
package app.calendar;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class IntActionWrapper implements Function1 {
    public final int kind;
    public final CalendarSettingHandler target;

    public IntActionWrapper(CalendarSettingHandler calendarSettingHandler, int i) {
        this.kind = i;
        this.target = calendarSettingHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer; any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                this.target.setThemeMode(intValue);
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                this.target.setLayoutStyle(intValue2);
                return Unit.INSTANCE;
        }
    }
}

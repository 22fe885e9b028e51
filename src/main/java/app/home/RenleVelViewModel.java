/*
 * Holds two state flows for showing RenleVel, and isRenleVelDue sets the first value of
 * showRenleVelOnce. The check compares the last show time stored under
 * key_drift_bottle_last_show_time_mills with a cutoff. Once today's evening time has passed, the
 * cutoff is that time; before it, the cutoff is yesterday 18:00.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import app.bootstrap.AppContextHolder;
import app.widget4.AppSettings;
import app.common.LoginUtils;
import app.flow.MutableStateFlow;
import app.flow.StateFactory;
import kotlin.Lazy;
import app.push.core.CoreFlags;
import app.util.date.DateUtils;

public final class RenleVelViewModel extends ViewModel {
    public final MutableStateFlow showRenleVel = StateFactory.create(1);
    /**
     * Starts at 0 when isRenleVelDue is true and at 1 otherwise.
     */
    public final MutableStateFlow showRenleVelOnce = StateFactory.create(1 ^ (isRenleVelDue() ? 1 : 0));

    /**
     * Returns true for users who are neither signed up nor logged in. Otherwise it returns whether
     * the stored last show time is at or after the cutoff. Example: at 10:00 with a last show
     * yesterday at 19:00, the difference is positive, so the result is true. With no stored time
     * the default 0 gives false.
     */
    public static boolean isRenleVelDue() {
        boolean z;
        boolean z2 = false;
        int i = CoreFlags.DEFAULT_FLAG;
        Long l = 0L;
        if (System.currentTimeMillis() >= DateUtils.INSTANCE.getTodayEveningMillis()) {
            z = true;
        } else {
            z = false;
        }
        Lazy lazyValue = AppSettings.mmkvLazy;
        if (((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_drift_bottle_is_signup")).booleanValue() || LoginUtils.isLoggedIn(AppContextHolder.instance.getContext())) {
            if (z) {
                if (((Number) AppSettings.getSetting(l, "key_drift_bottle_last_show_time_mills")).longValue() - DateUtils.INSTANCE.getTodayEveningMillis() >= 0) {
                    z2 = true;
                }
                return z2;
            }
            long longValue = ((Number) AppSettings.getSetting(l, "key_drift_bottle_last_show_time_mills")).longValue();
            // Yesterday at 18:00:00.000
            Calendar calendar = Calendar.getInstance();
            // Fields 5, 11, 12, 13 and 14 are DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND. Because a Calendar is lenient by default, day minus one on the 1st
            // rolls back into the previous month.
            calendar.set(5, calendar.get(5) - 1);
            calendar.set(11, 18);
            calendar.set(13, 0);
            calendar.set(12, 0);
            calendar.set(14, 0);
            if (longValue - calendar.getTimeInMillis() >= 0) {
                z2 = true;
            }
            return z2;
        }
        return true;
    }
}

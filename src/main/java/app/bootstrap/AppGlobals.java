/*
 * Keeps process-wide mutable state in static fields and provides a time-based check for push
 * intent clicks. Other code writes these fields directly, and the check reads a stored click time
 * from AppSettings.
 */
package app.bootstrap;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.widget4.AppSettings;

public abstract class AppGlobals {
    public static PushToken sCurrent = null;
    public static final MutableStateFlow sScope = StateFlowKt.MutableStateFlow(null);
    /**
     * Read-only view of sScope, so holders of this field can observe the value but cannot set it.
     */
    public static final StateFlow sScopeHolder = kotlinx.coroutines.flow.FlowKt.asStateFlow(AppGlobals.sScope);
    public static String sName = "";

    // True once more than three seconds have passed since the last push intent click.
    public static boolean isPushIntentCooldownOver() {
        long currentTimeMillis = System.currentTimeMillis();
        kotlin.Lazy settingsLazy = AppSettings.mmkvLazy;
        // For example, a stored time of 10,000 ms gives false at 13,000 ms (difference 3,000) and
        // true at 13,001 ms. If the setting yields 0, the difference is the full epoch time, so
        // the result is true.
        return currentTimeMillis - ((Number) AppSettings.getSetting(0, "key_click_push_intent_time")).longValue() > 3000L;
    }
}

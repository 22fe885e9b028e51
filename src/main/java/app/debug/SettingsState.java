/*
 * Holds process-wide static settings: debug, login, privacy and first-launch flags, a nullable
 * last sync time, and one Boolean state flow.
 */
package app.debug;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SettingsState {
    public static final String EMPTY_TEXT = "";
    public static final MutableStateFlow<Boolean> defaultFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Refers to the same instance as defaultFlow, so a value set through either name is seen
     * through both.
     */
    public static final MutableStateFlow<Boolean> fallbackFlow = defaultFlow;
    public static boolean debugEnabled;
    public static boolean loggedIn;
    public static boolean privacyAccepted;
    public static boolean firstLaunch;
    public static Long lastSyncTime;
}

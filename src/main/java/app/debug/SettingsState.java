package app.debug;

import flow.StateFactory;
import flow.ValueFlow;

public abstract class SettingsState {
    public static final String EMPTY_TEXT = "";
    public static final ValueFlow defaultFlow = StateFactory.create(Boolean.FALSE);
    /**
     * Same object as defaultFlow, not a second flow, so both share one value.
     */
    public static final ValueFlow fallbackFlow = defaultFlow;
    public static boolean debugEnabled;
    public static boolean loggedIn;
    public static boolean privacyAccepted;
    public static boolean firstLaunch;
    public static Long lastSyncTime;
}

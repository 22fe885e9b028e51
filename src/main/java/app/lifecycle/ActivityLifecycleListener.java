/*
 * Callback contract for activity and whole-app lifecycle events. Every method has an empty
 * default, so implementers override only the events they need.
 */
package app.lifecycle;

import android.app.Activity;

import java.text.ParseException;

public interface ActivityLifecycleListener {

    /**
     * The only hook that declares a checked ParseException, so callers must catch or propagate it.
     */
    default void onActivityStarted(Activity activity) throws ParseException {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onAppDestroyed() {
    }

    default void onAppBackground() {
    }

    default void onAppForeground() {
    }
}

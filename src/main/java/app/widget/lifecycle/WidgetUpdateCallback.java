/*
 * Service lifecycle hooks plus an update trigger and a running check; attachService does nothing
 * by default.
 */
package app.widget.lifecycle;

import android.app.Service;

public interface WidgetUpdateCallback {
    default void attachService(Service service) {
    }

    void onCreate(Service service);

    void onDestroy(Service service);

    boolean isRunning();

    void onUpdate();
}

/*
 * Service lifecycle hook that keeps the notification listener ensured through WidgetHelper.
 * onCreate records the service and ensures the listener immediately. Later updates repeat the
 * check only when the throttle reports due. isRunning is always true, and onDestroy keeps the
 * stored service.
 */
package app.renlevel;

import android.app.Service;

import app.timer.CountdownTimer;

import app.widget4.WidgetHelper;

import app.widget.lifecycle.WidgetUpdateCallback;

public final class ServiceWidgetUpdater implements WidgetUpdateCallback {
    public Service service;
    public final CountdownTimer throttle = new CountdownTimer(60L);

    @Override
    public final boolean isRunning() {
        return true;
    }

    @Override
    public final void onCreate(Service service) {
        this.service = service;
        WidgetHelper.ensureNotificationListener(service);
    }

    @Override
    public final void onDestroy(Service service) {
    }

    // Refreshes the service at most once per throttle interval.
    @Override
    public final void onUpdate() {
        // isDue is queried on every update, even before onCreate has stored a service.
        boolean elapsed = this.throttle.isDue();
        Service service = this.service;
        if (service != null) {
            if (elapsed) {
                WidgetHelper.ensureNotificationListener(service);
            }
        }
    }
}

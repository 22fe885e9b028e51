/*
 * Ties a notification to the service lifecycle and restarts the widget service after a stop that
 * was not flagged. attachService runs the same steps as onCreate, which turns debugMode off and
 * calls ForegroundServiceHelper.startForeground once AppContextHolder is ready. onDestroy cancels
 * notification 233 and clears notificationShown. When the foreground setting is on or the app is
 * initialized, it then either consumes the foregroundEnabled flag or restarts the service. Each
 * method catches and discards its own errors.
 */
package app.service;

import android.app.NotificationManager;
import android.app.Service;

import app.bootstrap.AppContextHolder;
import app.errors.AppUtils;
import app.widget.fishwork.ForegroundServiceHelper;
import app.widget.lifecycle.WidgetServiceHook;
import app.widget4.AppSettings;
import app.widget5.WidgetProviderLogMessage;
import app.analytics.WidgetUtils;


public final class NotificationListener implements WidgetServiceHook {
    @Override
    public final void attachService(Service service) {
        onCreate(service);
    }

    @Override
    public final void onCreate(Service service) {
        try {
            AppContextHolder.debugMode = false;
            if (AppContextHolder.ready) {
                ForegroundServiceHelper.startForeground(service, 1073741824);
            }
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }

    @Override
    public final void onDestroy(Service service) {
        try {
            app.prefs2.AppUtils.setLogTag(null, new WidgetProviderLogMessage(16));
            Object systemService = service.getSystemService("notification");
            NotificationManager notificationManager = null;
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
            if (notificationManager != null) {
                notificationManager.cancel(233);
            }
            ForegroundServiceHelper.notificationShown = false;
            // If neither the setting nor the initialized flag holds, the service is left stopped.
            if (AppSettings.INSTANCE.shouldShowForegroundNotification() || AppContextHolder.initialized) {
                // A set foregroundEnabled flag is cleared before returning, so it covers a single
                // destroy only.
                if (ForegroundServiceHelper.foregroundEnabled) {
                    ForegroundServiceHelper.foregroundEnabled = false;
                    return;
                }
                // Start the widget service again unless the stop was expected.
                Object result;
                try {
                    result = WidgetUtils.startWidgetServiceIntent(AppContextHolder.instance.getContext());
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                // Only a failed start is printed; a successful result is ignored.
                Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (error != null) {
                    error.printStackTrace();
                }
            }
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }
}

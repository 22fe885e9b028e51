/*
 * Registers a connectivity callback when the service is created and unregisters it when the
 * service is destroyed. onCreate keeps the manager and callback it registered in two fields, and
 * onDestroy unregisters only that stored pair. It then clears both fields, so a second destroy
 * does nothing. Failures in either step are caught and dropped rather than thrown to the service.
 */
package app.service;

import android.app.Service;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.bootstrap.AppContextHolder;
import app.widget.fishwork.NetworkChangeCallback;
import app.widget.lifecycle.WidgetServiceHook;

public final class NetworkCallbackListener implements WidgetServiceHook {
    private ConnectivityManager registeredManager;
    private NetworkChangeCallback registeredCallback;

    @Override
    public final void onCreate(Service service) {
        try {
            Object systemService = AppContextHolder.instance.getContext().getSystemService("connectivity");
            ConnectivityManager connectivityManager = null;
            // A missing or other-typed system service leaves the manager null, so nothing is
            // registered or stored.
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
            }
            NetworkChangeCallback callback = new NetworkChangeCallback();
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
                registeredManager = connectivityManager;
                registeredCallback = callback;
            }
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
    }

    @Override
    public final void onDestroy(Service service) {
        if (registeredManager != null && registeredCallback != null) {
            try {
                registeredManager.unregisterNetworkCallback(registeredCallback);
            } catch (Throwable th) {
                kotlin.ResultKt.createFailure(th);
            }
        }
        registeredManager = null;
        registeredCallback = null;
    }
}

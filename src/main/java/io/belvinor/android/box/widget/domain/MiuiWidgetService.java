/*
 * Android service that forwards its lifecycle to one ServiceListenerHub, built in the constructor
 * from two hooks. The first hook is a CompositeServiceListener wrapping two WidgetUpdater
 * instances, constructed with 10 and 5, and a FishWorkWidgetController. The second is a
 * NetworkCallbackListener. onCreate, onStartCommand and onDestroy each pass the service itself to
 * the hub, and onBind returns a new WidgetBinder.
 */
package io.belvinor.android.box.widget.domain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import app.service.ServiceListenerHub;
import app.service.CompositeServiceListener;
import app.service.NetworkCallbackListener;

import app.widget.fishwork.WidgetBinder;

import app.widget.lifecycle.WidgetUpdateCallback;
import app.widget.lifecycle.WidgetServiceHook;

import app.renlevel.WidgetUpdater;
import app.renlevel.FishWorkWidgetController;


@StabilityInferred(parameters = 0)
public final class MiuiWidgetService extends Service {
    public final ServiceListenerHub widgetManager;

    public MiuiWidgetService() {
        List list = java.util.Arrays.asList(
                new WidgetUpdateCallback[]{new WidgetUpdater(10), new WidgetUpdater(5), new FishWorkWidgetController()}
        );
        List list2 = java.util.Arrays.asList(
                new WidgetServiceHook[]{new CompositeServiceListener(list), new NetworkCallbackListener()}
        );
        // The hub is final and is built before any callback, so onCreate, onStartCommand and
        // onDestroy all reach the same listener instances.
        this.widgetManager = new ServiceListenerHub(list2);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.widgetManager.onCreate(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.widgetManager.onDestroy(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // A new binder object is created on every onBind call rather than being kept in a field.
        return new WidgetBinder();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        this.widgetManager.onStartCommand(this);
        // Returning 1 (Service.START_STICKY) asks the system to recreate the service after it is
        // killed and call onStartCommand again, possibly with a null intent. The intent and flags
        // are ignored here.
        return 1;
    }
}

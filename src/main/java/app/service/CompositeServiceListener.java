/*
 * Fans service lifecycle events out to a lazily built list of widget callbacks and runs a
 * countdown timer alongside them. The constructor fills a TimerConfig with the lazy callback list,
 * a one-second interval and a 24-hour span. attachService, onCreate and onDestroy forward to every
 * callback in list order. onCreate then starts the timer and stores it in the shared config, and
 * onDestroy cancels whatever timer that config holds, doing nothing if onCreate never ran.
 */
package app.service;

import android.app.Service;
import android.os.CountDownTimer;

import java.util.Iterator;
import java.util.List;

import app.home.ListInfoSupplier;
import app.island.CountdownDispatcher;
import app.state.ListHolder;
import app.widget.lifecycle.WidgetServiceHook;
import app.widget.lifecycle.WidgetUpdateCallback;

import app.timer.TimerConfig;

import kotlin.Lazy;

public final class CompositeServiceListener implements WidgetServiceHook {
    public final TimerConfig config;

    public CompositeServiceListener(List list) {
        TimerConfig timerConfig = new TimerConfig();
        this.config = timerConfig;
        // The list is not wrapped until the first lifecycle call reads the lazy value.
        timerConfig.listeners = kotlin.LazyKt.lazy(new ListInfoSupplier(list, 11));
        timerConfig.intervalMillis = 1000L;
        // 86400000 ms is 24 hours, which is 86400 of the 1000 ms intervals.
        timerConfig.durationMillis = 86400000L;
    }

    @Override
    public final void attachService(Service service) {
        TimerConfig timerConfig = this.config;
        Iterator it = ((ListHolder) timerConfig.listeners.getValue()).items.iterator();
        while (it.hasNext()) {
            ((WidgetUpdateCallback) it.next()).attachService(service);
        }
    }

    @Override
    public final void onCreate(Service service) {
        TimerConfig timerConfig = this.config;
        Iterator it = ((ListHolder) timerConfig.listeners.getValue()).items.iterator();
        while (it.hasNext()) {
            ((WidgetUpdateCallback) it.next()).onCreate(service);
        }
        timerConfig.timer = new CountdownDispatcher(timerConfig, timerConfig.durationMillis, timerConfig.intervalMillis, 9).start();
    }

    @Override
    public final void onDestroy(Service service) {
        TimerConfig timerConfig = this.config;
        Iterator it = ((ListHolder) timerConfig.listeners.getValue()).items.iterator();
        while (it.hasNext()) {
            ((WidgetUpdateCallback) it.next()).onDestroy(service);
        }
        CountDownTimer countDownTimer = timerConfig.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

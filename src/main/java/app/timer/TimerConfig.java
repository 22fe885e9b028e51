package app.timer;

import android.os.CountDownTimer;

import kotlin.Lazy;

/**
 * State of the widget service's repeating countdown: the callbacks it drives (a lazily built
 * app.state.ListHolder of WidgetUpdateCallback), its tick interval and total length in
 * milliseconds, and the running timer, which stays null until the service's onCreate starts it.
 */
public final class TimerConfig {
    public Lazy listeners;
    public long intervalMillis;
    public long durationMillis;
    public CountDownTimer timer;
}

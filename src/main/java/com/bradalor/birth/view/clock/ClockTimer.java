package com.bradalor.birth.view.clock;

import android.os.Handler;

/**
 * Sends the message `what` to a handler at once on start and then every interval milliseconds
 * until stopped. Starting a running timer restarts it.
 */
public class ClockTimer {

    private final Handler handler;
    private final int what;
    private long timerInterval = 1000L;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            handler.sendEmptyMessage(what);
            handler.postDelayed(this, timerInterval);
        }
    };

    public ClockTimer(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void setTimerInterval(long interval) {
        this.timerInterval = interval;
    }

    public void startTimer() {
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
        handler.removeMessages(what);
    }
}

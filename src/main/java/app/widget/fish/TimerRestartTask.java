/*
 * Manages BaseFishWidget's countdownTimer as a Runnable: branch 0 stops and clears it, and any
 * other branch stops it, then installs and starts a fresh CountdownDispatcher.
 */
package app.widget.fish;

import android.os.CountDownTimer;

import app.island.CountdownDispatcher;

public final class TimerRestartTask implements Runnable {
    public final int branch;
    public final BaseFishWidget owner;

    public TimerRestartTask(BaseFishWidget baseFishWidget, int i) {
        this.branch = i;
        this.owner = baseFishWidget;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                BaseFishWidget baseFishWidget = this.owner;
                // Cancelling before clearing stops the old timer's callbacks; dropping only the
                // reference would leave it counting.
                CountDownTimer countDownTimer = baseFishWidget.countdownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                baseFishWidget.countdownTimer = null;
                break;
            default:
                BaseFishWidget baseFishWidget2 = this.owner;
                CountDownTimer countDownTimer2 = baseFishWidget2.countdownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                baseFishWidget2.countdownTimer = null;
                // Because the old timer is cancelled first, at most one timer set by this task
                // keeps running; e.g. running it twice leaves only the second dispatcher active.
                CountdownDispatcher countDownTimer3 = new CountdownDispatcher(baseFishWidget2, 11, (char) 0);
                baseFishWidget2.countdownTimer = countDownTimer3;
                countDownTimer3.start();
                break;
        }
    }
}

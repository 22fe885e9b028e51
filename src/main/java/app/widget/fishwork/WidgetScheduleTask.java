/*
 * Callbacks bound to a FishWorkCountdownWidget. Kind 0 refreshes its views and restarts its
 * countdown timer, and kind 1 returns the AppWidgetManager for its context. Other kinds push a
 * state update when work is about to start. The timer started by kind 0 carries a kind-2 task, so
 * every tick and finish runs that start-time check.
 */
package app.widget.fishwork;

import android.appwidget.AppWidgetManager;
import android.os.CountDownTimer;

import java.util.Calendar;

import app.widget4.CallbackDispatcher;

import app.errors.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WidgetScheduleTask implements Function0 {
    public final int kind;
    public final FishWorkCountdownWidget owner;

    public WidgetScheduleTask(FishWorkCountdownWidget fishWorkCountdownWidget, int i) {
        this.kind = i;
        this.owner = fishWorkCountdownWidget;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FishWorkCountdownWidget fishWorkCountdownWidget = this.owner;
                fishWorkCountdownWidget.pushViews(new CallbackDispatcher(27));
                fishWorkCountdownWidget.pushViews(new WidgetStateUpdater(fishWorkCountdownWidget, 0));
                try {
                    // The old timer is cancelled first so that only one timer ticks per widget.
                    // Errors during the restart go to AppUtils.failure, and invoke still returns
                    // Unit.
                    CountDownTimer countDownTimer = fishWorkCountdownWidget.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    fishWorkCountdownWidget.timer = null;
                    fishWorkCountdownWidget.timer = new WidgetCountdownTimer(fishWorkCountdownWidget, new WidgetScheduleTask(fishWorkCountdownWidget, 2), 0).start();
                } catch (Throwable th) {
                    AppUtils.failure(th);
                }
                return Unit.INSTANCE;
            case 1:
                return AppWidgetManager.getInstance(this.owner.context);
            default:
                // Calendar fields 12 and 11 are MINUTE and HOUR_OF_DAY.
                Calendar instance = Calendar.getInstance();
                int i = instance.get(12);
                int i2 = instance.get(11);
                FishWorkCountdownWidget fishWorkCountdownWidget2 = this.owner;
                int i3 = fishWorkCountdownWidget2.workStartHour;
                // A start hour of 0 counts as 24, so midnight is reachable from 23:xx: at 23:10,
                // 24-23=1 and the update is pushed. With start hour 9 and a start minute from 0 to
                // 59, 8:40 gives 1 and 9:05 gives 0, and both push. At 10:00 the difference is -1
                // and nothing is pushed.
                if ((i3 == 0 ? 24 : i3) - i2 == 0 || ((i3 == 0 ? 24 : i3) - i2 == 1 && Math.abs(i - fishWorkCountdownWidget2.workStartMinute) <= 60)) {
                    fishWorkCountdownWidget2.pushViews(new WidgetStateUpdater(fishWorkCountdownWidget2, 3));
                }
                return Unit.INSTANCE;
        }
    }
}

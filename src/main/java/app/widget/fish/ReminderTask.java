/*
 * Runs one of two FishWidgetBase reminder steps. Branch 0 shows rest and replaces the owner's
 * timer with a WidgetCountdownTimer that carries a branch-1 task. Branch 1 checks the clock
 * against the start time and, when it is close, launches a widget update.
 */
package app.widget.fish;

import android.os.CountDownTimer;

import java.util.Calendar;

import app.errors.AppUtils;
import app.widget.fishwork.WidgetCountdownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReminderTask implements Function0 {
    public final int branch;
    public final FishWidgetBase owner;

    public ReminderTask(FishWidgetBase fishWidgetBase, int i) {
        this.branch = i;
        this.owner = fishWidgetBase;
    }

    @Override
    public final Object invoke() {
        int i = this.branch;
        FishWidgetBase fishWidgetBase = this.owner;
        switch (i) {
            case 0:
                fishWidgetBase.showRest();
                // The old timer is cancelled before the new one is stored, so the replaced timer
                // stops before the new one starts; any failure is passed to AppUtils.failure
                // instead of escaping.
                try {
                    CountDownTimer countDownTimer = fishWidgetBase.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    fishWidgetBase.timer = null;
                    ReminderTask restTimerPending = new ReminderTask(fishWidgetBase, 1);
                    WidgetCountdownTimer countDownTimer2 = new WidgetCountdownTimer(fishWidgetBase, restTimerPending, 1);
                    fishWidgetBase.timer = countDownTimer2;
                    countDownTimer2.start();
                } catch (Throwable th) {
                    AppUtils.failure(th);
                }
                return Unit.INSTANCE;
            default:
                Calendar instance = Calendar.getInstance();
                // Fields 12 and 11 are Calendar.MINUTE and HOUR_OF_DAY, so hour runs from 0 to 23.
                int minute = instance.get(12);
                int hour = instance.get(11);
                // A start hour of 0 counts as midnight at the end of the day
                int end = fishWidgetBase.startHour;
                if (end == 0) {
                    end = 24;
                }
                // E.g. startHour 0 at 23:30 gives 24 - 23 = 1 with |30 - startMinute| within 60,
                // so the update launches; at 00:10 the gap is 24 and nothing happens.
                if (end - hour == 0 || (fishWidgetBase.startHour == 0 ? 24 : fishWidgetBase.startHour) - hour == 1 && Math.abs(minute - fishWidgetBase.startMinute) <= 60) {
                    FishWorkWidgetUpdater updatingArgument = new FishWorkWidgetUpdater(fishWidgetBase, 1);
                    fishWidgetBase.launchAction(updatingArgument);
                }
                return Unit.INSTANCE;
        }
    }
}

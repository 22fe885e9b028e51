/*
 * Countdown timer that drives widget refreshes for up to a day. Kind 0 serves a
 * FishWorkCountdownWidget with a WidgetScheduleTask callback; any other kind serves a
 * FishWidgetBase with a ReminderTask callback. Each tick, and the finish, wraps the callback in a
 * dispatcher object and hands it to the owner's refresh or working-day method.
 */
package app.widget.fishwork;

import android.os.CountDownTimer;

import app.widget4.LambdaDispatcher;

import app.widget4.WidgetAction;

import app.widget.lambda.WidgetLambda;

import app.bluetooth3.BluetoothLogMessage;

import app.widget.fish.FishWidgetBase;

import app.widget.fish.ReminderTask;


import kotlin.jvm.functions.Function0;

public final class WidgetCountdownTimer extends CountDownTimer {
    /** Read by log messages that name this class; reading it initialises the class. */
    public static int flags;

    public static final int DEFAULT_KIND = 0;
    /**
     * Callback and owner are stored untyped, and onTick and onFinish cast them according to kind.
     * A mismatched pair throws ClassCastException on the first tick.
     */
    public final Function0 callback;
    public final int kind;
    public final Object owner;

    public WidgetCountdownTimer(Object obj, Function0 function0, int i) {
        // Runs for 86400000 ms (24 hours) and ticks every 300000 ms (5 minutes), giving roughly
        // 288 ticks before onFinish.
        super(86400000L, 300000L);
        this.kind = i;
        this.owner = obj;
        this.callback = function0;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                FishWorkCountdownWidget fishWorkCountdownWidget = (FishWorkCountdownWidget) this.owner;
                fishWorkCountdownWidget.refreshState(new LambdaDispatcher((WidgetScheduleTask) this.callback, 22));
                return;
            default:
                FishWidgetBase fishWidgetBase = (FishWidgetBase) this.owner;
                fishWidgetBase.runIfWorkingDay(new WidgetLambda((ReminderTask) this.callback, 2));
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:
                FishWorkCountdownWidget fishWorkCountdownWidget = (FishWorkCountdownWidget) this.owner;
                fishWorkCountdownWidget.refreshState(new WidgetAction(19, fishWorkCountdownWidget, (WidgetScheduleTask) this.callback));
                return;
            default:
                // Only the non-zero kind logs on each tick, before handing off to the working-day
                // check.
                app.prefs2.AppUtils.setLogTag(null, new BluetoothLogMessage(21));
                FishWidgetBase fishWidgetBase = (FishWidgetBase) this.owner;
                fishWidgetBase.runIfWorkingDay(new WidgetAction(25, fishWidgetBase, (ReminderTask) this.callback));
                return;
        }
    }
}

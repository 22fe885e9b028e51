/*
 * A TimerTask whose run() dispatches on kind to one of several periodic jobs, each working on a
 * payload of the matching type. Kind 0 is the TaskScheduler tick, which runs due ScheduledTasks
 * and drops one-shot tasks once they have run; kinds 1 and 2 pass work to a clock fragment's
 * Handler; kinds 3 and 4 advance a frame-animated earnings widget and its counters. Any other kind
 * restarts the widget service when needed and sends hourly check events. The payload must match
 * kind, since each branch casts it without checking.
 */
package app.widget.task;

import animation.TaskRunnable;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.bradalor.birth.R;

import io.belvinor.android.box.arch.AppLifecycle;

import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider;
import io.belvinor.android.box.widget.domain.WidgetService;

import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.analytics.WidgetUtils;
import app.bluetooth3.BluetoothLogMessage;
import app.enums.AnalyticsEvents;
import app.fliptime.FlipClockFragment;
import app.fliptime.StandbyClockFragment;
import kotlin.Lazy;
import app.prefs2.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.widget.fish.BaseFishWidget;
import app.widget.fish.WidgetActionRunnable;
import app.widget.fish.BaseFishWidgetWorkStatusKt;
import app.widget.fishwork.FishWorkWidgetController;
import app.widget.fishwork.FishWorkWidgetTask;
import app.widget.fishwork.FishWorkWidgetControllerWorkStatusKt;
import app.widget.lambda.WidgetLambda;
import app.widget4.AppSettings;
import app.widget4.WidgetHelper;
import app.widget5.WorkPhase;

public final class FishWidgetTask extends TimerTask {
    /** Read by log messages that name this class; reading it initialises the class. */
    public static int flags;

    /**
     * Kind 0 selects the scheduler-tick branch.
     */
    public static final int DEFAULT_KIND = 0;

    public final int kind;
    public final Object payload;

    public FishWidgetTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.payload;
        // Payload type by kind: 0 TaskScheduler, 1 FlipClockFragment, 2 StandbyClockFragment, 3
        // FishWorkWidgetController, 4 BaseFishWidget, any other value
        // WidgetAccessibility.
        switch (kind) {
            case 0: {
                TaskScheduler manager = (TaskScheduler) obj;
                // One increment per run; with the one-second period TaskScheduler uses, tickCount
                // counts seconds since its timer started.
                manager.tickCount++;
                ConcurrentLinkedQueue<ScheduledTask> taskQueue = manager.tasks;
                // The queue's iterator is weakly consistent, so removing the current task inside
                // the loop, or other threads adding tasks meanwhile, raises no
                // ConcurrentModificationException.
                java.util.Iterator<ScheduledTask> iterator = taskQueue.iterator();

                while (iterator.hasNext()) {
                    ScheduledTask task = iterator.next();
                    // A new task has triggerTime 0, so it is due on the first tick after it is
                    // queued.
                    boolean isDue = manager.tickCount >= task.triggerTime;
                    int executionMode = task.mode;

                    if (isDue) {
                        task.action.run();

                        if (executionMode == 0) { // EXECUTE_ONCE
                            task.triggerTime = 0;
                        } else if (executionMode == 1) { // EXECUTE_REPEAT
                            // A repeating task is rescheduled from the current tick: run at tick 5
                            // with interval 120, it is next due at tick 125.
                            task.triggerTime = manager.tickCount + task.interval;
                        }
                    }

                    // A one-shot task keeps triggerTime 0, which tickCount always meets, so it is
                    // removed right after its single run; repeating tasks are never removed here.
                    if (manager.tickCount >= task.triggerTime && executionMode == 0) {
                        taskQueue.remove(task);
                    }
                }
                return;
            }
            // Posts to the fragment's Handler, so the work runs on that Handler's thread instead
            // of the Timer thread.
            case 1:
                ((FlipClockFragment) obj).getHandler().post(new TaskRunnable(this, (FlipClockFragment) obj));
                return;
            // Same hand-off as kind 1, for the standby clock fragment.
            case 2:
                ((StandbyClockFragment) obj).getHandler().post(new app.fliptime.TaskRunnable(1, this, (StandbyClockFragment) obj));
                return;
            case 3: {
                FishWorkWidgetController controller = (FishWorkWidgetController) obj;
                // lazyOf wraps the manager already obtained here, so nothing is fetched later.
                Lazy lazyManager = kotlin.LazyKt.lazyOf(controller.getAppWidgetManager());
                Context context = controller.getService();

                // The frame and earnings advance only in the WORK phase; the two counters below
                // advance on every run.
                if (controller.currentPhase == WorkPhase.WORK) {
                    controller.remoteViews = null;
                    // Each run builds a new RemoteViews that carries only this tick's image and
                    // text.
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_fish_work_money_miui);
                    controller.remoteViews = views;

                    int frameRes;
                    // lastTickSecond picks one of 15 frames, 0 to 14; any other value shows the
                    // last frame.
                    switch (controller.lastTickSecond) {
                        case 0:
                            frameRes = R.drawable.fish_gif_00000;
                            break;
                        case 1:
                            frameRes = R.drawable.fish_gif_00001;
                            break;
                        case 2:
                            frameRes = R.drawable.fish_gif_00002;
                            break;
                        case 3:
                            frameRes = R.drawable.fish_gif_00003;
                            break;
                        case 4:
                            frameRes = R.drawable.fish_gif_00004;
                            break;
                        case 5:
                            frameRes = R.drawable.fish_gif_00005;
                            break;
                        case 6:
                            frameRes = R.drawable.fish_gif_00006;
                            break;
                        case 7:
                            frameRes = R.drawable.fish_gif_00007;
                            break;
                        case 8:
                            frameRes = R.drawable.fish_gif_00008;
                            break;
                        case 9:
                            frameRes = R.drawable.fish_gif_00009;
                            break;
                        case 10:
                            frameRes = R.drawable.fish_gif_00010;
                            break;
                        case 11:
                            frameRes = R.drawable.fish_gif_00011;
                            break;
                        case 12:
                            frameRes = R.drawable.fish_gif_00012;
                            break;
                        case 13:
                            frameRes = R.drawable.fish_gif_00013;
                            break;
                        default:
                            frameRes = R.drawable.fish_gif_00014;
                            break;
                    }
                    views.setImageViewResource(R.id.ivBottomBg, frameRes);

                    // Wraps after 14, so frames cycle 0, 1, ..., 14, 0 and one loop takes 15 runs.
                    controller.lastTickSecond = (controller.lastTickSecond == 14) ? 0 : controller.lastTickSecond + 1;
                    // Earnings grow by salaryRate on each WORK run; for example, 0.1 per run
                    // reaches 1.5 after 15 runs.
                    controller.earnedMoney += controller.salaryRate;

                    RemoteViews earnedTextView = controller.remoteViews;
                    if (earnedTextView != null) {
                        Object[] formatArgs = new Object[]{controller.earnedMoney};
                        // Shows three decimals after the currency sign, so 12.34567 becomes
                        // ￥12.346; the digit format follows the default locale.
                        earnedTextView.setTextViewText(R.id.tvEarnings, "￥" + String.format("%.3f", Arrays.copyOf(formatArgs, formatArgs.length)));
                    }

                    RemoteViews remoteViews = controller.remoteViews;
                    // Sends the changes to every widget instance of
                    // MiuiFishWorkMoneyWidgetProvider; a partial update leaves the other views as
                    // they were.
                    if (remoteViews != null) {
                        ((AppWidgetManager) lazyManager.getValue()).partiallyUpdateAppWidget(((AppWidgetManager) lazyManager.getValue()).getAppWidgetIds(new ComponentName(context, MiuiFishWorkMoneyWidgetProvider.class)), remoteViews);
                    }
                }

                // Counts 0 to 4200 and then resets, so refreshCycle runs once every 4201 runs.
                if (controller.tickCount == 4200) {
                    controller.refreshCycle();
                    controller.tickCount = 0;
                } else {
                    controller.tickCount++;
                }

                // Counts 0 to 14, so the work status is rechecked once every 15 runs, using
                // FishWorkWidgetTask callbacks of kinds 4 and 5.
                if (controller.stateCode == 14) {
                    FishWorkWidgetControllerWorkStatusKt.updateWorkStatus(controller, new FishWorkWidgetTask(controller, 4), new FishWorkWidgetTask(controller, 5));
                    controller.stateCode = 0;
                } else {
                    controller.stateCode++;
                }
                return;
            }
            case 4:
                AppUtils.setLogTag((String) null, new BluetoothLogMessage(23));
                BaseFishWidget widget = (BaseFishWidget) obj;
                // Same scheme as kind 3, applied to a BaseFishWidget: the frame index wraps after
                // 14 and earnings grow by wagePerFrame before rendering.
                if (widget.currentPhase == WorkPhase.WORK) {
                    widget.fishFrameIndex = widget.fishFrameIndex == 14 ? 0 : widget.fishFrameIndex + 1;
                    // The compound assignment stores the new total in earnings and passes that
                    // same value to renderWork.
                    widget.renderWork(widget.earnings += widget.wagePerFrame);
                }

                // As in kind 3, onCycleComplete runs once every 4201 runs and the work status
                // update once every 15.
                if (widget.lastState == 4200) {
                    widget.onCycleComplete();
                    widget.lastState = 0;
                } else {
                    widget.lastState++;
                }

                if (widget.tickCount == 14) {
                    BaseFishWidgetWorkStatusKt.updateWorkStatus(widget, new WidgetActionRunnable(widget, 3), new WidgetActionRunnable(widget, 4));
                    widget.tickCount = 0;
                } else {
                    widget.tickCount++;
                }
                return;
            default:
                Context context2 = (Context) obj;
                // Restart the widget service unless it runs or the app is in the background on Android O and later
                if (!WidgetHelper.isServiceRunning(context2, WidgetService.class.getName())) {
                    // Android O and later restrict starting services from the background, so on
                    // those versions the start waits for a run made while the app is in the
                    // foreground.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !AppLifecycle.INSTANCE.getAppInBackground()) {
                        AppUtils.setLogTag((String) null, new WidgetLambda((Object) context2, 5));
                        WidgetHelper.startWidgetService(context2);
                    }
                }
                ProvidableCompositionLocal analyticsLocal = AnalyticsEvents.INSTANCE.getLocalAnalyticsTracker();
                // getTimeSpanByNow with a unit of 3600000 ms gives whole hours between the stored
                // time and now; one hour or more stores the current time and sends the event. The
                // default of 0 makes the first check fire at once.
                if (Math.abs(TimeUtils.getTimeSpanByNow(((Number) AppSettings.getSetting(Long.valueOf(0L), "key_use_accessibility_check_last_track_time_mills")).longValue(), 3600000)) >= 1) {
                    AppSettings.putSetting("key_use_accessibility_check_last_track_time_mills", System.currentTimeMillis());
                    WidgetUtils.trackEvent(6, "use_accessibility_check", null);
                }
                // The timestamp is refreshed each hour whether or not the life service is open, so
                // the event goes out at most once an hour and only while that setting is true.
                if (Math.abs(TimeUtils.getTimeSpanByNow(((Number) AppSettings.getSetting(Long.valueOf(0L), "key_use_life_service_check_last_track_time_mills")).longValue(), 3600000)) >= 1){
                    AppSettings.putSetting("key_use_life_service_check_last_track_time_mills", System.currentTimeMillis());
                    if (((Boolean)AppSettings.getSetting(Boolean.FALSE, "key_life_service_is_open")).booleanValue()) {
                        WidgetUtils.trackEvent(6, "use_lifeservice_check", null);
                    }
                }
        }
    }
}

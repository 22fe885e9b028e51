/*
 * Service lifecycle hook that keeps up to four fish-work widget helpers alive only while a
 * matching widget is placed. Two small helpers are found by string keys and two by provider class.
 * onCreate, also reached through attachService, first cancels each helper's timers and drops it.
 * It then rebuilds the helper only if WidgetUtils reports that widget, and starts its refresh. For
 * the money helper it loads wage and schedule settings, then picks one of three static renders or
 * the live work-status update. onDestroy tears everything down, and onUpdate does nothing.
 */
package app.renlevel;

import android.app.Service;
import android.os.CountDownTimer;

import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider;
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider;

import java.util.Timer;

import app.history.NetworkConverterUtils;

import app.widget4.AppSettings;
import app.widget4.AppUtils;
import app.widget4.DeviceUtils;

import app.widget.fishwork.FishMoneyWidgetUpdater;
import app.widget.fishwork.FishWorkCountdownWidget;
import io.belvinor.android.box.widget.fish.FishWorkMoneyWidget;
import app.widget.fishwork.FishWorkWidgetTask;
import app.widget.fishwork.WidgetScheduleTask;

import app.widget.lifecycle.WidgetUpdateCallback;


import app.widget5.WidgetProviderLogMessage;

import app.widget.fish.BaseFishWidget;
import app.widget.fish.FishMoneyRemoteViews;
import app.widget.fish.FishWidgetBase;
import app.widget.fish.FishWidgetRenderer;


import app.analytics.WidgetUtils;

public final class FishWorkWidgetController implements WidgetUpdateCallback {
    /**
     * Each helper field is null whenever its widget is absent or the service is destroyed;
     * onCreate and onDestroy cancel a helper's timers before clearing its field.
     */
    public FishWidgetRenderer smallCountdownWidget;
    public FishMoneyRemoteViews smallTimerWidget;
    public FishWorkCountdownWidget countdownWidget;
    public app.widget.fishwork.FishWorkWidgetController moneyWidget;

    @Override
    public final void attachService(Service service) {
        // Attaching runs the full teardown-and-rebuild, so calling it twice leaves one fresh set
        // of helpers.
        onCreate(service);
    }

    @Override
    public final boolean isRunning() {
        // Returns false unconditionally; this callback keeps no running flag of its own.
        return false;
    }

    @Override
    public final void onCreate(Service service) {
        // The old countdown is cancelled before the field is replaced, so a repeated onCreate
        // never leaves a previous countdown ticking next to the new instance.
        FishWidgetBase fishWidgetBase = this.smallCountdownWidget;
        if (fishWidgetBase != null) {
            fishWidgetBase.cancelCountdown();
        }
        this.smallCountdownWidget = null;
        if (WidgetUtils.INSTANCE.hasWidget("fiwoco", "small")) {
            // The field was cleared just above, so every call where the widget exists builds a new
            // renderer.
            if (this.smallCountdownWidget == null) {
                this.smallCountdownWidget = new FishWidgetRenderer(service);
            }
            FishWidgetRenderer fishWidgetRenderer2 = this.smallCountdownWidget;
            if (fishWidgetRenderer2 != null) {
                FishWidgetBase.refreshWhenEligible(fishWidgetRenderer2);
            }
        } else {
            FishWidgetBase fishWidgetBase3 = this.smallCountdownWidget;
            if (fishWidgetBase3 != null) {
                fishWidgetBase3.cancelCountdown();
            }
            this.smallCountdownWidget = null;
        }
        BaseFishWidget fishMoneyRemoteViews = this.smallTimerWidget;
        if (fishMoneyRemoteViews != null) {
            fishMoneyRemoteViews.cancelTimers();
        }
        this.smallTimerWidget = null;
        if (WidgetUtils.INSTANCE.hasWidget("fiwomo", "small")) {
            if (this.smallTimerWidget == null) {
                this.smallTimerWidget = new FishMoneyRemoteViews(service);
            }
            BaseFishWidget baseFishWidget = this.smallTimerWidget;
            if (baseFishWidget != null) {
                baseFishWidget.loadSettings();
            }
        } else {
            BaseFishWidget baseFishWidget2 = this.smallTimerWidget;
            if (baseFishWidget2 != null) {
                baseFishWidget2.cancelTimers();
            }
            this.smallTimerWidget = null;
        }
        FishWorkCountdownWidget fishWorkCountdownWidget = this.countdownWidget;
        if (fishWorkCountdownWidget != null) {
            // The countdown widget exposes its CountDownTimer directly, so it is cancelled here
            // and the field nulled rather than through a helper method.
            CountDownTimer countDownTimer = fishWorkCountdownWidget.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            fishWorkCountdownWidget.timer = null;
        }
        this.countdownWidget = null;
        // Unlike the two small widgets, presence is checked by provider class against the given
        // service.
        if (WidgetUtils.INSTANCE.hasWidgetOfClass(service, MiuiFishWorkCountdownWidgetProvider.class)) {
            if (this.countdownWidget == null) {
                this.countdownWidget = new FishWorkCountdownWidget(service);
            }
            FishWorkCountdownWidget fishWorkCountdownWidget2 = this.countdownWidget;
            if (fishWorkCountdownWidget2 != null) {
                fishWorkCountdownWidget2.refreshState(new WidgetScheduleTask(fishWorkCountdownWidget2, 0));
            }
        } else {
            FishWorkCountdownWidget fishWorkCountdownWidget3 = this.countdownWidget;
            if (fishWorkCountdownWidget3 != null) {
                CountDownTimer countDownTimer2 = fishWorkCountdownWidget3.timer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                fishWorkCountdownWidget3.timer = null;
            }
            this.countdownWidget = null;
        }
        app.widget.fishwork.FishWorkWidgetController fishWorkMoneyWidget = this.moneyWidget;
        if (fishWorkMoneyWidget != null) {
            fishWorkMoneyWidget.cancelTimers();
        }
        this.moneyWidget = null;
        if (WidgetUtils.INSTANCE.hasWidgetOfClass(service, MiuiFishWorkMoneyWidgetProvider.class)) {
            if (this.moneyWidget == null) {
                this.moneyWidget = new app.widget.fishwork.FishWorkWidgetController(service);
            }
            app.widget.fishwork.FishWorkWidgetController fishWorkMoneyWidget2 = this.moneyWidget;
            if (fishWorkMoneyWidget2 != null) {
                // The wage defaults to 0.0f when unset, and most schedule fields default to 0. The
                // lunch and dinner start hours default to -1 instead.
                fishWorkMoneyWidget2.salaryPerHour = ((Number) AppSettings.getSetting(Float.valueOf(0.0f), "key_fish_work_money_hour_wage")).floatValue();
                fishWorkMoneyWidget2.workStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_hour", 0);
                fishWorkMoneyWidget2.workStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_minute", 0);
                fishWorkMoneyWidget2.workEndHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_hour", 0);
                fishWorkMoneyWidget2.workEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_minute", 0);
                fishWorkMoneyWidget2.lunchStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_hour", -1);
                fishWorkMoneyWidget2.lunchStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_minute", 0);
                fishWorkMoneyWidget2.lunchEndHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_end_hour", 0);
                fishWorkMoneyWidget2.lunchEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_end_minute", 0);
                fishWorkMoneyWidget2.dinnerStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_hour", -1);
                fishWorkMoneyWidget2.dinnerStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_minute", 0);
                fishWorkMoneyWidget2.dinnerEndHour = AppSettings.getMmkv().decodeInt("key_work_countdown_dinner_end_hour", 0);
                fishWorkMoneyWidget2.dinnerEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_end_minute", 0);
                // Hourly wage converted to earnings per second.
                fishWorkMoneyWidget2.salaryPerSecond = (fishWorkMoneyWidget2.salaryPerHour / 60) / 60;
                // salaryRate is a fifteenth of per-second earnings. Example: a wage of 36 gives
                // 36/60/60 = 0.01 per second, then 0.01/15 ≈ 0.000667. The divisions are float
                // because salaryPerHour is a float.
                fishWorkMoneyWidget2.salaryRate = fishWorkMoneyWidget2.salaryPerSecond / 15;
                // Runs only after both rates and all schedule fields are assigned, so any use of
                // them sees this call's settings.
                fishWorkMoneyWidget2.updateEarnings();
                // When NetworkConverterUtils is enabled, its lastUpdateTime is overwritten with
                // the helper's workedMillis.
                if (NetworkConverterUtils.enabled) {
                    NetworkConverterUtils.lastUpdateTime = fishWorkMoneyWidget2.workedMillis;
                }
                // The three early exits share one pattern: cancel and drop refreshTimer, then
                // render once through FishMoneyWidgetUpdater tagged 0, 1 or 2. This device check
                // comes first, so it wins even when the permission or wage below is missing.
                if (DeviceUtils.isMiui() && AppSettings.shouldShowMiuiBackgroundTips()) {
                    Timer timer = fishWorkMoneyWidget2.refreshTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    fishWorkMoneyWidget2.refreshTimer = null;
                    fishWorkMoneyWidget2.updateWidget(new FishMoneyWidgetUpdater(fishWorkMoneyWidget2, 0));
                    return;
                }
                // A missing usage-stats permission takes this path, and so does a wage of exactly
                // 0.0f, which includes the unset default. The case is logged with
                // WidgetProviderLogMessage(27).
                if (!AppUtils.hasUsageStatsPermission(fishWorkMoneyWidget2.getService()) || fishWorkMoneyWidget2.salaryPerHour == 0.0f) {
                    app.prefs2.AppUtils.setLogTag(null, new WidgetProviderLogMessage(27));
                    Timer timer2 = fishWorkMoneyWidget2.refreshTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    fishWorkMoneyWidget2.refreshTimer = null;
                    fishWorkMoneyWidget2.updateWidget(new FishMoneyWidgetUpdater(fishWorkMoneyWidget2, 1));
                    return;
                }
                // All four work-time fields default to 0, so an unset schedule lands here. A
                // schedule that is really 00:00 to 00:00 lands here too.
                if (fishWorkMoneyWidget2.workStartHour == 0 && fishWorkMoneyWidget2.workStartMinute == 0 && fishWorkMoneyWidget2.workEndHour == 0 && fishWorkMoneyWidget2.workEndMinute == 0) {
                    app.prefs2.AppUtils.setLogTag(null, new WidgetProviderLogMessage(27));
                    Timer timer3 = fishWorkMoneyWidget2.refreshTimer;
                    if (timer3 != null) {
                        timer3.cancel();
                    }
                    fishWorkMoneyWidget2.refreshTimer = null;
                    fishWorkMoneyWidget2.updateWidget(new FishMoneyWidgetUpdater(fishWorkMoneyWidget2, 2));
                    return;
                }
                // Reached only when every check passes: the live update runs with two
                // FishWorkWidgetTask callbacks tagged 0 and 1.
                app.widget.fishwork.FishWorkWidgetControllerWorkStatusKt.updateWorkStatus(fishWorkMoneyWidget2, new FishWorkWidgetTask(fishWorkMoneyWidget2, 0), new FishWorkWidgetTask(fishWorkMoneyWidget2, 1));
                return;
            }
            return;
        }
        // Reached only when no money widget of that provider class is placed.
        app.widget.fishwork.FishWorkWidgetController fishWorkMoneyWidget3 = this.moneyWidget;
        if (fishWorkMoneyWidget3 != null) {
            fishWorkMoneyWidget3.cancelTimers();
        }
        this.moneyWidget = null;
    }

    @Override
    public final void onDestroy(Service service) {
        // The same teardown as in onCreate, in the same order but without any rebuild, so all four
        // fields end up null.
        FishWidgetBase fishWidgetBase = this.smallCountdownWidget;
        if (fishWidgetBase != null) {
            fishWidgetBase.cancelCountdown();
        }
        this.smallCountdownWidget = null;
        BaseFishWidget fishMoneyRemoteViews = this.smallTimerWidget;
        if (fishMoneyRemoteViews != null) {
            fishMoneyRemoteViews.cancelTimers();
        }
        this.smallTimerWidget = null;
        FishWorkCountdownWidget fishWorkCountdownWidget = this.countdownWidget;
        if (fishWorkCountdownWidget != null) {
            CountDownTimer countDownTimer = fishWorkCountdownWidget.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            fishWorkCountdownWidget.timer = null;
        }
        this.countdownWidget = null;
        app.widget.fishwork.FishWorkWidgetController fishWorkMoneyWidget = this.moneyWidget;
        if (fishWorkMoneyWidget != null) {
            fishWorkMoneyWidget.cancelTimers();
        }
        this.moneyWidget = null;
    }

    /**
     * No per-tick work: every helper change in this class happens in onCreate and onDestroy.
     */
    @Override
    public final void onUpdate() {
    }
}

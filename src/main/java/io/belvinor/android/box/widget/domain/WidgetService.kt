package io.belvinor.android.box.widget.domain

import android.content.Intent
import android.os.IBinder

import io.belvinor.android.box.base.BaseLifecycleService

import app.service.WidgetLifecycle
import app.service.CompositeServiceListener
import app.service.NetworkCallbackListener
import app.service.NotificationListener
import widgetsource.DailyPracticeTask
import widgetsource.DailyViewWordsSource
import widgetsource.EnglishWordsSource
import widgetsource.TodoDailySource
import widgetsource.EisenhowerMatrixSource
import widgetsource.DailyNewsSource
import widgetsource.TextContentWidgetSource
import widgetsource.DailySentenceSource
import widgetsource.DailyShortPlaySource
import widgetsource.DailyStorySource
import app.renlevel.RenleVelHelper
import app.renlevel.FishWorkWidgetController
import app.renlevel.ServiceWidgetUpdater
import widgetsource.LoveNumberWidgetSource
import widgetsource.BirthDateContentWidgetSource
import app.renlevel.BirthReminderTask
import widgetsource.WeatherWidgetSource
import widgetsource.DailyMottoSource
import app.widget.fishwork.WidgetBinder
import app.widget5.WidgetRegistry
import logging.WIDGET_LOG
import pipeline.RequestPipeline

class WidgetService : BaseLifecycleService() {

    @JvmField
    val requestPipeline = RequestPipeline(
        hooks = listOf(
            WidgetLifecycle(0),
            CompositeServiceListener(
                listener = listOf(
                    DailyPracticeTask(),
                    DailyViewWordsSource(),
                    EnglishWordsSource(),
                    TodoDailySource(),
                    EisenhowerMatrixSource(),
                    DailyNewsSource(),
                    TextContentWidgetSource(),
                    DailySentenceSource(),
                    DailyShortPlaySource(),
                    DailyStorySource(),
                    RenleVelHelper(),
                    FishWorkWidgetController(),
                    ServiceWidgetUpdater(),
                    LoveNumberWidgetSource(),
                    BirthDateContentWidgetSource(),
                    BirthReminderTask(),
                    WeatherWidgetSource(),
                    DailyMottoSource(),
                )
            ),
            NetworkCallbackListener(),
            NotificationListener(),
            WidgetLifecycle(1)
        )
    )

    /**
     * The base result is discarded, and each bind returns a new WidgetBinder.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return WidgetBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // This runs after super.onCreate(), so the hooks receive a service whose base setup has
        // finished.
        requestPipeline.dispatchCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        requestPipeline.dispatchDestroy(this)
    }

    /**
     * Both paths return START_STICKY, including after the stop action. A null intent, as on a
     * sticky restart, takes the else branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // These two calls run before the action check. Even an "ACTION_STOP_SERVICE" intent
        // dispatches the start hooks and may track widget use.
        requestPipeline.dispatchStartCommand(this)
        WidgetRegistry.trackUseWidgetIfDue()
        when (intent?.action) {
            "ACTION_STOP_SERVICE" -> {
                WIDGET_LOG(null) {
                    "stop service"
                }
                // After stopSelf(), onDestroy dispatches destroy to the pipeline once the base
                // service teardown has run.
                stopSelf()
            }

            else -> return START_STICKY
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        WIDGET_LOG(null) {
            "Task removed, restarting the widget service."
        }
    }
}

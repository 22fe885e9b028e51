/*
 * Runs a long-lived Android service that hands each lifecycle event to one listener hub, built
 * when the service object is made. The hub gets a fixed list: a lifecycle listener, a composite of
 * numbered widget updaters and helper tasks, network and notification listeners, and a closing
 * lifecycle listener. Each start command is sent to the hub, then the widget-use check runs, and
 * then the intent's action decides whether the service stops itself.
 */
package io.belvinor.android.box.widget.domain

import android.content.Intent
import android.os.IBinder

import io.belvinor.android.box.base.BaseLifecycleService

import app.service.WidgetLifecycle
import app.service.CompositeServiceListener
import app.service.NetworkCallbackListener
import app.service.NotificationListener
import app.renlevel.WidgetUpdater
import app.renlevel.RenleVelHelper
import app.renlevel.FishWorkWidgetController
import app.renlevel.ServiceWidgetUpdater
import app.renlevel.BirthReminderTask
import app.widget.fishwork.WidgetBinder
import app.widget5.WidgetRegistry
import app.log.Logger
import app.service.ServiceListenerHub

class WidgetService : BaseLifecycleService() {

    /**
     * There is one hub per service instance. onCreate, onStartCommand and onDestroy each call it
     * with this service.
     */
    @JvmField
    val requestPipeline = ServiceListenerHub(
        listOf(
            WidgetLifecycle(0),
            CompositeServiceListener(
                listOf(
                    WidgetUpdater(0),
                    WidgetUpdater(1),
                    WidgetUpdater(2),
                    WidgetUpdater(3),
                    WidgetUpdater(4),
                    WidgetUpdater(5),
                    WidgetUpdater(6),
                    WidgetUpdater(7),
                    WidgetUpdater(8),
                    WidgetUpdater(9),
                    RenleVelHelper(),
                    FishWorkWidgetController(),
                    ServiceWidgetUpdater(),
                    WidgetUpdater(10),
                    WidgetUpdater(11),
                    BirthReminderTask(),
                    WidgetUpdater(12),
                    WidgetUpdater(13),
                )
            ),
            NetworkCallbackListener(),
            NotificationListener(),
            WidgetLifecycle(1)
        )
    )

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Each bind returns a new WidgetBinder rather than a shared one.
        return WidgetBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // The hub is called only after super.onCreate, so it sees a service whose base setup is
        // done.
        requestPipeline.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Here the hub is told after the superclass teardown has already run.
        requestPipeline.onDestroy(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        requestPipeline.onStartCommand(this)
        WidgetRegistry.trackUseWidgetIfDue()
        // When the system restarts a sticky service it may pass a null intent. Its action is then
        // null, so it takes the else branch.
        when (intent?.action) {
            "ACTION_STOP_SERVICE" -> {
                Logger.debug(null) {
                    "stop service"
                }
                // stopSelf only asks the system to stop the service. Execution still falls through
                // to return START_STICKY, as every path in this method does.
                stopSelf()
            }

            else -> return START_STICKY
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Apart from the superclass call, this override only logs. It starts nothing itself.
        Logger.debug(null) {
            "Task removed, restarting the widget service."
        }
    }
}

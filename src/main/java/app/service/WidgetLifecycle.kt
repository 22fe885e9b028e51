package app.service

import android.app.Service
import androidx.core.content.ContextCompat
import app.widget.fishwork.WidgetLogMessage
import app.widget.lifecycle.WidgetServiceHook
import app.widget4.AppUtils
import app.widget5.WidgetRegistry
import io.belvinor.android.box.widget.domain.update.common.WidgetUpdateReceiver

/**
 * The widget service's own hooks, first and last in its pipeline. Variant 0 registers a
 * WidgetUpdateReceiver for the broadcast-driven callbacks while the service lives; any other
 * variant refreshes every added widget on each start command.
 */
class WidgetLifecycle(private val variant: Int) : WidgetServiceHook {

    private var receiver: WidgetUpdateReceiver? = null

    override fun onCreate(service: Service) {
        if (variant != 0 || receiver != null) return
        val updateReceiver = WidgetUpdateReceiver()
        updateReceiver.callbacks.forEach { it.onCreate(service) }
        // Battery, time-tick and screen broadcasts reach only receivers registered at runtime.
        ContextCompat.registerReceiver(
            service,
            updateReceiver,
            WidgetUpdateReceiver.actionFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        receiver = updateReceiver
    }

    override fun attachService(service: Service) {
        if (variant == 0) return
        AppUtils.setLogTag(null, WidgetLogMessage(1))
        WidgetRegistry.requestUpdateAll()
    }

    override fun onDestroy(service: Service) {
        val updateReceiver = receiver ?: return
        receiver = null
        runCatching { service.unregisterReceiver(updateReceiver) }
        updateReceiver.callbacks.forEach { it.onDestroy(service) }
    }
}

package app.service

import android.app.Service
import app.widget.lifecycle.WidgetServiceHook

/**
 * Receives a widget service's create, start and destroy calls and passes them to its hooks in list
 * order. A start command re-attaches every hook to the running service.
 */
class ServiceListenerHub(private val hooks: List<WidgetServiceHook>) {

    fun onCreate(service: Service) {
        hooks.forEach { it.onCreate(service) }
    }

    fun onStartCommand(service: Service) {
        hooks.forEach { it.attachService(service) }
    }

    fun onDestroy(service: Service) {
        hooks.forEach { it.onDestroy(service) }
    }
}

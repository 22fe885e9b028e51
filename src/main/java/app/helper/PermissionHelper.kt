package app.helper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * The EventBus registration of the fragments whose isTrackable() or isExposureEnabled() is true (BaseFragment, from onViewCreated to
 * onDestroyView). A fragment that declares no @Subscribe method is one EventBus refuses; it stays unregistered.
 */
object PermissionHelper {
    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) return
        try {
            bus.register(subscriber)
        } catch (e: EventBusException) {
            // No @Subscribe method: nothing to deliver to this subscriber.
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}

package app.bluetooth.popup

/** The island settings popup's view model under the name StateFlagSetter gives it. */
typealias ZenteNixPopupViewModel = ZenteNixViewModel

/**
 * The companion-device service switch: its state is the "cancel notification with companion device
 * service" option, stored, reloaded and broadcast by setCancelCompanionNotification.
 */
fun ZenteNixViewModel.setCompanionServiceOpen(open: Boolean) = setCancelCompanionNotification(open)

package app.history

import app.widget4.WidgetHelper

/*
 * The monitor's state (ActiveState / InactiveState). Like the monitor's other state it is held once,
 * for the single ShoppingAppMonitor.instance.
 */
private var monitorState: AppState = InactiveState.instance

/** Active while a tracked app is in front of an unlocked screen; Inactive after screen off. */
val ShoppingAppMonitor.state: AppState get() = monitorState

fun ShoppingAppMonitor.setState(state: AppState) {
    monitorState = state
}

/**
 * Whether the monitor can work: it follows the foreground app through the widget accessibility
 * service, so it is enabled while that service is on. Only then is its state restored after
 * unlock (ChargingReceiver / KeyguardRefreshJob).
 */
fun ShoppingAppMonitor.isEnableState(): Boolean =
    WidgetHelper.isWidgetAccessibilityEnabled(ShoppingAppMonitor.appContext)

/*
 * Event holding a device address and name; both default when omitted.
 */
package app.bluetooth.event

data class RematchingEvent(val address: String = "",
    val name: String = "",
)

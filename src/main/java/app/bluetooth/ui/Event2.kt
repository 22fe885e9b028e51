/*
 * Pairs a PermissionType with a done flag.
 */
package app.bluetooth.ui

data class Event2(
    val name: PermissionType,
    val hasDone: Boolean
) {
    /**
     * Prints the name Event, not Event2.
     */
    override fun toString(): String = "Event(name=$name, hasDone=$hasDone)"
}

package rx.adapter

/**
 * A state change of an adapter-backed view: state is the new state, lastState the one before;
 * target and type tell which item the event concerns and which it came from.
 */
class AdapterEvent(
    @JvmField val state: Int,
    @JvmField val lastState: Int,
    @JvmField val target: Int,
    @JvmField val type: Int
)

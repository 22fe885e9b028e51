package widget.viewmodel

import app.widget.data.CountDownEventDbData

/**
 * The selection screen's picks as event ids: a view of [selected], the picked events themselves.
 * An id whose event is not in [events] yet waits and is picked once [SelectionEvents] brings the
 * event in (SelectedCountDownLoader fills the ids before it appends the events).
 */
class SelectedEventIds(
    private val selected: MutableList<CountDownEventDbData>,
    private val events: List<CountDownEventDbData>
) : AbstractMutableList<Int>() {
    private val waiting = mutableListOf<Int>()

    override val size: Int get() = selected.size

    override fun get(index: Int): Int = selected[index].id

    override fun add(index: Int, element: Int) {
        val event = events.firstOrNull { it.id == element }
        if (event == null) {
            waiting.add(element)
        } else {
            selected.add(index, event)
        }
    }

    override fun removeAt(index: Int): Int = selected.removeAt(index).id

    override fun clear() {
        waiting.clear()
        selected.clear()
    }

    override fun set(index: Int, element: Int): Int {
        val old = get(index)
        events.firstOrNull { it.id == element }?.let { selected[index] = it }
        return old
    }

    /** Picks the waiting ids whose events have arrived, in the order the ids came. */
    internal fun resolveWaiting() {
        val arrived = waiting.filter { id -> events.any { it.id == id } }
        waiting.removeAll(arrived)
        arrived.forEach { add(it) }
    }
}

/**
 * The events the selection screen lists ([events], the view model's countDownEvents); adding events
 * also picks those whose ids wait in [ids].
 */
class SelectionEvents(
    private val events: MutableList<CountDownEventDbData>,
    private val ids: SelectedEventIds
) : MutableList<CountDownEventDbData> by events {
    override fun addAll(elements: Collection<CountDownEventDbData>): Boolean =
        events.addAll(elements).also { ids.resolveWaiting() }
}

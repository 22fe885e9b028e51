package app.widget

import io.belvinor.android.box.util.widget.Selector

/**
 * A single-choice group of [Selector]s, in the order they were added. With [ensureSelected] a
 * click on the selected option keeps it selected, so one option always stays chosen.
 */
class SelectorGroup(private val ensureSelected: Boolean = false) {

    private val selectors = mutableListOf<Selector>()
    private val listeners = mutableListOf<(SelectorGroup, Selector, Boolean) -> Unit>()
    private var selected: Selector? = null

    /** Index of the selected option, or -1 when none is. */
    val selectedIndex: Int
        get() = selectors.indexOf(selected)

    fun add(selector: Selector) {
        if (selector !in selectors) selectors.add(selector)
        selector.changeSelected(selector === selected)
    }

    fun addSelectListener(listener: (SelectorGroup, Selector, Boolean) -> Unit): SelectorGroup {
        listeners.add(listener)
        return this
    }

    fun select(select: Boolean, selector: Selector) {
        if (select) {
            if (selector === selected) return
            val previous = selected
            selected = selector
            previous?.let { notify(it, false) }
            notify(selector, true)
        } else if (selector === selected && !ensureSelected) {
            selected = null
            notify(selector, false)
        }
    }

    private fun notify(selector: Selector, isSelected: Boolean) {
        selector.changeSelected(isSelected)
        listeners.forEach { it(this, selector, isSelected) }
    }
}

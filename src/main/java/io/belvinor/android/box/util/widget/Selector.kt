package io.belvinor.android.box.util.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.widget.SelectorGroup

/**
 * An option view of a [SelectorGroup]: it joins a group under a key with its value, and a click
 * selects it through the group. Subclasses draw the selected state in [onSelectedChanged] (or
 * [updateSelectedState], which the default [onSelectedChanged] calls).
 */
abstract class Selector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var group: SelectorGroup? = null
        private set
    var key: String? = null
        private set
    var value: String? = null
        private set

    init {
        setOnClickListener { group?.select(true, this) }
    }

    fun addValue(key: String, group: SelectorGroup, value: String) {
        this.key = key
        this.group = group
        this.value = value
        group.add(this)
    }

    /** Called by the group when this option's selection changes. */
    fun changeSelected(selected: Boolean) {
        isSelected = selected
        onSelectedChanged(selected)
    }

    open fun onSelectedChanged(selected: Boolean) {
        updateSelectedState(selected)
    }

    open fun updateSelectedState(selected: Boolean) {}
}

package io.belvinor.android.box.ui

import app.widget.SelectorGroup
import io.belvinor.android.box.util.widget.Selector

/**
 * The poem page's tab strip (selector1..selector5: text, notes, translation, appreciation,
 * background). When a tab becomes selected, its index is kept in the fragment and its text is shown
 * in the content view (label2, tvContent; bindData fills title, author and quotes only).
 */
internal class HitokotoTabListener(
    private val fragment: HitokotoDetailFragment,
) : (SelectorGroup, Selector, Boolean) -> Unit {
    override fun invoke(group: SelectorGroup, selector: Selector, selected: Boolean) {
        if (!selected) return
        fragment.selectedIndex = group.selectedIndex
        if (!fragment.hasBinding()) return
        val data = fragment.data ?: return
        fragment.binding.label2.text = when (fragment.selectedIndex) {
            1 -> data.notes.joinToString("\n")
            2 -> data.translate
            3 -> data.appreciation
            4 -> data.background
            else -> data.content
        }
    }
}

/**
 * SelectorGroup.select under the name HitokotoDetailFragment uses. bindData calls it for every tab
 * after new data arrives, so selecting the tab that is already selected announces it again (the
 * listener then shows the new data's text); the group only announces changes by itself.
 */
internal fun SelectorGroup.onSelectorChanged(selected: Boolean, selector: Selector) {
    if (selected && selector.isSelected) select(false, selector)
    select(selected, selector)
}

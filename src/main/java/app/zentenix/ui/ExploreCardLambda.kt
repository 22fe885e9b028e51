/*
 * Dispatches one Function1 over three bodies chosen by classId. 0 emits the explore gallery's
 * cards into a LazyListScope. 1 returns a BaseSystemInfoWidget.UpsellWixBasedClickAction built
 * from a Bundle and RemoteViews. Any other value calls updateLabel on a FishWidgetBase. The
 * untyped receiver, index and argument are cast to whatever the chosen branch expects, so a
 * mismatched combination throws ClassCastException when invoked.
 */
package app.zentenix.ui

import android.os.Bundle
import android.widget.RemoteViews

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

import app.widget.fish.FishWidgetBase

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.systeminfo.BaseSystemInfoWidget
import io.belvinor.android.box.widget.systeminfo.UpsellWixBasedClickAction

@Suppress("UNCHECKED_CAST")
class ExploreCardLambda(
    val receiver: Any?,
    val index: Int,
    val argument: Any?,
    val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when(classId) {
            0 -> {
                // Row content of the explore gallery: one card per item
                val list = receiver as List<ExploreItemData<*>>
                val onAdd = argument as (ExploreItemData<*>) -> Unit
                val scope = p0 as LazyListScope
                // Visibility tests the item's first position in the list, so an index of -1 leaves
                // every menu hidden.
                scope.items(list) { item ->
                    ExploreCard(
                        modifier = Modifier.fillParentMaxSize(),
                        data = item,
                        visible = list.indexOf(item) == index,
                        onAdd = { onAdd(item) },
                    )
                }
                return Unit
            }
            1 -> {
                return BaseSystemInfoWidget.UpsellWixBasedClickAction(
                    receiver as BaseSystemInfoWidget,
                    index,
                    argument as Bundle,
                    p0 as RemoteViews,
                )
            }
            else -> {
                (receiver as FishWidgetBase).updateLabel(p0, argument as String, index)
                return Unit
            }
        }
    }

    /**
     * Fixes classId to 2, which reaches the else branch.
     */
    constructor(receiver: FishWidgetBase, argument: String, index: Int) : this(receiver, index, argument, 2)
}

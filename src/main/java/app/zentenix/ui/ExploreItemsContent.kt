package app.zentenix.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.analytics.WidgetUtils
import app.standby.VisibleChangeModifier
import io.belvinor.android.box.data.ExploreItemData
import app.music.notification.TrackEventAction
import app.track.EventReporter
import app.zentenix.ui.ExploreCardClickAction as ExploreItemClickAction
import app.zentenix.ui.ExploreClickAction as ExploreItemSelectAction

class ExploreItemsContent(
    private val items: List<ExploreItemData<*>>,
    private val listState: LazyListState,
    private val context: Context,
    private val onSelect: (ExploreItemData<*>) -> Unit,
    private val selectedIndex: MutableIntState,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items; an index outside it throws here.
        val data = items[index]

        // Reading intValue during composition makes every item recompose when the shared selection
        // moves.
        val itemSelected = selectedIndex.intValue == index

        // Keyed on context and data, so the same visibility action survives recompositions of this
        // item.
        val onChange = remember(context, data) {
            ItemContextAction(1, context, data)
        }
        // Visibility tracking of this item inside the row
        val modifier = Modifier
            .composed {
                VisibleChangeModifier(
                    onChange = onChange,
                    state = listState,
                    index = index,
                )
            }

        // itemSelected is a key, so the click action is rebuilt whenever this item gains or loses
        // selection.
        val onClick = remember(itemSelected, context, data, index) {
            ExploreItemClickAction(itemSelected, context, index, data, selectedIndex)
        }

        val onItemSelect = remember(onSelect, data) {
            ExploreItemSelectAction(onSelect, data, selectedIndex, 0)
        }

        ExploreCardUi.exploreCard(
            modifier
                .clickable(onClick = { onClick() }),
            data,
            isSelected = itemSelected,
            onSelect = onItemSelect,
        )
    }
}

/**
 * The item block that composableLambdaInstance([key], [tracked], [content]) stands for in the
 * callers: it draws [content] for each index of a lazy row.
 */
@Suppress("UNUSED_PARAMETER")
fun exploreItemsBlock(key: Int, tracked: Boolean, content: ExploreItemsContent): @Composable LazyItemScope.(Int) -> Unit =
    { index -> content(this, index) }

/**
 * Visibility callback of a card in the explore gallery row (kind 1, the form ExploreItemsContent
 * builds with the context and the item), as app.ui.material.ExploreItemAction does for search
 * results: each time the card turns visible, a "card_view" event is reported from the page the
 * context belongs to, with the item's id and type; turning hidden reports nothing.
 */
class ItemContextAction(
    private val kind: Int,
    private val owner: Any,
    private val item: Any,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!visible) return
        val data = item as ExploreItemData<*>
        val reporter = EventReporter(WidgetUtils.getTrackingActivity(owner as Context), null, TrackEventAction("card_view", 5))
        reporter.contentInfoInit = {
            setContentId(data.id)
            setContentType(data.type)
        }
        reporter.sendEvent()
    }
}

/**
 * The explore card under the name and argument form its callers use (this file and the Java
 * recompose callbacks ExploreComposeLambda/SwitchComposable): [ExploreCard], with its menu shown
 * while [isSelected] and [onSelect] run by the menu's add button.
 */
internal object ExploreCardUi {
    @JvmStatic
    @Composable
    fun exploreCard(modifier: Modifier, data: ExploreItemData<*>, isSelected: Boolean, onSelect: () -> Any?) {
        ExploreCard(modifier, data, isSelected) { onSelect() }
    }

    /** [ExploreCardGallery] for the Java recompose callback DispatchingComposable. */
    @JvmStatic
    @Composable
    fun exploreCardGallery(modifier: Modifier, data: List<ExploreItemData<*>>, listState: LazyListState, onAdd: (ExploreItemData<*>) -> Unit) {
        ExploreCardGallery(modifier, data, listState, onAdd)
    }
}

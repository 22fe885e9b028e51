package app.widget.config

import app.ui.binding.SelectionPageBinding
import io.belvinor.android.box.data.ExploreItemData
import kotlin.coroutines.Continuation

/**
 * The onInsert step of the normal widget setting page (NormalWidgetSettingComposable): inserts the
 * rows of a new widget of item's type through WidgetInsertTask and yields the new widget's id.
 * The last argument is the continuation slot of the compiled suspend lambda; it is null when built.
 */
class ItemClickAction2(
    private val fragment: NormalWidgetEditFragment,
    private val binding: SelectionPageBinding,
    private val item: ExploreItemData<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Int {
    override suspend fun invoke(): Int = WidgetInsertTask(fragment, binding, item)()
}

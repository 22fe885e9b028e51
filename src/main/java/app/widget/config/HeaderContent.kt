package app.widget.config

import app.ui.binding.SelectionPageBinding
import io.belvinor.android.box.data.ExploreItemData
import kotlin.coroutines.Continuation

/**
 * The onUpdate step of the normal widget setting page (NormalWidgetSettingComposable): saves the
 * edited settings of the existing widget through WidgetUpdateJob.
 * The last argument is the continuation slot of the compiled suspend lambda; it is null when built.
 */
class HeaderContent(
    private val fragment: NormalWidgetEditFragment,
    private val binding: SelectionPageBinding,
    private val item: ExploreItemData<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        WidgetUpdateJob(fragment, binding, item).run()
    }
}

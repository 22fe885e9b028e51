package mywidget

import app.ui.binding.LoadingCheckAltBinding
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget.preview.WidgetCheckItem
import app.widget.preview.queryCacheItem
import app.widget4.WidgetHelper
import io.belvinor.android.box.db.AppDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Draws a digital-clock row of the large my-widgets list with its saved appearance and clock
 * data, like WidgetDataLoader does for the grid row. The trailing continuation is not used.
 */
class LargeDigitalClockTask(
    private val db: AppDb,
    private val widget: WidgetDraft,
    private val adapter: WidgetCheckItem,
    private val binding: LoadingCheckAltBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appearance = db.widgetAppearanceDao().query(widget.type, widget.interval) as WidgetAppearance?
        // The clock row is keyed by the draft's interval.
        val digitalData = queryCacheItem(db, widget)
        WidgetHelper.renderWidgetPreview(
            adapter.context, widget.type, widget.family, binding.interceptLayout,
            WidgetThemeType.DEFAULT, null, digitalData, null, null, appearance, 208,
        )
    }
}

package mywidget

import app.ui.binding.LoadingPageBinding
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.LoadSubscriptionCoroutine
import app.widget4.WidgetHelper
import io.belvinor.android.box.db.AppDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Draws a circle-folder row of the my-widgets list: its saved appearance and folder data are
 * loaded first, so the preview is drawn once, with the row's style (DEFAULT when it has none).
 * The trailing continuation is the coroutine machinery's slot and is not used.
 */
class BindCircleFolderTask(
    private val db: AppDb,
    private val widget: WidgetDraft,
    private val adapter: CheckBoxItemBinder,
    private val binding: LoadingPageBinding,
    private val style: WidgetStyle?,
    private val content: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appearance = db.widgetAppearanceDao().query(widget.type, widget.interval) as WidgetAppearance?
        val folder = LoadSubscriptionCoroutine(db, widget).load()
        // Mask 0x80: no old images; color, folder data, content and appearance are passed.
        WidgetHelper.renderWidgetPreview(
            adapter.context, widget.type, widget.family, binding.interceptLayout,
            style?.scaleMode ?: WidgetThemeType.DEFAULT, style?.themeColor, folder, content, null, appearance, 0x80,
        )
    }
}

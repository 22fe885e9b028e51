/*
 * Draws a widget preview into a checkbox row's intercept layout. load first reads the stored
 * appearance for the draft's type and interval, then runs WidgetQueryJob for digital data. It
 * passes both, in that order, to WidgetHelper.renderWidgetPreview with the default theme and
 * height 208.
 */
package app.widget.preview

import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.ui.binding.LoadingCheckBinding
import app.widget4.WidgetHelper
import io.belvinor.android.box.db.AppDb

class WidgetDataLoader(
    private val db: AppDb,
    private val binding: LoadingCheckBinding,
    private val item: WidgetDraft,
    private val host: CheckableItemDelegate
) {
    suspend fun load() {
        // A null result passes the nullable cast, but a non-null value of another type throws
        // ClassCastException.
        val appearance = db.widgetAppearanceDao().query(item.type, item.interval) as app.widget.data.WidgetAppearance?
        val digitalData = WidgetQueryJob(db, item).execute()
        WidgetHelper.renderWidgetPreview(
            host.context,
            item.type,
            item.family,
            binding.interceptLayout,
            WidgetThemeType.DEFAULT,
            null,
            digitalData,
            null,
            null,
            appearance,
            208,
        )
    }
}

/*
 * Redraws a widget preview into a LoadingPageBinding row's intercept layout. refresh loads the
 * stored appearance for the draft's type and interval and passes it to
 * WidgetHelper.renderWidgetPreview. It uses the default theme and height 240, with no countdown,
 * digital, music or custom data. Unlike WidgetDataLoader, it runs no WidgetQueryJob.
 */
package app.widget.preview

import app.ui.binding.LoadingPageBinding
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import io.belvinor.android.box.db.AppDb

class WidgetRefreshTask(
    private val db: AppDb,
    private val item: WidgetDraft,
    private val host: CheckBoxItemBinder,
    private val binding: LoadingPageBinding
) {
    suspend fun refresh() {
        val appearance = db.widgetAppearanceDao().query(item.type, item.interval)
        WidgetHelper.renderWidgetPreview(
            host.context,
            item.type,
            item.family,
            data = binding.interceptLayout,
            themeType = WidgetThemeType.DEFAULT,
            countdownInfo = null,
            digitalData = null,
            customAppearance = null,
            musicData = null,
            appearance = appearance,
            height = 240,
        )
    }
}

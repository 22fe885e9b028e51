/*
 * Extension on CheckBoxItemBinder that fetches a draft's stored appearance by type and interval,
 * plus cached digital-clock data by interval, then renders the widget preview into the binding's
 * intercept layout with the default theme.
 */
package app.widget.preview

import app.ui.binding.LoadingPageBinding
import app.widget.dao.WidgetAppearanceDaoImpl
import app.widget.data.WidgetDraft
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import io.belvinor.android.box.db.AppDb

internal suspend fun CheckBoxItemBinder.resolveAndShow(
    binding: LoadingPageBinding,
    db: AppDb,
    item: WidgetDraft,
) {
    val widgetAppearanceDaoImpl = db.widgetAppearanceDao() as WidgetAppearanceDaoImpl
    val typeValue = item.type
    val widgetAppearance = widgetAppearanceDaoImpl.query(typeValue, item.interval)
    // queryCacheItem may return null; both lookups go to renderWidgetPreview unchecked.
    val data = queryCacheItem(db, item)
    WidgetHelper.renderWidgetPreview(
        this@resolveAndShow.context,
        item.type,
        item.family,
        binding.interceptLayout,
        WidgetThemeType.DEFAULT,
        null,
        data,
        null,
        null,
        widgetAppearance,
        208
    )
}

package app.content

import android.content.Context
import android.widget.RemoteViews
import app.bundle.bundleOf
import app.widget.data.NormalWidgetDbData
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

/**
 * The last step of the Christmas system-info widgets' render, once their picture is on
 * R.id.content: a tap on it opens the app on the system-info tab, as every other system-info
 * widget's tap does (CommonSystemInfo2x2Widget, OSSystemInfo4x2Widget, BaseSystemInfoWidget).
 * INFERENCE from those siblings; the Christmas widgets set no tap of their own.
 */
fun BaseWidget<*>.fillWidgetContent(views: RemoteViews, context: Context, data: WidgetRenderData) {
    val extras = bundleOf(
        "home_main_tab_type" to "home_main_tab_type_system_info",
        "system_info_index" to 0
    )
    views.setClickAction(
        R.id.content,
        AgreementActivity::class.java,
        data.widgetId,
        0,
        data.widgetId,
        (data.setting as? NormalWidgetDbData)?.id,
        extras,
        false
    )
}

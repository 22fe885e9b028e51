/*
 * Widget variant "mao1", bound to Common4x2WidgetProvider, that uses the first talmevel layout and
 * background. Its renderUI draws a rounded bottom image and then shows the entry's content as
 * plain text without quotes.
 */
package io.belvinor.android.box.widget.mao

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import dimens.dimenPx

class CommonTalmevelDefaultWidget(context: Context) :
    BaseTalmevelWidget(
        context, Common4x2WidgetProvider::class, R.layout.app_widget_talmevel_1, "mao1"
    ) {

    override fun widgetType(): String = "mao1"

    override fun broadcastReceiver(): Common4x2WidgetProvider = Common4x2WidgetProvider()

    override fun backgroundRes(): Int = R.drawable.ill_widget_talmevel_bg_1

    suspend fun RemoteViews.renderBottomBg() {
        val radius = context.dimenPx(R.dimen.app_widget_other_radius)
        // checkNotNull throws IllegalStateException with "load bitmap failed" when the rounded
        // bitmap cannot be loaded.
        val bitmap = checkNotNull(loadRoundedBitmap(R.drawable.ill_widget_talmevel_bg_bottom, radius)) {
            "load bitmap failed"
        }
        setImageViewBitmap(R.id.ivBottomBg, bitmap)
    }

    override suspend fun RemoteViews.renderUI(data: TalmevelResponse) {
        // The bottom image is drawn before the text, so if it fails, the exception ends renderUI
        // and tvContent is never set.
        renderBottomBg()
        setTextViewText(R.id.tvContent, data.entry?.content.orEmpty())
    }
}

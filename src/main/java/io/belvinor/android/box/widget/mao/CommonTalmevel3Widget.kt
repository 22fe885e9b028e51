/*
 * Widget variant "mao3", bound to Common4x2WidgetProvider, that uses the third talmevel layout and
 * background and shows the entry's content wrapped in curly quotes.
 */
package io.belvinor.android.box.widget.mao

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

class CommonTalmevel3Widget(context: Context) :
    BaseTalmevelWidget(
        context, Common4x2WidgetProvider::class, R.layout.app_widget_talmevel_3, "mao3"
    ) {

    override fun widgetType(): String = "mao3"

    override fun broadcastReceiver(): Common4x2WidgetProvider = Common4x2WidgetProvider()

    override fun backgroundRes(): Int = R.drawable.ill_widget_talmevel_bg_3

    override suspend fun RemoteViews.renderUI(data: TalmevelResponse) {
        val content = data.entry?.content.orEmpty()
        // no quotes when the content is empty or already ends with a closing quote
        val noQuote = content.isEmpty() || content.last().toString() == "”"
        // Example: content abc is shown as “abc”, content ending in ” is shown unchanged, and
        // empty content is shown as an empty string.
        val firstPrefix = if (noQuote) "" else "“"
        val lastSuffix = if (noQuote) "" else "”"
        setTextViewText(R.id.tvContent, "$firstPrefix${data.entry?.content.orEmpty()}$lastSuffix")
    }
}

package io.belvinor.android.box.widget.mao

import android.content.Context
import android.widget.RemoteViews
import com.bradalor.birth.R
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.widget.Talmevel2WidgetProvider

/**
 * Same rendering as CommonTalmevel2Widget, but bound to Talmevel2WidgetProvider.
 */
class Talmevel2Widget(context: Context) :
    BaseTalmevelWidget(
        context, Talmevel2WidgetProvider::class, R.layout.app_widget_talmevel_2, "mao2"
    ) {

    override fun widgetType(): String = "mao2"

    override fun broadcastReceiver(): Talmevel2WidgetProvider = Talmevel2WidgetProvider()

    override fun backgroundRes(): Int = R.drawable.ill_widget_talmevel_bg_2

    /**
     * Wraps the text in curly quotes. For example, abc is shown as “abc”. Only the last character
     * is checked.
     */
    override suspend fun RemoteViews.renderUI(data: TalmevelResponse) {
        val content = data.entry?.content.orEmpty()
        // no quotes when the content is empty or already ends with a closing quote
        val noQuote = content.isEmpty() || content.last().toString() == "”"
        val firstPrefix = if (noQuote) "" else "“"
        val lastSuffix = if (noQuote) "" else "”"
        setTextViewText(R.id.tvContent, "$firstPrefix${data.entry?.content.orEmpty()}$lastSuffix")
    }
}

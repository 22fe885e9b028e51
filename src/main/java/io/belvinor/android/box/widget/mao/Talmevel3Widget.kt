package io.belvinor.android.box.widget.mao

import android.content.Context
import android.widget.RemoteViews

import com.bradalor.birth.R

import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.widget.Talmevel3WidgetProvider

/**
 * Talmevel3 widget layout, tagged "mao3".
 */
class Talmevel3Widget(context: Context) :
    BaseTalmevelWidget(context, Talmevel3WidgetProvider::class, R.layout.app_widget_talmevel_3, "mao3") {
    override fun widgetType(): String {
        return "mao3"
    }

    override fun broadcastReceiver(): Talmevel3WidgetProvider {
        return Talmevel3WidgetProvider()
    }

    override suspend fun RemoteViews.renderUI(response: TalmevelResponse) {
        // Quotes are added only when the text is non-empty and does not already end with a closing quote
        val content = response.entry?.content ?: ""
        // Only the last character is checked, so text that merely opens with “ still gets both
        // quotes.
        val tailed = content.isEmpty() || content.last().toString() == "”"
        val prefix = if(tailed) "" else "“"
        val suffix = if(tailed) "" else "”"

        // Example: Hello becomes “Hello”, while text already ending in ” and empty text are shown
        // unchanged.
        setTextViewText(R.id.tvContent, "$prefix${response.entry?.content ?: ""}$suffix")
    }

    override fun backgroundRes(): Int {
        return R.drawable.ill_widget_talmevel_bg_3
    }
}

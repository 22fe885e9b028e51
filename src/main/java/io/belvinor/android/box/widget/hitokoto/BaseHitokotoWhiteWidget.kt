/*
 * Renders a white-background quote widget. The quote is broken after each full-width comma and
 * drawn into ivContent at most 214 dp wide. The dynasty·author line goes into ivAuthor, and no
 * title is drawn. Without a passed colour, the quote is black while the author line uses
 * color_403542, so the two differ. A passed colour applies to both.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.bradalor.birth.R
import dimens.dipIntToFloat
import dimens.dipIntToPx
import io.belvinor.android.box.data.HitokotoData
import app.prefs2.AppUtils
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass
import app.analytics.WidgetUtils

abstract class BaseHitokotoWhiteWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutRes: Int
) : BaseHitokotoWidget(context, provider, layoutRes, "hitokoto-light") {

    override fun widgetFamily() = "medium"

    override fun backgroundRes() = R.drawable.shape_white

    private var content = ""

    open val contentTextSize = dipIntToFloat(context, 24)

    open val authorTextSize = dipIntToFloat(context, 14)

    override fun RemoteViews.setTextViewText(
        appWidgetId: Int,
        data: HitokotoData,
        @ColorInt textColor: Int?
    ) {
        val context = context
        AppUtils.setLogTag(null) { "onRequestShici setTextViewText $content  " }
        // A quote "A，B，C" becomes "A，\nB，\nC", giving three lines before any wrapping at maxWidth.
        val quotes = data.quotes.replace("，", "，\n")
        val contentTextSize = contentTextSize
        val textDefaultColor: Int = textColor ?: context.getColor(R.color.black)
        val maxWidth =
            dipIntToPx(context, if (widgetFamily() == "small") 115 else 214)
        val quotesBitmap =
            WidgetUtils.createStaticLayoutBitmap(
                quotes,
                textDefaultColor,
                contentTextSize,
                maxWidth
            )
        val authorSource = "${data.dynasty}·${data.author}"
        val authorBitmap =
            WidgetUtils.createTextBitmap(
                context, authorSource, authorTextSize, textColor ?: context.getColor(R.color.color_403542),
                dipIntToPx(context, 20)
            )

        setImageViewBitmap(R.id.ivContent, quotesBitmap)
        setImageViewBitmap(R.id.ivAuthor, authorBitmap)
        // Stores the quote without the inserted line breaks; the log call above reads it on the
        // next render.
        content = data.quotes
    }

    override fun widgetType() = "hitokoto-light"
}

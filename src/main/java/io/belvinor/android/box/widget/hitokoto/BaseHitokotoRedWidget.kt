/*
 * Renders a red-style quote widget. The quote is split after each full-width comma and drawn to a
 * bitmap at most 214 dp wide, which is placed in ivContent. The dynasty·author line goes into
 * ivAuthor, and no title is drawn. Both texts use the passed colour, or the color_FAE4BA resource
 * when it is null. Subclasses supply the provider and layout and may override the text sizes.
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

abstract class BaseHitokotoRedWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutRes: Int
) : BaseHitokotoWidget(context, provider, layoutRes, "hitokoto-red") {

    override fun widgetFamily() = "medium"

    override fun backgroundRes() = R.drawable.shape_b01010

    private var content = ""

    open val contentTextSize = dipIntToFloat(context, 24)

    open val authorTextSize = dipIntToFloat(context, 14)

    override fun RemoteViews.setTextViewText(
        appWidgetId: Int,
        data: HitokotoData,
        @ColorInt textColor: Int?
    ) {
        val context = context
        // Logs content before it is reassigned at the end of this method, so the message shows the
        // previous quote, or an empty string on the first call.
        AppUtils.setLogTag(null) { "onRequestShici setTextViewText $content  " }
        // Turns "A，B" into "A，\nB" so each clause starts a new line in the static layout.
        val quotes = data.quotes.replace("，", "，\n")
        val contentTextSize = contentTextSize
        val contentColor: Int = textColor ?: context.getColor(R.color.color_FAE4BA)
        val contentMaxWidth =
            dipIntToPx(context, if (widgetFamily() == "small") 115 else 214)
        val quotesBitmap =
            WidgetUtils.createStaticLayoutBitmap(
                quotes,
                contentColor,
                contentTextSize,
                contentMaxWidth
            )
        val authorSource = "${data.dynasty}·${data.author}"
        val authorBitmap =
            WidgetUtils.createTextBitmap(
                context, authorSource, authorTextSize, textColor ?: context.getColor(R.color.color_FAE4BA),
                dipIntToPx(context, 20)
            )

        setImageViewBitmap(R.id.ivContent, quotesBitmap)
        setImageViewBitmap(R.id.ivAuthor, authorBitmap)
        content = data.quotes
    }

    override fun widgetType() = "hitokoto-red"

}

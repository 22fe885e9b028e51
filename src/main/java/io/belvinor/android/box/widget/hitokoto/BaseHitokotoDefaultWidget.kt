/*
 * Renders a quote widget's default style by drawing the quote, a dynasty·author line and the title
 * into bitmaps through WidgetUtils and placing them in three image views of the RemoteViews.
 * Subclasses supply the provider class and a layout holding ivContent, ivAuthor and ivTitle, and
 * may override the two text sizes. When no text colour is passed, all three texts are drawn in
 * white.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.bradalor.birth.R
import dimens.dipIntToFloat
import dimens.dipIntToPx
import io.belvinor.android.box.data.HitokotoData
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass
import app.analytics.WidgetUtils

abstract class BaseHitokotoDefaultWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutRes: Int
) : BaseHitokotoWidget(context, provider, layoutRes, "hitokoto-dark") {

    override fun widgetFamily() = "medium"

    override fun backgroundRes() = R.drawable.ill_widget_hitokoto_default_bg

    private var content = ""

    open val contentTextSize = dipIntToFloat(context, 22)

    open val authorTextSize = dipIntToFloat(context, 14)

    override fun RemoteViews.setTextViewText(
        appWidgetId: Int,
        data: HitokotoData,
        @ColorInt textColor: Int?
    ) {
        getWidgetSize(appWidgetId)
        val context = context
        val quotes = data.quotes
        val contentTextSize = contentTextSize
        val contentColor: Int = textColor ?: Color.WHITE
        // Wraps the quote at 279 dp while widgetFamily() returns "medium"; only a subclass that
        // overrides it to return "small" gets the 115 dp width.
        val contentMaxWidth =
            dipIntToPx(context, if (widgetFamily() == "small") 115 else 279)
        val quotesBitmap =
            WidgetUtils.createStaticLayoutBitmap(
                quotes,
                contentColor,
                contentTextSize,
                contentMaxWidth
            )
        // A dynasty "Tang" and an author "Li Bai" give the single line "Tang·Li Bai".
        val authorSource = "${data.dynasty}·${data.author}"
        val authorBitmap =
            WidgetUtils.createTextBitmap(
                context, authorSource, authorTextSize, textColor ?: Color.WHITE,
                dipIntToPx(context, 20)
            )
        val titleBitmap =
            WidgetUtils.createTextBitmap(
                context, data.title, dipIntToFloat(context, 14), textColor ?: Color.WHITE,
                dipIntToPx(context, 20)
            )
        setImageViewBitmap(R.id.ivContent, quotesBitmap)
        setImageViewBitmap(R.id.ivAuthor, authorBitmap)
        setImageViewBitmap(R.id.ivTitle, titleBitmap)
        // Keeps the unmodified quote from the latest render.
        content = data.quotes
    }

    override fun widgetType() = "hitokoto-dark"
}

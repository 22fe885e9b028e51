/*
 * Sets up the "mao1" Talmevel widget on layout app_widget_talmevel_1 and its own provider. When
 * rendering, it first puts a rounded bottom-background bitmap into ivBottomBg and then writes the
 * entry's text into tvContent.
 */
package io.belvinor.android.box.widget.mao

import android.content.Context
import android.widget.RemoteViews

import com.bradalor.birth.R

import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.widget.TalmevelDefaultWidgetProvider

import dimens.dimenPx

class TalmevelDefaultWidget(context: Context) :
    BaseTalmevelWidget(context, TalmevelDefaultWidgetProvider::class, R.layout.app_widget_talmevel_1, "mao1") {
    override fun widgetType(): String {
        return "mao1"
    }

    override fun backgroundRes(): Int {
        return R.drawable.ill_widget_talmevel_bg_1
    }

    override fun broadcastReceiver(): TalmevelDefaultWidgetProvider {
        return TalmevelDefaultWidgetProvider()
    }

    suspend fun RemoteViews.renderBottomBg() {
        // The corners are rounded by the app_widget_other_radius dimension, converted to pixels.
        // If the bitmap loads as null, this throws, so renderUI stops before any text is set.
        val bottomBitmap = loadRoundedBitmap(
            R.drawable.ill_widget_talmevel_bg_bottom,
            context.dimenPx(R.dimen.app_widget_other_radius)
        ) ?: throw IllegalStateException("load bitmap failed")
        setImageViewBitmap(R.id.ivBottomBg, bottomBitmap)
    }

    override suspend fun RemoteViews.renderUI(response: TalmevelResponse) {
        renderBottomBg()
        // A missing entry or null content shows an empty string.
        setTextViewText(R.id.tvContent, response.entry?.content ?: "")
    }
}

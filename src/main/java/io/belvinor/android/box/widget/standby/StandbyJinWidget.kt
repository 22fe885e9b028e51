/*
 * Renders a standby widget that answers false to needTime and keeps the base class's needBg, then
 * fills vfImage with five rounded drawings loaded at one square size. The base render runs first,
 * and the image container is then emptied and refilled. Each drawable is wrapped in its own small
 * RemoteViews built from the fitxy image layout.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToPx
import app.widget6.WidgetRenderData

/**
 * The type string given to the base class is the same one widgetType returns.
 */
class StandbyJinWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_jin_2x2, "standByJin"
) {
    override fun widgetType(): String {
        return "standByJin"
    }

    override fun needTime(): Boolean {
        return false
    }

    /**
     * vfImage receives these five drawables in exactly this order.
     */
    private val list = listOf(
        R.drawable.ill_standby_jin_1,
        R.drawable.ill_standby_jin_2,
        R.drawable.ill_standby_jin_3,
        R.drawable.ill_standby_jin_4,
        R.drawable.ill_standby_jin_5
    )

    override suspend fun render(views: RemoteViews, data: WidgetRenderData) {
        super.render(views, data)
        // Without this clear, children from earlier actions could remain alongside the new five;
        // clearing first leaves only this pass's views.
        views.removeAllViews(R.id.vfImage)
        // Width and height come from the same conversion, giving a square load size.
        val size = Size(
            context.dipIntToPx(155),
            context.dipIntToPx(155),
        )
        list.forEach { id ->
            RemoteViews(
                context.packageName, R.layout.app_widget_image_fitxy
            ).apply {
                // A failed load leaves the image unset but still adds the view
                runCatching {
                    loadRoundedBitmap(
                        id,
                        size,
                        context.dimenPx(R.dimen.app_widget_radius),
                        fitCenter = true,
                    ).let {
                        setImageViewBitmap(R.id.ivBg, it)
                    }
                }
            }.let { rv ->
                views.addView(R.id.vfImage, rv)
            }
        }
    }
}

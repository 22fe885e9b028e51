/*
 * Renders a standby widget that answers false to needTime and true to needBg, then fills the
 * vfImage container with five rounded illustrations. render lets the base class draw first, then
 * rebuilds vfImage's children. Each drawable gets its own nested RemoteViews, and they are added
 * in list order.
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
 * The string passed to the base class matches what widgetType returns, so both carry the same type
 * key.
 */
class StandbyCapybaraWidget(context: Context) : BaseStandbyTimeWidget(
    context, R.layout.app_widget_standby_capybara_2x2, "standByCapybara"
) {
    override fun widgetType(): String {
        return "standByCapybara"
    }

    override fun needTime(): Boolean {
        return false
    }

    override fun needBg(): Boolean {
        return true
    }

    /**
     * The order of these drawables is the order their views are added to vfImage.
     */
    private val list = listOf(
        R.drawable.ill_standby_kapibara_1,
        R.drawable.ill_standby_kapibara_2,
        R.drawable.ill_standby_kapibara_3,
        R.drawable.ill_standby_kapibara_4,
        R.drawable.ill_standby_kapibara_5
    )

    override suspend fun render(views: RemoteViews, data: WidgetRenderData) {
        super.render(views, data)
        // Clearing vfImage first keeps out children left by earlier actions, so it holds only the
        // views added in this pass.
        views.removeAllViews(R.id.vfImage)
        // Both sides use the same converted value, so every bitmap is loaded into a square target.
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

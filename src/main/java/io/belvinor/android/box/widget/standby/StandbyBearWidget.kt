/*
 * Standby widget with no time text. After the shared render adds the battery image and click
 * action, it fills the vfImage container with five bear frames.
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.birth.util.dimensionPixelSize as dimenToPx
import dimens.dipIntToPx
import app.widget6.WidgetRenderData

class StandbyBearWidget(context: Context) :
    BaseStandbyTimeWidget(context, R.layout.app_widget_standby_bear_2x2, "standByWavingBear") {

    private val list = listOf(
        R.drawable.ill_standby_bear_1,
        R.drawable.ill_standby_bear_2,
        R.drawable.ill_standby_bear_3,
        R.drawable.ill_standby_bear_4,
        R.drawable.ill_standby_bear_5,
    )

    override suspend fun render(layout: RemoteViews, data: WidgetRenderData) {
        super.render(layout, data)
        // Clearing first keeps each repeated render from stacking another full set of frames.
        layout.removeAllViews(R.id.vfImage)
        // Each frame is loaded into a 155 by 155 dp box, fit to center, with the widget corner
        // radius.
        val size = Size(context.dipIntToPx(155), context.dipIntToPx(155))
        // One rounded image view per frame; a failed frame is still added without its bitmap
        list.forEach {
            val item = RemoteViews(context.packageName, R.layout.app_widget_image_fitxy)
            runCatching {
                val radius = context.dimenToPx(R.dimen.app_widget_radius)
                val bitmap = loadRoundedBitmap(it, size, radius, fitCenter = true)
                item.setImageViewBitmap(R.id.ivBg, bitmap)
            }
            // Adding happens outside runCatching, so the frame count stays at five even when a
            // bitmap fails.
            layout.addView(R.id.vfImage, item)
        }
    }

    override fun widgetType(): String = "standByWavingBear"

    override fun needTime(): Boolean {
        return false
    }
}

/*
 * Fills the standby layout's image flipper with one rounded illustration frame per drawable in
 * list, after the base class has rendered the shared time widget. Time text uses a fixed color and
 * needBg reports true, and the constructor key matches widgetType().
 */
package io.belvinor.android.box.widget.standby

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import com.bradalor.birth.R
import app.widget6.WidgetRenderData
import app.bundle.BaseHelper

class StandbyKeyboardCatWidget(context: Context) :
    BaseStandbyTimeWidget(
        context,
        R.layout.app_widget_standby_keyboard_cat_2x2,
        "standByKeyBoardCat",
    ) {
    override fun timeTextColor(): Int {
        return context.getColor(R.color.color_2BF4FA)
    }

    /**
     * Frames enter the flipper in this order, and each entry yields exactly one child view.
     */
    private val list = listOf(
        R.drawable.ill_standby_keyboard_cat_1,
        R.drawable.ill_standby_keyboard_cat_2,
        R.drawable.ill_standby_keyboard_cat_3,
        R.drawable.ill_standby_keyboard_cat_4,
    )

    override suspend fun render(views: RemoteViews, renderData: WidgetRenderData) {
        // The base render runs first, so the shared views are set before the flipper is rebuilt.
        super.render(views, renderData)
        // Clears any earlier frames so vfImage ends with exactly one child per list entry instead
        // of a growing stack.
        views.removeAllViews(R.id.vfImage)
        // This is a square target of 155 dp per side, converted to pixels, and every frame uses
        // it.
        val size = Size(
            BaseHelper.dipIntToPx(context, 155),
            BaseHelper.dipIntToPx(context, 155)
        )
        list.forEach { res ->
            val child = RemoteViews(
                context.packageName,
                R.layout.app_widget_image_fitxy,
            )
            // A failed load leaves the frame without a bitmap; it is still added to the flipper.
            runCatching {
                // The radius is read inside runCatching, so a failure here also leaves only that
                // frame empty.
                val radius = BaseHelper.dimenPx(context, R.dimen.app_widget_radius)
                val bm = loadRoundedBitmap(
                    res,
                    size,
                    radius,
                    fitCenter = true,
                )
                child.setImageViewBitmap(R.id.ivBg, bm)
            }
            views.addView(R.id.vfImage, child)
        }
    }

    override fun widgetType(): String = "standByKeyBoardCat"

    override fun needBg(): Boolean {
        return true
    }
}

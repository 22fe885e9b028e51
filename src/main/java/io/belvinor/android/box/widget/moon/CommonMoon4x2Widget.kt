/*
 * Draws the medium moon widget. It inflates a wider layout offscreen, optionally fills in today's
 * lunar month, day and moon phase, and shows or hides a divider with them. It then renders the
 * laid-out view into a bitmap that is set as the single image of the RemoteViews. queryWidgetData
 * loads a MoonWidgetDbData row by widget id, and onRenderContent casts renderData.setting to that
 * same type to decide what to show. Tapping the image opens WidgetSettingActivity for the widget.
 */
package io.belvinor.android.box.widget.moon

import app.widget6.CanvasOperation

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.alive.WidgetRenderer
import com.bradalor.birth.R
import app.widget.dao.MoonWidgetDaoImpl
import app.data.repository.WidgetRepository
import app.widget.data.MoonWidgetDbData
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import com.nlf.calendar.Lunar
import app.bundle.BaseHelper
import app.navigation.CommonUtils
import app.widget5.BaseWidget
import app.widget6.WidgetRenderData

class CommonMoon4x2Widget(context: Context) : BaseWidget<MoonWidgetDbData>(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_common_widget_moon,
    "moon"
) {
    /**
     * Background painter exposed through defaultBackgroundBitmapFactory; its third argument is the
     * only difference from the 2x2 widget's painter.
     */
    private val bitmapFactory: CanvasOperation = WidgetRenderer(this, context, 7)

    override fun widgetType(): String {
        return "moon"
    }

    /**
     * "medium" is the family for this 4x2 size, where the 2x2 widget returns "small".
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    /**
     * widget异步数据
     */
    private var _widgetData: MoonWidgetDbData? = null
    override val cachedData: MoonWidgetDbData? get() {
        return _widgetData
    }

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    override val defaultBackgroundBitmapFactory: CanvasOperation? get() {
        return bitmapFactory
    }

    override suspend fun onRenderData(remoteViews: RemoteViews, data: MoonWidgetDbData, widgetId: Int) {}
    override suspend fun onRenderDefault(remoteViews: RemoteViews, widgetId: Int) {}
    override suspend fun onRenderContent(remoteViews: RemoteViews, renderData: WidgetRenderData) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the view gets its size only from the width spec built
        // below.
        val myView = inflater.inflate(R.layout.layout_moon_widget_4x2, null, false)
        // The divider is required here because its visibility is set on every render, in both
        // branches.
        val divider = ViewBindings.findChildViewById<View>(myView, R.id.divider)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(myView.resources.getResourceName(R.id.divider))
            )
        val tvLunar = ViewBindings.findChildViewById<TextView>(myView, R.id.tvLunar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(myView.resources.getResourceName(R.id.tvLunar))
            )
        val tvMoon = ViewBindings.findChildViewById<TextView>(myView, R.id.tvMoon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(myView.resources.getResourceName(R.id.tvMoon))
            )
        val container = myView as ConstraintLayout

        val lunarDate = Lunar()
        // Null passes through this cast, but a setting of any other type throws
        // ClassCastException.
        val setting = renderData.setting as MoonWidgetDbData?
        //是否显示农历信息
        if (setting != null && setting.showCalendar) {
            val lunarDate1 = lunarDate.monthInChinese + "月\n" + lunarDate.dayInChinese
            tvLunar.setText(lunarDate1)
            tvMoon.setText(lunarDate.yueXiang + "月")
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        // Exact width of 329 dp in pixels, wider than the 2x2 widget's 155 dp. The first argument
        // to measureWidth is still 155 dp. If dipIntToPx returned 658, the spec would be 658 | (1
        // shl 30) = 1073742482.
        var widthMeasureSpec = BaseHelper.dipIntToPx(context, 329)
        widthMeasureSpec = CommonUtils.measureWidth(
            BaseHelper.dipIntToPx(context, 155),
            View.MeasureSpec.EXACTLY,
            container,
            View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY)
        )
        val width = CommonUtils.layoutWidth(container, 0, 0, widthMeasureSpec)
        // Height comes from the container after measuring and layout; an unlaid view reports 0,
        // which createBitmap rejects.
        val bitmap2 = Bitmap.createBitmap(width, container.height, Bitmap.Config.ARGB_8888)
        CommonUtils.drawLayoutToBitmap(bitmap2, "createBitmap(...)", bitmap2, container)

        // The click action sits on the same image view; setting?.id is null when no setting came
        // with renderData.
        remoteViews.setImageViewBitmap(R.id.content, bitmap2)
        remoteViews.setClickAction(R.id.content,
            WidgetSettingActivity::class.java,
            renderData.widgetId,
            0, renderData.widgetId, setting?.id, null, false
        )
    }

    /**
     * 查询widget数据
     *
     * @param appWidgetId widgetId
     * @return widget数据
     */
    override suspend fun queryWidgetData(appWidgetId: Int): MoonWidgetDbData? {
        // The cast to MoonWidgetDaoImpl is what exposes findMoonWidgetById, and another DAO type
        // would fail with ClassCastException.
        return (WidgetRepository.getInstance().db.moonWidgetDao() as MoonWidgetDaoImpl)
            .findMoonWidgetById(appWidgetId)
    }

    override suspend fun onRequest(request: Int?) {}
}

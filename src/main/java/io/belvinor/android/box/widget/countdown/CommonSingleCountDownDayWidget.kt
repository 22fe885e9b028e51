/*
 * Draws the small count-down widget for a single event. It resolves the widget's configured
 * events, or falls back to the last stored event. For each event it builds an item view through
 * the shared helper, renders it offscreen at 155×155 dp into a bitmap and sets that bitmap on
 * ivImage. The highlight color follows the foreground appearance, and a background click opens
 * AgreementActivity on the event tab.
 */
package io.belvinor.android.box.widget.countdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import app.widget.background.WidgetBackgroundDrawer
import com.bradalor.birth.R
import androidx.core.os.bundleOf
import dimens.dipIntToPx
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.data.repository.WidgetRepository
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget4.DeviceInfo

internal class CommonSingleCountDownDayWidget(context: Context) : CommonBaseCountDownDayWidget(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_single_count_down_day,
    "commemoration-day"
) {

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetBackgroundDrawer(context, 12)

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData
    ) {
        val context = context
        // Without a settings row nothing is drawn; data is cast to a list of event ids.
        val widgetData = (renderData.setting as CountDownWidgetDbData?) ?: return
        val db = WidgetRepository.getInstance().db
        var events: List<CountDownEventDbData> =
            db.countDownEventDao().getByIds((widgetData.data as List<Int>).toIntArray())
        // Unlike the medium widget, this fallback is not written back to the widget row, so it
        // repeats on every render. With no stored events, takeLast(1) is empty and the image is
        // left untouched.
        if (events.isEmpty()) {
            events = db.countDownEventDao().getAll().takeLast(1)
        }
        // Set before buildDisplayEvent and createItemView run on the helper in the loop.
        countDownWidgetHelper.colorTheme = widgetData.theme
        val appearance = renderData.appearance?.foreground
        with(countDownWidgetHelper) {
            // A Default or absent appearance gives 0; Common and Solid pass their color through.
            highlightColor = when (appearance) {
                is WidgetForegroundAppearance.Default -> 0
                is WidgetForegroundAppearance.Common -> {
                    appearance.color
                }

                is WidgetForegroundAppearance.Solid -> {
                    appearance.color
                }

                else -> 0
            }

            // Every event draws into the same ivImage, so when several ids resolve only the last
            // one stays visible.
            events.forEach {
                val event = buildDisplayEvent(it)
                // The refreshed event is saved before it is drawn, so the stored row matches the
                // display.
                db.countDownEventDao().update(event)
                val itemView = createItemView(event)
                // Render the item offscreen at the widget size and push it as a bitmap
                val width = context.dipIntToPx(155)
                val height = context.dipIntToPx(155)
                // EXACTLY specs fix the item at 155×155 dp. layout then assigns the positive width
                // and height that createBitmap needs.
                itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
                val bitmap = Bitmap.createBitmap(itemView.width, itemView.height, Bitmap.Config.ARGB_8888)
                itemView.draw(Canvas(bitmap))
                views.setImageViewBitmap(R.id.ivImage, bitmap)
            }

            val secTabClick = DeviceInfo.defaultAddressBase
            // The launch carries the widget id, the settings row id and an extra that selects the
            // event tab.
            views.setClickAction(android.R.id.background,
                AgreementActivity::class.java,
                renderData.widgetId,
                469762048,
                renderData.widgetId,
                widgetData.id,
                bundleOf(
                    Pair(
                        "home_main_tab_type",
                        "home_main_tab_type_event"
                    )
                ),
                fromSettingPage = false
            )
        }
    }

    override fun widgetFamily(): String = "small"

    override fun widgetType(): String = "commemoration-day"
}

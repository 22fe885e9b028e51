/*
 * Draws the medium count-down widget. It resolves the widget's configured event ids, and if none
 * resolve it adopts up to three stored events and saves them as the widget's selection. It then
 * builds an offscreen vertical list of event rows, renders the list at a fixed size into a bitmap
 * and pushes that bitmap into the RemoteViews image. Row colors come from the shared helper's
 * highlightColor, which follows the foreground appearance and falls back to a text color chosen by
 * theme. A click on the background opens AgreementActivity on the event tab.
 */
package io.belvinor.android.box.widget.countdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RemoteViews
import app.widget.background.WidgetBackgroundDrawer
import app.birth.util.getContextColor
import com.bradalor.birth.R
import androidx.core.os.bundleOf
import dimens.dipIntToPx
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.countdown.CountDownEventItem
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.data.repository.WidgetRepository
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import app.widget4.WidgetSizes.MATCH_PARENT_PARAMS as MATCH_WIDTH_MATCH_HEIGHT
import app.widget4.WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT
import app.errors.daysFromToday as diffDayFromEvent
import kotlin.math.abs

internal class CommonMultipleCountDownDayWidget(context: Context) : CommonBaseCountDownDayWidget(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_count_down_day,
    "count_down_day"
) {

    override val defaultBackgroundBitmapFactory: CanvasOperation =
        WidgetBackgroundDrawer(context, 11)

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData
    ) {
        // Without a settings row nothing is drawn; the row's data field is cast to a list of event
        // ids.
        val widgetData = (renderData.setting as CountDownWidgetDbData?) ?: return
        val db = WidgetRepository.getInstance().db
        var events: List<CountDownEventDbData> =
            db.countDownEventDao().getByIds((widgetData.data as List<Int>).toIntArray())
        // Runs when no stored id resolves, for example on an empty selection. It takes up to three
        // events, refreshes each through buildDisplayEvent, and writes the widget row back with
        // their ids and the theme from key_count_down_theme (default 0), so the next render finds
        // them by id. The local widgetData still carries the old theme for the rest of this
        // render.
        if (events.isEmpty()) {
            events = db.countDownEventDao().getAll().take(3).toList()
            events.forEach {
                val event = countDownWidgetHelper.buildDisplayEvent(it)
                db.countDownEventDao().update(event)
                db.countDownEventDao().update(event)
            }
            db.countDownWidgetDao()
                .update(
                    widgetData.copy(
                        data = events.map { it.id },
                        theme = AppSettings.get(0, "key_count_down_theme")
                    )
                )
        }
        val appearance = renderData.appearance?.foreground
        with(countDownWidgetHelper) {
            // 0 means no highlight: a Default or absent appearance gives 0, and the rows then fall
            // back to widgetTextColor.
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

            // Themes 1 and 2 give white text; 0 and any other value give color_87807D.
            val widgetTextColor = when (widgetData.theme) {
                0 -> context.getContextColor(R.color.color_87807D)
                1 -> context.getContextColor(R.color.white)
                2 -> context.getContextColor(R.color.white)
                else -> context.getContextColor(R.color.color_87807D)
            }

            // Set on the helper before the loop below calls buildDisplayEvent.
            colorTheme = widgetData.theme

            // The outer frame is forced to the bitmap size, with padding of 16/11/16/18 dp
            // (left/top/right/bottom). The centered list inside takes its height from its rows.
            val container = FrameLayout(context).apply {
                layoutParams = MATCH_WIDTH_MATCH_HEIGHT
                setPadding(
                    context.dipIntToPx(16),
                    context.dipIntToPx(11),
                    context.dipIntToPx(16),
                    context.dipIntToPx(18)
                )
            }

            val eventsContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            container.addView(eventsContainer)
            events.forEach {
                // Each event is refreshed through the helper and saved before it is shown, so the
                // stored row matches the display.
                val event = buildDisplayEvent(it)
                db.countDownEventDao().update(event)
                val itemView =
                    CountDownEventItem(context).apply {
                        val name = event.eventName
                        val date = event.eventDate
                        val diffDays = diffDayFromEvent(event)
                        binding.apply {
                            // If diffDays parses as an integer, a negative count is shown as its
                            // absolute value with a suffix added to the name, so "-5" shows "5".
                            // If parsing throws, the name and the raw diffDays text are shown
                            // unchanged.
                            runCatching {
                                (fifthChild as android.widget.TextView).text =
                                    name + if (diffDays.toInt() < 0) "过了" else ""
                                (secondChild as android.widget.TextView).text = abs(diffDays.toInt()).toString()
                            }.onFailure {
                                (fifthChild as android.widget.TextView).text = name
                                (secondChild as android.widget.TextView).text = diffDays
                            }
                            (fourthChild as android.widget.TextView).text = date
                        }

                        setColor(if (highlightColor == 0) widgetTextColor else highlightColor)
                    }
                eventsContainer.addView(itemView, MATCH_WIDTH_WRAP_HEIGHT)
            }

            // Render the event list offscreen at the widget size and push it as a bitmap
            val width = this@CommonMultipleCountDownDayWidget.context.dipIntToPx(329)
            val height = this@CommonMultipleCountDownDayWidget.context.dipIntToPx(155)
            // EXACTLY specs force 329×155 dp whatever the rows need. layout then assigns width and
            // height, which createBitmap requires to be positive.
            container.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            container.layout(0, 0, container.measuredWidth, container.measuredHeight)
            val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
            container.draw(Canvas(bitmap))
            // The whole list goes in as one image, replacing the layCountDown bitmap on every
            // render.
            views.setImageViewBitmap(R.id.layCountDown, bitmap)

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

    override fun widgetFamily(): String = "medium"

    override fun widgetType(): String = "countdown"
}

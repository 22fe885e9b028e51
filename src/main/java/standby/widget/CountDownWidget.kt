/*
 * Supplies the standby screen with data flows and thumbnail RemoteViews for two kinds of page: a
 * calendar, shown as a month grid or a lunar day, and a single countdown event. The constructor
 * that is called fixes both type and source: the no-argument one reads the widget database, and
 * the DateMode one keeps the display mode. createLoader yields the flow whose values come back as
 * data to loadThumbnail, so each type's flow and its thumbnail branch must agree on the value: a
 * Date for type 0, and a CountDownWidgetUiData or null otherwise. Both branches render a real View
 * off-screen to a bitmap and place that bitmap in an image view.
 */
package standby.widget

import app.data.repository.WidgetRepository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import androidx.lifecycle.asFlow
import androidx.room.RoomSQLiteQuery
import app.bundle.BaseHelper.Companion.dipIntToPx
import app.bundle.StandbyStateHelper
import app.core3.AppGlobals
import app.core3.DateFlowWrapper
import app.data.store.PermissionDialogHelper
import app.util7.AppHelper
import app.widget.dao.CountDownWidgetDaoImpl
import app.widget.dao.CountDownWidgetQuery
import app.widget.data.CountDownEventDbData
import app.widget.data.CountDownWidgetDbData
import app.widget.data.StandbyPresentData
import app.widget4.AppUtils
import com.bradalor.birth.R
import countdown2.CountDownItemFactory
import io.belvinor.android.box.db.AppDb
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

class CountDownWidget : StandbyStateHelper {

    /**
     * Holds either the AppDb (type 1) or a DateMode (type 0); every use casts it according to
     * type, so the two fields must stay in step.
     */
    val source: Any
    val type: Int

    internal constructor() {
        type = 1
        this.source = WidgetRepository.getInstance().db
    }

    internal constructor(viewMode: DateMode) {
        type = 0
        this.source = viewMode
    }

    /**
     * Type 0 only follows the shared date flow; any other type watches the single
     * CountDownWidgetDbData row whose id is data.widgetDataId.
     */
    override fun createLoader(context: Context, data: StandbyPresentData): Flow<*> {
        return when (type) {
            0 -> (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow
            else -> {
                val dao = (source as AppDb).countDownWidgetDao() as CountDownWidgetDaoImpl
                // The query is acquired for one bind argument, and bindLong uses a 1-based index,
                // so index 1 fills the single placeholder.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM CountDownWidgetDbData where id = ?", 1)
                query.bindLong(1, data.widgetDataId.toLong())
                // Re-emits whenever the CountDownWidgetDbData table changes
                val eventFlow = dao.__db.invalidationTracker
                    .createLiveData(arrayOf("CountDownWidgetDbData"), false, CountDownWidgetQuery(dao, query))
                    .asFlow()
                    // Each widget row is paired with its event's row (CountDownWidgetUiData); a deleted row gives null.
                    .transformLatest<CountDownWidgetDbData?, Any?> {
                        if (it == null) emit(null) else CountDownEventLoader(this@CountDownWidget)(this, it)
                    }
                // Combining with the date flow re-emits the latest event value whenever the date
                // flow emits, so day counts can refresh without any change to the row; the date
                // value itself is dropped. Nothing is emitted until both flows have produced at
                // least one value.
                combine(
                    (AppGlobals.sharedFlow9.value as DateFlowWrapper).flow,
                    eventFlow
                ) { _, event ->
                    event
                }
            }
        }
    }

    override suspend fun loadThumbnail(context: Context, size: Size, data: Any?): Any {
        return when (type) {
            0 -> {
                // Throws ClassCastException unless the type 0 loader supplied a Date.
                val date = data as Date
                RemoteViews(context.packageName, R.layout.app_common_widget_calendar_2x2).apply {
                    // Both modes use theme 1; date draws the month grid (style 1), moon the lunar day (style 0).
                    val mode = when (source as DateMode) {
                        DateMode.date -> 1 to 1
                        DateMode.moon -> 1 to 0
                    }
                    val calendarView = AppHelper.createCalendarView(
                        context,
                        date,
                        theme = mode.first,
                        style = mode.second
                    )
                    // Both measure specs come to 155 dp, 31 * 5 for the width and contentWidth for
                    // the height, so the calendar renders square; measure and layout must run
                    // before createBitmap, which rejects a zero width or height.
                    val totalPadding = dipIntToPx(context, 31 * 5)
                    val contentWidth = 155
                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(totalPadding, View.MeasureSpec.EXACTLY)
                    val heightSpec =
                        View.MeasureSpec.makeMeasureSpec(dipIntToPx(context, contentWidth), View.MeasureSpec.EXACTLY)
                    calendarView.measure(widthSpec, heightSpec)
                    calendarView.layout(0, 0, calendarView.measuredWidth, calendarView.measuredHeight)
                    val bitmap =
                        Bitmap.createBitmap(
                            calendarView.width,
                            calendarView.height,
                            Bitmap.Config.ARGB_8888
                        )
                    calendarView.draw(Canvas(bitmap))
                    setImageViewBitmap(R.id.content, bitmap)
                }
            }
            else -> {
                // Smart-casts data for the rest of the branch; a null value leaves the layout
                // without any image set.
                data as CountDownWidgetUiData?
                RemoteViews(context.packageName, R.layout.app_widget_single_count_down_day).apply {
                    if (data != null) {
                        val factory = CountDownItemFactory(context).apply {
                            colorTheme = 1
                        }
                        // Placeholder event for a widget whose event no longer exists
                        val event =
                            data.event ?: CountDownEventDbData(
                                0,
                                "\u4e8b\u4ef6\u5df2\u88ab\u5220\u9664",
                                AppUtils.dayFormat.format(Date()),
                                "",
                                "mode_positive"
                            )
                        val view = factory.createItemView(
                            event
                        )
                        val contentWidth = 155
                        val contentHeight = 155
                        // The item view is measured exactly at 155 by 155 dp and then laid out at
                        // the origin, so its width and height are set before the bitmap is sized
                        // from them.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                dipIntToPx(context, contentWidth),
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                dipIntToPx(context, contentHeight),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        val bitmap =
                            Bitmap.createBitmap(
                                view.width,
                                view.height,
                                Bitmap.Config.ARGB_8888
                            )
                        // Only the drawn bitmap travels in the RemoteViews, not the view itself.
                        view.draw(Canvas(bitmap))
                        setImageViewBitmap(R.id.ivImage, bitmap)
                    }
                }
            }
        }
    }

}

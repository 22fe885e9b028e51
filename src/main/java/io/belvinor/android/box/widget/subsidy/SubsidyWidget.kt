/*
 * Supplies a medium "subsidy" home-screen widget on top of BaseWidget. Its setting row is read
 * through the Room DAO, either by the suspending queryWidgetData or by the blocking cursor query
 * in pattern, which returns only the theme as text. onRenderContent uses that setting's theme to
 * choose a dark or light look, draws the background bitmap on the IO dispatcher, recolours the
 * labels and attaches a click PendingIntent to each tappable area. The other request and render
 * hooks have empty bodies, so all visible output comes from onRenderContent.
 */
package io.belvinor.android.box.widget.subsidy

import android.content.Context
import android.widget.RemoteViews
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.analytics.WidgetUtils
import app.birth.util.getContextColor
import app.data.repository.WidgetRepository
import app.widget4.AppSettings
import app.prefs2.AppUtils
import app.widget.data.SubsidyWidgetDbData
import app.widget.dao.SubsidyWidgetDaoImpl
import app.widget5.BaseWidget
import app.widget6.ColorDrawOp
import app.widget6.DefaultBackgroundDrawer
import app.widget6.WidgetBitmapRenderer
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses the shared 4x2 provider and the subsidy layout; the last constructor argument matches the
 * value returned by widgetType().
 */
class SubsidyWidget(context: Context) :
    BaseWidget<SubsidyWidgetDbData>(context, Common4x2WidgetProvider::class, R.layout.app_widget_subsidy, "subsidy") {
    override val cachedData: SubsidyWidgetDbData? = null

    override suspend fun queryWidgetData(id: Int): SubsidyWidgetDbData? {
        // The nullable cast lets a missing row come back as null instead of throwing.
        return WidgetRepository.getInstance().db.subsidyWidgetDao().query(id) as SubsidyWidgetDbData?
    }

    // Reads the stored theme synchronously; yields "null" when no row exists
    override fun pattern(id: Int): String {
        // Casting to the concrete DAO exposes its database, so the same row can be read here on
        // the calling thread without suspending.
        val database =
            (WidgetRepository.getInstance().db.subsidyWidgetDao() as SubsidyWidgetDaoImpl).database
        val span = Sentry.getSpan()
        // The child span is created only when a span is already active, and it is finished in the
        // finally block.
        val childSpan = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.SubsidyWidgetDao")
        // The query object comes from Room's pool with one bind slot and must be released after
        // use, which the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM subsidywidgetdbdata where id = ?", 1)
        query.bindLong(1, id.toLong())
        // Rejects running this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        val data: SubsidyWidgetDbData?
        try {
            // Throws IllegalArgumentException if either column is missing from the result.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val themeIndex = getColumnIndexOrThrow(cursor, "theme")
            // Only the first row is read; an empty cursor leaves data null.
            data = if (cursor.moveToFirst()) {
                SubsidyWidgetDbData(cursor.getInt(idIndex), cursor.getInt(themeIndex))
            } else {
                null
            }
        } finally {
            // Cleanup runs even when reading a column throws, so the cursor, span and pooled query
            // are always closed, finished and released.
            cursor.close()
            childSpan?.finish()
            query.release()
        }
        // Theme 1 gives "1"; when no row exists, the null is turned into text by toString.
        return data?.theme.toString()
    }

    override fun widgetType(): String {
        return "subsidy"
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override suspend fun onRequest(id: Int?) {

    }

    override suspend fun onRenderData(views: RemoteViews, data: SubsidyWidgetDbData, id: Int) {

    }

    override suspend fun onRenderContent(views: RemoteViews, renderData: WidgetRenderData) {
        val ids = listOf(R.id.tvHistory, R.id.tvTakeout, R.id.tvTaxi, R.id.tvMovie, R.id.tvDelivery)
        // A null setting, or any theme other than 1 (for example 0 or 2), takes the light branch.
        val setting = renderData.setting as SubsidyWidgetDbData?
        if (setting != null && setting.theme == 1) {
            // 深色
            val renderer =
                WidgetBitmapRenderer(this, ColorDrawOp(context.getContextColor(R.color.color_262626)), renderData)
            // The bitmap is rendered on Dispatchers.IO, and the view is updated after the
            // coroutine resumes.
            views.setImageViewBitmap(R.id.ivBackground, withContext(Dispatchers.IO) { renderer.render() })
            views.setImageViewResource(R.id.ivSearch, R.drawable.ic_subsidy_search_dark)
            views.setTextColor(R.id.tvSearchPlaceholder, context.getContextColor(R.color.white))
            views.setImageViewResource(R.id.ivSearchBackground, R.drawable.ill_subsidy_search_bg_dark)
            ids.forEach {
                views.setTextColor(it, context.getContextColor(R.color.white))
            }
        } else {
            // 浅色
            val renderer = WidgetBitmapRenderer(this, DefaultBackgroundDrawer(context), renderData)
            views.setImageViewBitmap(R.id.ivBackground, withContext(Dispatchers.IO) { renderer.render() })
            views.setImageViewResource(R.id.ivSearch, R.drawable.ic_subsidy_search_light)
            views.setTextColor(R.id.tvSearchPlaceholder, context.getContextColor(R.color.color_999999))
            views.setImageViewResource(R.id.ivSearchBackground, R.drawable.ill_subsidy_search_bg_light)
            ids.forEach {
                views.setTextColor(it, context.getContextColor(R.color.color_333333))
            }
        }
        val widgetId = renderData.widgetId
        // The search and history areas share this one intent, and its web address switches with
        // the network beta setting.
        val trackPendingIntent = WidgetUtils.createWidgetPendingIntent(
            this, context, widgetId, setting?.id,
            AppUtils.buildWebViewUrl(
                if (AppSettings.isNetworkBetaEnabled()) "https://h5-beta.app.example/618-2023/home"
                else "https://h5.app.example/618-2023/home"
            )
        )
        views.setOnClickPendingIntent(R.id.laySearch, trackPendingIntent)
        views.setOnClickPendingIntent(R.id.layHistory, trackPendingIntent)
        // The remaining three areas each get their own target, and setting?.id passes null when no
        // row was loaded.
        views.setOnClickPendingIntent(
            R.id.layTakeout, WidgetUtils.createWidgetPendingIntent(
                this, context, widgetId, setting?.id,
                "ifbirth://page.box/startMiniProgram?url=commercialize/pages/taoke-guide/index?scene=YOUR_SCENE_ID&id=YOUR_MINI_PROGRAM_ID"
            )
        )
        views.setOnClickPendingIntent(
            R.id.layTaxi, WidgetUtils.createWidgetPendingIntent(
                this, context, widgetId, setting?.id,
                "ifbox://page.box/otherAppScheme?url=onetravel://router/page/web?url=https%3A%2F%2Fv.didi.cn%2FdpqM1dx%3Fsource_id%3DYOUR_SOURCE_ID"
            )
        )
        views.setOnClickPendingIntent(
            R.id.layMovie, WidgetUtils.createWidgetPendingIntent(
                this, context, widgetId, setting?.id,
                AppUtils.buildWebViewUrl("https://qz-m.xxpinpin.cn/cinema/?platformId=YOUR_PLATFORM_ID&subPlatformId=YOUR_SUB_PLATFORM_ID&backIndex=true&backIndexType=0")
            )
        )
        views.setOnClickPendingIntent(
            R.id.layDelivery, WidgetUtils.createWidgetPendingIntent(
                this, context, widgetId, setting?.id,
                AppUtils.buildWebViewUrl(
                    "https://ot.jfshou.cn/privilege/aggregateExpressH5/#/expressHome?share_code=YOUR_SHARE_CODE"
                )
            )
        )
    }

    override suspend fun onRenderDefault(views: RemoteViews, id: Int) {

    }
}

/*
 * Renders a Genshin desktop widget as one bitmap drawn from an off-screen view, and keeps its data
 * in the local database. Each app widget id maps to a desktop-widget row whose sizeLevel holds the
 * id of a Genshin record. That record carries the cookie, uid, region, the last fetched data as
 * JSON and a tip text. onRequest fetches data and writes either the result or a tip into the
 * record. render reads the record back to choose the click target and draws either the data view
 * or the exception view.
 */
package io.belvinor.android.box.widget.genshin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.CallSuper

import com.bradalor.birth.R

import io.belvinor.android.box.data.GenshinAllaRia
import io.belvinor.android.box.data.GenshinWidgetData
import io.belvinor.android.box.db.AppDb
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.GenshinLoginActivity

import java.util.Date

import app.util.Helpers

import app.data.repository.WidgetRepository

import app.widget.data.WidgetFormState as DesktopWidget
import app.widget.data.GenshinWidgetDbData
import app.widget.data.WidgetDraft
import app.widget.data.WidgetStyle

import app.widget4.AppSettings
import app.widget4.AppUtils

import app.widget5.BaseWidget

import app.allaria.AllaRiaRepository

import app.bundle.bundleOf

import app.push.core.JsonParser

import app.debug.SettingsState

import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass

/**
 * Subclasses supply the two content views and the widget size; this class handles storage, click
 * targets and bitmap creation.
 */
abstract class GenshinWidget(
    context: Context,
    widgetProviderClass: KClass<out AppWidgetProvider>,
    widgetLayoutResId: Int,
    widgetType: String
) : BaseWidget<GenshinWidgetData>(context, widgetProviderClass, widgetLayoutResId, widgetType) {

    override suspend fun onRenderData(views: RemoteViews, data: GenshinWidgetData, id: Int) {
        render(views, data, id)
    }

    override suspend fun onRenderDefault(views: RemoteViews, id: Int) {
        val db = WidgetRepository.getInstance().db
        val widgetDaoImpl = db.desktopWidgetDao()
        val desktopWidget: DesktopWidget? =
            widgetDaoImpl.getByAppWidgetId(id)
        val widget: io.belvinor.android.box.data.GenshinWidgetData? = if (desktopWidget != null) {
            // The desktop row's sizeLevel is used as the key of the Genshin record, matching how
            // compatibleLowVersion links them.
            val formWidget =
                db.genshinWidgetDao().findById(desktopWidget.sizeLevel)
            // 数据库中有缓存的数据
            val allaRia = JsonParser.getInstance().fromJson(
                GenshinAllaRia::class.java,
                formWidget?.allaRia
            )
            // When no cached data is parsed, null is passed on, and render then draws the
            // exception view with the stored tip.
            if (allaRia != null) {
                // 存在缓存的UI数据, 直接读取进行显示
                io.belvinor.android.box.data.GenshinWidgetData(allaRia)
            } else null
        } else {
            null
        }
        render(views, widget, id)
    }

    private lateinit var dataFetcher: AllaRiaRepository

    override suspend fun onRequest(appWidgetId: Int?) {
        // The repository is created on the first request and reused by later requests on this
        // instance.
        if (!::dataFetcher.isInitialized) {
            dataFetcher = AllaRiaRepository()
        }

        val db = WidgetRepository.getInstance().db
        val desktopWidget = appWidgetId?.let { id ->
            db.desktopWidgetDao().getByAppWidgetId(id)
        }
        val formWidget: GenshinWidgetDbData? = desktopWidget?.let {
            db.genshinWidgetDao().findById(it.sizeLevel)
        }

        val cookie = formWidget?.cookie
        val fromInternational =
            formWidget?.fromInternational ?: false
        // Without a record, the fetch still runs with a null cookie and an empty uid and region,
        // and each callback below skips the database write.
        val roleId = formWidget?.uid ?: ""
        val server = formWidget?.region ?: ""
        // Results arrive through four callbacks. The first three set requestSuccess to true and
        // rewrite the record; the last one only sets it to false.
        dataFetcher.fetchAllaRia(
            cookie,
            Pair(roleId, server),
            { allaRia: GenshinAllaRia ->
                requestSuccess = true
                formWidget?.let {
                    // 先存储数据
                    it.allaRia = JsonParser.toJson(allaRia)
                    // The stored JSON is what onRenderDefault and requestCachedData parse later,
                    // and any old tip is cleared alongside it.
                    it.tipText = ""
                    db.genshinWidgetDao().update(it)
                }
            },
            {
                requestSuccess = true
                formWidget?.let {
                    // Emptying allaRia removes the previously cached data, and the tip becomes the
                    // login-tip string shown by the exception view.
                    it.allaRia = ""
                    it.tipText = context.getString(R.string.genshin_widget_login_tip)
                    db.genshinWidgetDao().update(it)
                }
            },
            { tip: String ->
                requestSuccess = true
                formWidget?.let {
                    // Same as above, but the tip text comes from the fetcher.
                    it.allaRia = ""
                    it.tipText = tip
                    db.genshinWidgetDao().update(it)
                }
            },
            {
                // Only the debug flag changes here, so the record keeps its earlier data and tip.
                requestSuccess = false
            },
            fromInternational
        )
    }

    /**
     * 更新小部件视图
     */
    @CallSuper
    open suspend fun render(
        views: RemoteViews,
        data: io.belvinor.android.box.data.GenshinWidgetData?,
        id: Int,
        style: WidgetStyle? = getWidgetStyle(id),
        fromInternational: Boolean = false
    ) {
        val db = WidgetRepository.getInstance().db
        val desktopWidget: DesktopWidget? =
            db.desktopWidgetDao().getByAppWidgetId(id)
        // Re-reading the record lets the click target and tip follow whatever onRequest last
        // stored.
        val widget = desktopWidget?.let {
            db.genshinWidgetDao().findById(it.sizeLevel)
        }
        val cookie = widget?.cookie.orEmpty()
        val tipText = widget?.tipText.orEmpty()

        views.setViewVisibility(R.id.defaultView, View.GONE)
        // An empty cookie, which includes the case where no record exists, makes a tap open the
        // login screen. Otherwise a tap opens AgreementActivity with the Genshin tab extra.
        if (cookie.isEmpty()) {
            views.setClickAction(
                id = android.R.id.background,
                targetActivity = GenshinLoginActivity::class.java,
                appWidgetId = id,
                requestCode = id
            )
        } else {
            views.setClickAction(
                id = android.R.id.background,
                targetActivity = AgreementActivity::class.java,
                appWidgetId = id,
                requestCode = id,
                extras = bundleOf("home_main_tab_type" to "home_main_tab_type_genshin")
            )
        }

        // 渲染小部件
        val bitmap = createBitmapFromData(
            data = data,
            tipText = tipText,
            style = style,
            fromInternational = fromInternational
        )
        // The whole widget content is shown as this single image.
        views.setImageViewBitmap(R.id.genshinBitmap, bitmap)
    }

    // 小部件没有对应的记录时, 补建所需的记录
    private fun compatibleLowVersion(
        db: AppDb,
        id: Int
    ): DesktopWidget {
        val widgetDaoImpl = db.desktopWidgetDao()
        val desktopWidget: DesktopWidget? =
            widgetDaoImpl.getByAppWidgetId(id)
        // The rows are inserted in order: the Genshin record comes first because its generated id
        // links the draft (interval) and the desktop row (sizeLevel).
        val formWidget: DesktopWidget = if (desktopWidget == null) {
            val widgetId = db.genshinWidgetDao().insert(
                GenshinWidgetDbData().apply {
                    this.name = widgetName
                    this.type = widgetType()
                    this.family = widgetFamily()
                    // The cookie is copied from the app setting, and the cast requires that
                    // setting to hold a String.
                    this.cookie = AppSettings.get("", "key_widget_genshin_cookie") as String
                }
            )
            db.myLocalWidgetDao().insert(
                WidgetDraft().apply {
                    // The Long row id is narrowed to Int to fit these fields.
                    this.interval = widgetId.toInt()
                    type = widgetType()
                    family = widgetFamily()
                }
            )
            val tmp = DesktopWidget().apply {
                this.sizeLevel = widgetId.toInt()
                this.layoutColumn = id
                title = widgetFamily()
                type = widgetType()
            }
            db.desktopWidgetDao().insertWidget(tmp)
            // The new desktop row is returned, so the caller can read its sizeLevel without
            // another query.
            tmp
        } else desktopWidget
        return formWidget
    }

    /**
     * Always null; per-widget cached data comes from requestCachedData instead.
     */
    override val cachedData: io.belvinor.android.box.data.GenshinWidgetData? get() {
        return null
    }

    override fun requestCachedData(id: Int): io.belvinor.android.box.data.GenshinWidgetData? {
        val db = WidgetRepository.getInstance().db
        // Ensures the rows exist before reading, so the first call for a widget creates them.
        val transId = compatibleLowVersion(db, id)
        val formWidget =
            db.genshinWidgetDao().findById(transId.sizeLevel)
        val allaRia = JsonParser.getInstance().fromJson(
            GenshinAllaRia::class.java,
            formWidget?.allaRia
        )
        return if (allaRia != null) {
            io.belvinor.android.box.data.GenshinWidgetData(allaRia)
        } else {
            null
        }
    }

    suspend fun createBitmapFromData(
        data: io.belvinor.android.box.data.GenshinWidgetData?,
        tipText: String,
        style: WidgetStyle?,
        fromInternational: Boolean = false
    ): Bitmap {
        // Non-null data selects the content view, and null selects the exception view with the tip
        // text.
        val contentView = if (data != null) {
            viewForCommon(data, style, fromInternational)
        } else {
            viewForException(tipText, style, fromInternational)
        }

        val widgetSize = getWidgetSize()
        // Kotlin evaluates arguments left to right, so Helpers.measureWidth runs before
        // measuredHeight is read. The view is placed at the origin with the returned width and its
        // measured height.
        contentView.layout(
            0,
            0,
            Helpers.measureWidth(
                widgetSize.height,
                View.MeasureSpec.EXACTLY,
                View.MeasureSpec.makeMeasureSpec(
                    widgetSize.width,
                    View.MeasureSpec.EXACTLY
                ),
                contentView
            ),
            contentView.measuredHeight
        )
        // The bitmap matches the laid-out size at 4 bytes per pixel; for example, a 400 by 200
        // pixel view takes 320,000 bytes.
        val bitmap = Bitmap.createBitmap(
            contentView.width,
            contentView.height,
            Bitmap.Config.ARGB_8888
        )
        // Drawing happens only after layout, so the view's children are positioned within the
        // bitmap bounds.
        contentView.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Written by onRequest's callbacks and read only by debugTime.
     */
    private var requestSuccess = false
    fun debugTime(textView: TextView) {
        val format = AppUtils.dateTimeFormat.format(Date())
        // Produces the formatted current time followed by ":success" after a stored result or tip,
        // or ":fail" after the failure callback.
        textView.text = format + ":" + (if (requestSuccess) "success" else "fail")
        // The label is hidden unless debug settings are enabled.
        textView.visibility =
            if (SettingsState.debugEnabled) View.VISIBLE else View.GONE
    }

    /**
     * 有数据时的视图, 这里需要进行其内容的填充, 最后会生成一个Bitmap
     */
    abstract suspend fun viewForCommon(
        data: io.belvinor.android.box.data.GenshinWidgetData?,
        style: WidgetStyle?,
        fromInternational: Boolean = false
    ): View

    /**
     * 异常时的视图, 这里也需要进行其内容填充, 最后也会生成一个Bitmap
     */
    abstract fun viewForException(
        tipText: String,
        style: WidgetStyle?,
        fromInternational: Boolean
    ): View

    /**
     * 返回此小部件需要的尺寸
     */
    abstract fun getWidgetSize(): Size

}

/*
 * Renders one family of Android home-screen widgets whose content type is DATA, and leaves data
 * fetching and content drawing to subclasses. An update starts in requestUpdate or
 * requestUpdateForCommon, which launch on the IO scope, call the subclass onRequest, and then call
 * requestRender or requestRenderForCommon; these confirm the widget is placed, refresh explore
 * data at most once a day and pass app widget ids to renderWidgets. renderWidgets works out the
 * login and VIP state and passes each id to WidgetAppearanceRenderer, which draws layers from the
 * renderers created there; subclass content comes through onRenderContent, which picks
 * onRenderData or onRenderDefault. Failures go to onRenderException, which lowers the shared
 * bitmapRatio after a bitmap memory overflow, so later image loads in this instance request
 * smaller bitmaps. The class also decides when a widget slot should be shown, and supplies image
 * loading, center-crop drawing and click intent helpers.
 */
package app.widget5

import app.user.UserManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.os.bundleOf
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.client.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bradalor.birth.R
import app.widget4.JsonUtils
import app.widget4.AppSettings
import app.platform.ServiceAdapter
import app.data.repository.WidgetRepository
import app.widget4.DeviceUtils
import app.widget.data.WidgetFormState
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetSlotData
import app.widget.data.WidgetStyle
import kotlinx.coroutines.CancellationException
import app.birth.action.ExploreRepository
import app.glide.transform.CircleCropTransformation
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.User
import io.belvinor.android.box.data.WidgetSlot
import io.belvinor.android.box.data.WidgetSlotResponse
import io.belvinor.android.box.db.entity.WidgetBackgroundAppearance
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.widget.common.Common2x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x4VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x4WidgetProvider
import io.sentry.Sentry
import java.io.UnsupportedEncodingException
import java.util.Date
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.util7.AppHelper
import page.PageType
import app.widget6.WidgetViewsBuilder
import app.widget6.CanvasOperation
import app.widget6.IntentFactory
import app.widget6.WidgetRenderer
import app.widget6.WidgetRenderData
import app.bootstrap.SentryLogger
import app.widget4.PermissionUtils
import app.sync.RateLimitedSync
import track.TrackEvent
import app.bundle.BaseHelper
import app.push.core.JsonParser
import com.blankj.utilcode.util.TimeUtils

/**
 * One instance covers one widget type and family. provider is the default class returned by
 * provider() and the class checked by isCommonWidget; widgetName goes into tracking events, click
 * extras and scheme suffixes.
 */
abstract class BaseWidget<DATA>(
    val context: Context,
    val provider: KClass<out AppWidgetProvider>,
    val widgetLayoutId: Int,
    val widgetName: String,
) {

    /**
     * Built on first access from widgetType() and widgetFamily(), so both must return stable
     * values before key is read.
     */
    val key by lazy { buildKey(widgetType(), widgetFamily()) }
    /**
     * Resolved from context the first time it is used, then reused for every lookup of ids and
     * options.
     */
    internal val manager by lazy { AppWidgetManager.getInstance(context) }

    /**
     * Every update and render job runs here on the IO dispatcher; the SupervisorJob keeps one
     * failed job from cancelling the other jobs of this widget.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    open val defaultBackgroundBitmapFactory: CanvasOperation? = null

    open val requireVipClickIntentFactory: IntentFactory? = null
    /**
     * Scale applied to the target sizes of the sized image loads below. It starts at 1, and only
     * onRenderException lowers it, so after a memory overflow every later image of this instance
     * comes out smaller. Example: a 400x200 px target at ratio 0.6 is requested as 240x120.
     */
    var bitmapRatio: Float = 1f

    open val isSupportWidgetAppearance: Boolean = false

    /**
     * True only for the three non-Vivo common provider classes; provider() may still return a Vivo
     * class for these.
     */
    fun isCommonWidget(): Boolean {
        return provider in listOf(
            Common4x2WidgetProvider::class,
            Common2x2WidgetProvider::class,
            Common4x4WidgetProvider::class
        )
    }

    /**
     * Lifecycle hooks are left empty here; subclasses override only those they need.
     */
    open fun onAppForeground() {
    }

    open fun onAppDestroy() {
    }

    open fun onWidgetDisabled() {
    }

    open fun clearCache() {
    }

    abstract fun widgetType(): String

    abstract fun widgetFamily(): String

    fun isSmallWidget(): Boolean {
        return widgetFamily() == "small"
    }

    fun isMediumWidget(): Boolean {
        return widgetFamily() == "medium"
    }

    /**
     * Resolves which provider class to use when asking AppWidgetManager for installed ids.
     */
    fun provider(): Class<out AppWidgetProvider> {
        // Only common widgets on Vivo devices are redirected. The setting defaults to true, so
        // these widgets use the Vivo provider unless the setting is switched off. An unknown
        // family falls back to the 2x2 Vivo provider.
        if (isCommonWidget() && DeviceUtils.isVivo()) {
            val useVivoWidget: Boolean = AppSettings.getSetting(true, "key_need_use_vivo_widget_provider") as Boolean
            if (useVivoWidget) {
                return when (widgetFamily()) {
                    "small" -> Common2x2VivoWidgetProvider::class.java
                    "medium" -> Common4x2VivoWidgetProvider::class.java
                    "large" -> Common4x4VivoWidgetProvider::class.java
                    else -> Common2x2VivoWidgetProvider::class.java
                }
            }
        }
        // Every other case uses the provider passed to the constructor.
        return provider.java
    }

    /**
     * Reports no VIP features by default; renderWidgets passes this list to the explore item
     * config to decide whether the VIP layer is needed.
     */
    open fun usedVipFeatures(id: Int?): List<String> {
        return emptyList()
    }

    /**
     * By default only common widgets ask for a database row.
     */
    open fun needInsertToDb(): Boolean {
        return isCommonWidget()
    }

    /**
     * The options hold dp values, and both are converted to pixels for bitmap sizing. Width comes
     * from the minimum-width option and height from the maximum-height option.
     */
    fun getWidgetSize(appWidgetId: Int): Size {
        val options = manager.getAppWidgetOptions(appWidgetId)
        val width = BaseHelper.dipIntToPx(
            context,
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        )
        val height = BaseHelper.dipIntToPx(
            context,
            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        )
        return Size(width, height)
    }

    fun getWidgetStyle(appWidgetId: Int): WidgetStyle? {
        // A preview style for this id takes precedence over stored styles.
        app.style.PreviewRequest.previewStyle(appWidgetId)?.let { return it }
        val db = WidgetRepository.getInstance().db
        // With no desktop widget row for this id there is no style; otherwise the style is looked
        // up by the row's sizeLevel and this widget's type.
        val todoDesk = db.desktopWidgetDao().getByAppWidgetId(appWidgetId) ?: return null
        return db.widgetStyleDao().findByWidgetAndType(todoDesk.sizeLevel, widgetType())
    }

    /**
     * Fallback data for onRenderContent when requestCachedData returns null for the id.
     */
    abstract val cachedData: DATA?

    abstract suspend fun onRequest(appWidgetId: Int?)

    /**
     * Called only with non-null data, from onRenderContent.
     */
    abstract suspend fun onRenderData(
        views: RemoteViews,
        data: DATA,
        appWidgetId: Int,
    )

    /**
     * Called when neither per-id nor shared cached data exist.
     */
    abstract suspend fun onRenderDefault(
        views: RemoteViews,
        appWidgetId: Int,
    )

    /**
     * prepareRenderData calls this with the desktop row's sizeLevel; returning null leaves the
     * render data without DATA.
     */
    open suspend fun queryWidgetData(widgetDataId: Int): DATA? = null

    /**
     * Per-id cache checked before cachedData; the default null makes cachedData serve every id.
     */
    open fun requestCachedData(appWidgetId: Int): DATA? = null

    /**
     * Returns false here, so the MIUI-only rules in this class (no Sentry reports, skipping
     * systemInfo updates) apply only when a subclass overrides this.
     */
    open fun isMiui(): Boolean {
        return false
    }

    @Throws(UnsupportedEncodingException::class)
    open suspend fun onRenderContent(
        views: RemoteViews,
        widgetConfig: WidgetRenderData,
    ) {
        Logger.debug(null) { "render content: ${widgetType()}" }
        val id = widgetConfig.widgetId
        // Per-id data wins over the shared cache; when both are null the default content is drawn.
        val data = requestCachedData(id) ?: cachedData
        if (data == null) {
            onRenderDefault(views, id)
        } else {
            onRenderData(views, data, id)
        }
    }

    /**
     * Pattern label added to delete tracking; it stays empty unless overridden.
     */
    open fun pattern(id: Int): String {
        return ""
    }

    /**
     * Overrides must call super to keep the retry and the error reporting.
     */
    @CallSuper
    open fun onRenderException(id: Int?, throwable: Throwable) {
        throwable.printStackTrace()
        // On a bitmap overflow, each call lowers bitmapRatio by 0.2 while it is at least 0.3, then
        // reruns the whole update. From 1.0 the steps are 0.8, 0.6, 0.4 and about 0.2; after that,
        // retries stop and the error is only logged.
        if (throwable.isOOM() && bitmapRatio >= 0.3f) {
            Logger.log(3, null) { "ratio=$bitmapRatio" }
            bitmapRatio -= 0.2f
            // A known id reruns only that common widget; without an id, every instance is updated.
            if (id != null) {
                requestUpdateForCommon(id, false)
            } else {
                requestUpdate()
            }
        }
        Logger.log(3, null) { "render exception: $throwable" }
        // No Sentry report is sent on MIUI, and none anywhere for coroutine cancellation or bitmap
        // overflow, since overflow is handled above. The report wraps the throwable with the id
        // (-1 when absent), type and family.
        if (!isMiui()) {
            val throwableCause = throwable
            if (throwableCause !is CancellationException && !throwableCause.isOOM()) {
                val message =
                    "Widget render error: id=${id ?: -1}, type=${widgetType()}, family=${widgetFamily()}"
                SentryLogger.logException(RuntimeException(message, throwable))
            }
        }
    }

    /**
     * Recognised solely by IllegalArgumentException plus this message text; any other wording
     * counts as an ordinary render error.
     */
    fun Throwable.isOOM(): Boolean {
        return this is IllegalArgumentException && message?.contains(
            "RemoteViews for widget update exceeds maximum bitmap memory usage"
        ) == true
    }

    /**
     * Answers whether this widget is placed. For common widgets the first check that applies wins:
     * a database row for dataId, then the id among the provider's installed ids, then
     * WidgetHelper's record for the type and family. Other widgets count as added when their
     * provider has any installed id.
     */
    fun isAdded(dataId: Int? = null, id: Int? = null): Boolean {
        if (isCommonWidget()) {
            if (dataId != null) {
                val desktopWidgetDao = WidgetRepository.getInstance().db.desktopWidgetDao()
                val typeName = widgetType()
                val familyName = widgetFamily()
                val database = WidgetRepository.getInstance().db
                // Hand-written Room query for a row matching data id, type and family, traced as a
                // Sentry child span when a span is active.
                val span = Sentry.getSpan()
                val childSpan = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.DesktopWidgetDao")
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM DesktopWidget where widgetDataId = ? and type = ? and family = ?",
                    3
                )
                query.bindLong(1, dataId.toLong())
                query.bindString(2, typeName)
                query.bindString(3, familyName)
                // Room forbids this blocking read inside a suspending transaction on the same
                // thread.
                database.assertNotSuspendingTransaction()
                val cursor = query(database, query, false, null)
                // Only presence matters, because the result is only compared to null; any returned
                // row makes the widget count as added.
                val widget = try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val appWidgetIdIndex = getColumnIndexOrThrow(cursor, "appWidgetId")
                    val typeIndex = getColumnIndexOrThrow(cursor, "type")
                    val familyIndex = getColumnIndexOrThrow(cursor, "family")
                    val widgetDataIdIndex = getColumnIndexOrThrow(cursor, "widgetDataId")
                    if (cursor.moveToFirst()) {
                        val desktopWidget = WidgetFormState()
                        desktopWidget.layoutRow = cursor.getInt(idIndex)
                        desktopWidget.layoutColumn = cursor.getInt(appWidgetIdIndex)
                        desktopWidget.type = cursor.getString(typeIndex)
                        desktopWidget.title = cursor.getString(familyIndex)
                        desktopWidget.sizeLevel = cursor.getInt(widgetDataIdIndex)
                        desktopWidget
                    } else {
                        null
                    }
                } finally {
                    // Cursor, span and query are released even if a column lookup throws;
                    // release() returns the acquired query to Room's pool.
                    cursor.close()
                    childSpan?.finish()
                    query.release()
                }
                return widget != null
            } else if (id != null) {
                return manager.getAppWidgetIds(ComponentName(context, provider())).contains(id)
            } else {
                return WidgetHelper.findAddedWidget(widgetType(), widgetFamily()) != null
            }
        } else {
            // Non-common widgets count as added when any instance exists.
            return manager.getAppWidgetIds(ComponentName(context, provider())).isNotEmpty()
        }
    }

    /**
     * Sends the deletion event with an empty pattern; the overload below fills the pattern from
     * pattern(id).
     */
    fun trackDelete() {
        val family = widgetFamily()
        TrackEvent(null, PageType.PERSONAL) { "delete_widget_click" }.apply {
            properties = { mapOf("type" to widgetName) }
            extras = { mapOf("widget_type" to widgetName, "widget_family" to family, "pattern" to "") }
        }.send()
    }

    fun trackDelete(id: Int) {
        val family = widgetFamily()
        val widgetPattern = pattern(id)
        TrackEvent(null, PageType.PERSONAL) { "delete_widget_click" }.apply {
            properties = { mapOf("type" to widgetName) }
            extras = { mapOf("widget_type" to widgetName, "widget_family" to family, "pattern" to widgetPattern) }
        }.send()
    }

    /**
     * Same lookup as getWidgetStyle uses; returns null when the id has no row.
     */
    fun getDesktopDbData(widgetId: Int): WidgetFormState? {
        return WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(widgetId)
    }

    fun requestRender(ids: IntArray?) {
        WidgetRegistry.initOnce()
        // Only the first id is checked. For a common widget with null or empty ids, isAdded falls
        // back to WidgetHelper.
        val firstId = if (ids != null && ids.isNotEmpty()) ids[0] else null
        if (isAdded(null, firstId)) {
            val lastTime: Long = AppSettings.getSetting(0L, "key_explore_last_auto_refresh_time_mills") as Long
            // Span counts hours between the stored time and now (3600000 ms per unit). The default
            // 0 gives a huge span, so the first call always refreshes. Example: a refresh 30 hours
            // ago gives 30, which is at least 24, so explore data refreshes and the stamp resets
            // to now.
            val span = abs(TimeUtils.getTimeSpanByNow(lastTime, 3600000))
            val refresh = span >= 24
            Logger.debug(null) { "lash: $lastTime; span: $span ; refresh: $refresh" }
            if (refresh) {
                ExploreRepository.getInstance().refresh()
                AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
            }
            // Common widgets are not drawn here; they render through requestRenderForCommon, one
            // id at a time.
            if (!isCommonWidget()) {
                // With no ids, every installed id of the provider is rendered.
                val widgetIds = ids ?: manager.getAppWidgetIds(ComponentName(context, provider()))
                renderWidgets(widgetIds)
            }
        }
    }

    /**
     * Same daily refresh as requestRender, but always renders just this id once it is installed
     * under provider().
     */
    fun requestRenderForCommon(id: Int) {
        WidgetRegistry.initOnce()
        if (isAdded(null, id)) {
            val lastTime: Long = AppSettings.getSetting(0L, "key_explore_last_auto_refresh_time_mills") as Long
            val span = abs(TimeUtils.getTimeSpanByNow(lastTime, 3600000))
            val refresh = span >= 24
            Logger.debug(null) { "lash: $lastTime; span: $span ; refresh: $refresh" }
            if (refresh) {
                ExploreRepository.getInstance().refresh()
                AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
            }
            renderWidgets(intArrayOf(id))
        }
    }

    /**
     * Enqueues one update per stored row of this type and family, passing each row's layoutColumn
     * as the app widget id. systemInfo widgets are skipped on MIUI, the same rule that
     * requestUpdateForCommon applies.
     */
    fun requestAllForCommon() {
        val dataList = WidgetRepository.getInstance().db.desktopWidgetDao().getByTypeAndFamily(widgetType(), widgetFamily())
        dataList.forEach {
            if ((widgetType() != "systemInfo-light" && widgetType() != "systemInfo-dark") || !isMiui()) {
                requestUpdateForCommon(it.layoutColumn, false)
            }
        }
    }

    /**
     * Returns at once. onRequest finishes before rendering starts, so the render sees the data
     * just loaded; a failure in either step goes to onRenderException with a null id.
     */
    fun requestUpdate() {
        scope.launch {
            try {
                onRequest(null)
                requestRender(null)
            } catch (throwable: Throwable) {
                onRenderException(null, throwable)
            }
        }
    }

    open fun needPartiallyUpdateAppWidget(): Boolean {
        return false
    }

    fun requestUpdateForCommon(id: Int, needPartiallyUpdate: Boolean = false) {
        // systemInfo-light and systemInfo-dark are never updated while isMiui() is true; every
        // other case launches.
        if ((widgetType() != "systemInfo-light" && widgetType() != "systemInfo-dark") || !isMiui()) {
            scope.launch {
                try {
                    // Fetch for this id, then render it; the id is passed on to onRenderException
                    // so that an overflow retry targets only this widget.
                    onRequest(id)
                    requestRenderForCommon(id)
                } catch (throwable: Throwable) {
                    onRenderException(id, throwable)
                }
            }
        }
    }

    // Loads the desktop widget row and its appearance; picture and transparent backgrounds fall back to default for non-VIP users.
    internal suspend fun prepareRenderData(appWidgetId: Int): WidgetRenderData {
        val userManager = UserManager.getInstance()
        val user = userManager.user
        // VIP status needs every check to pass: the stored login flag, a current user, a non-empty
        // token and a user flagged VIP.
        val isVipUser = (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) &&
            AppHelper.getCurrentUser() != null &&
            ApiClient.getCredentials().token.isNotEmpty() &&
            user != null && user.isVip &&
            ApiClient.getCredentials().token.isNotEmpty() &&
            AppHelper.getCurrentUser() != null
        val db = WidgetRepository.getInstance().db
        val desktopWidget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
        var appearance: WidgetAppearance? = null
        if (desktopWidget != null) {
            // Appearance is keyed by the row's type and sizeLevel; with no row, both appearance
            // and data stay null.
            appearance = db.widgetAppearanceDao().query(desktopWidget.type, desktopWidget.sizeLevel) as WidgetAppearance?
            if (appearance != null && !isVipUser) {
                val background = appearance.background
                // Example: a non-VIP user with a picture background gets the same appearance with
                // a Default background; other background kinds pass through unchanged.
                if (background is WidgetBackgroundAppearance.Picture ||
                    background is WidgetBackgroundAppearance.Transparent
                ) {
                    appearance = appearance.copy(background = WidgetBackgroundAppearance.Default)
                }
            }
        }
        // The row's sizeLevel is used as the widget data id.
        val data = if (desktopWidget != null) queryWidgetData(desktopWidget.sizeLevel) else null
        return WidgetRenderData(appWidgetId, desktopWidget, appearance, data)
    }

    // Decides whether this widget should currently show a widget slot, recording shown and dismissed slots.
    internal suspend fun requireWidgetSlot(appWidgetId: Int): Boolean {
        val widgetSlotDao = WidgetRepository.getInstance().db.widgetSlotDao()
        val typeName = widgetType()
        val familyName = widgetFamily()
        // Nothing shows unless this type and family is itself registered as added.
        if (!WidgetRegistry.isWidgetAdded(typeName, familyName)) {
            return false
        }
        // Slots come from the stored server response; an empty list leads to the no-slot paths
        // below.
        val slots = widgetSlotResponse().data
        val matchedSlots = ArrayList<WidgetSlot>()
        // First pass keeps slots whose saved-widget filter passes; a slot with neither filter list
        // never matches.
        for (slot in slots) {
            val showIfSaved = slot.filter?.showIfSavedSpecificWidgets
            val blockIfSaved = slot.filter?.blockIfSavedSpecificWidgets
            // showIfSaved takes precedence: the slot matches when any listed type is added at the
            // slot's size. Otherwise, blockIfSaved matches when any listed type is not added.
            // Example: list [a, b] with only a added still matches, because b is missing.
            val matched = if (!showIfSaved.isNullOrEmpty()) {
                showIfSaved.any { widget ->
                    val saved = WidgetRegistry.isWidgetAdded(widget, slot.size)
                    Logger.debug(null) { "show if saved: $widget, slot: ${slot.id}, saved: $saved" }
                    saved
                }
            } else if (!blockIfSaved.isNullOrEmpty()) {
                blockIfSaved.any { widget ->
                    val saved = WidgetRegistry.isWidgetAdded(widget, slot.size)
                    Logger.debug(null) { "block if saved: $widget, slot: ${slot.id}, saved: $saved" }
                    !saved
                }
            } else {
                false
            }
            if (matched) {
                matchedSlots.add(slot)
            }
        }
        Logger.debug(null) { "---- matched widget slots ----" }
        for (slot in matchedSlots) {
            Logger.debug(null) { "slot id: ${slot.id}" }
            Logger.debug(null) { "slot size: ${slot.size}, priority: ${slot.priority}" }
        }
        Logger.debug(null) { "------------------------------" }
        // Second pass narrows the list to slots eligible for this family that have never been
        // stored.
        val candidateSlots = ArrayList<WidgetSlot>()
        for (slot in matchedSlots) {
            val now = Date()
            // The date bounds are the first and last entries of the slot's date list, and now must
            // lie between them inclusive.
            val startDate = TimeUtils.string2Date(slot.filter?.date?.first())
            val endDate = TimeUtils.string2Date(slot.filter?.date?.last())
            // A null isNewUser or isVip filter accepts anyone. Otherwise the filter must equal the
            // install state, or the same VIP test that prepareRenderData uses.
            val newUser = slot.filter?.isNewUser
            val isNewUser = WidgetHelper.isNewInstall(context)
            val vip = slot.filter?.isVip
            val userManager = UserManager.getInstance()
            val user = userManager.user
            val isVipUser = (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) &&
                AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                user != null && user.isVip &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            // A slot is skipped when any of its recommended widgets is already added.
            val hasSavedWidget = slot.widget?.any {
                WidgetRegistry.isWidgetAdded(it.widgetType, it.widgetFamily)
            } == true
            if (slot.size == familyName && !hasSavedWidget && now >= startDate && now <= endDate &&
                (newUser == null || newUser && isNewUser || !newUser && !isNewUser) &&
                (vip == null || vip && isVipUser || !vip && !isVipUser)
            ) {
                val slotId = slot.id
                val database = WidgetRepository.getInstance().db
                val span = Sentry.getSpan()
                val childSpan = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WidgetSlotDao")
                // Raw Room lookup of a stored row with this slot id. Any stored row, whether
                // showing or dismissed, disqualifies the slot.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM WidgetSlotDbData where id = ?", 1)
                query.bindString(1, slotId)
                database.assertNotSuspendingTransaction()
                val cursor = query(database, query, false, null)
                val savedSlot = try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val showingIndex = getColumnIndexOrThrow(cursor, "showing")
                    val lastShowTimeIndex = getColumnIndexOrThrow(cursor, "lastShowTime")
                    val dismissedTimeIndex = getColumnIndexOrThrow(cursor, "dismissedTime")
                    val linkIndex = getColumnIndexOrThrow(cursor, "link")
                    val imageLinkIndex = getColumnIndexOrThrow(cursor, "imageLink")
                    val displayedWidgetIdIndex = getColumnIndexOrThrow(cursor, "displayedWidgetId")
                    val dateIndex = getColumnIndexOrThrow(cursor, "date")
                    val recommendWidgetTypeIndex = getColumnIndexOrThrow(cursor, "recommendWidgetType")
                    val recommendWidgetFamilyIndex = getColumnIndexOrThrow(cursor, "recommendWidgetFamily")
                    if (cursor.moveToFirst()) {
                        val savedId = cursor.getString(idIndex)
                        val showing = cursor.getInt(showingIndex) != 0
                        val lastShowTime = cursor.getLong(lastShowTimeIndex)
                        val dismissedTime =
                            if (cursor.isNull(dismissedTimeIndex)) null else cursor.getLong(dismissedTimeIndex)
                        val link = cursor.getString(linkIndex)
                        val imageLink = cursor.getString(imageLinkIndex)
                        val displayedWidgetId = cursor.getInt(displayedWidgetIdIndex)
                        // A stored row with a null date column throws instead of yielding an empty
                        // list.
                        @Suppress("UNCHECKED_CAST")
                        val dates = ServiceAdapter.parseJsonList(
                            if (cursor.isNull(dateIndex)) null else cursor.getString(dateIndex)
                        ) as List<String>? ?: throw IllegalStateException(
                            "Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."
                        )
                        val recommendWidgetType = cursor.getString(recommendWidgetTypeIndex)
                        val recommendWidgetFamily = cursor.getString(recommendWidgetFamilyIndex)
                        WidgetSlotData(
                            savedId,
                            showing,
                            lastShowTime,
                            dismissedTime,
                            link,
                            imageLink,
                            displayedWidgetId,
                            dates,
                            recommendWidgetType,
                            recommendWidgetFamily
                        )
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    childSpan?.finish()
                    query.release()
                }
                // Only slots that were never stored become candidates.
                if (savedSlot == null) {
                    candidateSlots.add(slot)
                }
            }
        }
        Logger.debug(null) { "---- candidate widget slots ----" }
        for (slot in candidateSlots) {
            Logger.debug(null) { "candidate slot id: ${slot.id}" }
            Logger.debug(null) { "candidate slot size: ${slot.size}, priority: ${slot.priority}" }
        }
        Logger.debug(null) { "---- candidate widget slots ----" }
        // The highest-priority candidate wins, and on a tie the earliest in list order wins. The
        // result is null when there are no candidates.
        val slot = candidateSlots.maxByOrNull { it.priority }
        val showIfSaved = slot?.filter?.showIfSavedSpecificWidgets
        val blockIfSaved = slot?.filter?.blockIfSavedSpecificWidgets
        // The selected slot must also target this type: either listed in showIfSaved, or, when
        // showIfSaved is empty, absent from a non-empty blockIfSaved. With no selected slot, both
        // lists are null and this is false.
        val matchesCurrent = !showIfSaved.isNullOrEmpty() && showIfSaved.contains(typeName) ||
            showIfSaved.isNullOrEmpty() && !blockIfSaved.isNullOrEmpty() && !blockIfSaved.contains(typeName)
        Logger.debug(null) { "selected slot: ${slot?.id}" }
        // Stored rows decide the outcome. There are three cases: a slot already showing, a past
        // dismissal still cooling down, or no history at all.
        val slotDataList = widgetSlotDao.getAll()
        var slotData: WidgetSlotData? = null
        var showSlot = false
        if (slotDataList.isNotEmpty()) {
            // Only the first showing row returned is considered.
            slotData = slotDataList.firstOrNull { it.showing }
            if (slotData != null) {
                val dates = slotData.date
                // 259200000 ms is 72 hours. A slot shown that long ago is stored again as a copy
                // built from the current time and is hidden for this render.
                if (System.currentTimeMillis() - slotData.lastShowTime >= 259200000L) {
                    slotData = slotData.copy(System.currentTimeMillis())
                    widgetSlotDao.update(slotData)
                    showSlot = false
                } else {
                    // Only the widget the slot was placed on shows it, and only inside the date
                    // range while the recommended widget is not yet added.
                    val isSameWidget = slotData.displayedWidgetId == appWidgetId
                    val recommendSaved =
                        WidgetRegistry.isWidgetAdded(slotData.recommendWidgetType, slotData.recommendWidgetFamily)
                    val now = Date()
                    // The stored date list must be non-empty, because first() and last() throw
                    // otherwise.
                    val startDate = TimeUtils.string2Date(dates.first() as String)
                    val endDate = TimeUtils.string2Date(dates.last() as String)
                    val inDate = now >= startDate && now <= endDate
                    showSlot = isSameWidget && inDate && !recommendSaved
                    // On the owning widget, a recommended widget that is now added or an expired
                    // range causes the row to be rewritten as a copy built from the current time;
                    // showSlot is already false in that case.
                    if (isSameWidget && (recommendSaved || !inDate)) {
                        slotData = slotData.copy(System.currentTimeMillis())
                        widgetSlotDao.update(slotData)
                    }
                }
            } else {
                // No row is showing, so the most recent row governs the cooldown, ranked by its
                // dismissal time or else its last show time.
                val lastSlotData = slotDataList.maxByOrNull { it.dismissedTime ?: it.lastShowTime }
                val dismissedTime = lastSlotData?.dismissedTime
                // If the latest row has no dismissal time, no new slot is started.
                if (dismissedTime != null) {
                    val elapsed = System.currentTimeMillis() - dismissedTime
                    // Example: with the default 7 days, the wait is 7 × 86400000 = 604800000 ms. A
                    // dismissal 8 days ago lets the selected slot be stored and shown on this
                    // widget.
                    val limitDays: Int = AppSettings.getSetting(7, "key_widget_slot_display_limit_days") as Int
                    if (elapsed >= limitDays * 86400000L && slot != null && matchesCurrent) {
                        // The new row records the slot with the current time, this appWidgetId and
                        // the first recommended widget; a null link or a missing widget becomes an
                        // empty string.
                        slotData = WidgetSlotData(
                            slot.id,
                            System.currentTimeMillis(),
                            slot.link ?: "",
                            slot.imageLink,
                            appWidgetId,
                            slot.filter?.date ?: emptyList<String>(),
                            slot.widget?.firstOrNull()?.widgetType ?: "",
                            slot.widget?.firstOrNull()?.widgetFamily ?: ""
                        )
                        TrackEvent(null, null) { "use_widget_slot" }.apply {
                            properties = { mapOf("slot_id" to slot.id, "widget_type" to typeName) }
                        }.send()
                        // Once inserted, the row rules this slot out as a future candidate, and
                        // while it is showing, later calls take the showing branch.
                        widgetSlotDao.insert(slotData)
                        showSlot = true
                    } else {
                        showSlot = false
                    }
                } else {
                    showSlot = false
                }
            }
        } else if (slot != null && matchesCurrent) {
            // With no stored history at all, the selected slot is stored and shown without any
            // cooldown.
            slotData = WidgetSlotData(
                slot.id,
                System.currentTimeMillis(),
                slot.link ?: "",
                slot.imageLink,
                appWidgetId,
                slot.filter?.date ?: emptyList<String>(),
                slot.widget?.firstOrNull()?.widgetType ?: "",
                slot.widget?.firstOrNull()?.widgetFamily ?: ""
            )
            TrackEvent(null, null) { "use_widget_slot" }.apply {
                properties = { mapOf("slot_id" to slot.id, "widget_type" to typeName) }
            }.send()
            widgetSlotDao.insert(slotData)
            showSlot = true
        } else {
            slotData = null
            showSlot = false
        }
        // Even when showSlot is true, only the widget id recorded on the row shows the slot.
        return showSlot && slotData != null && appWidgetId == slotData.displayedWidgetId
    }

    /**
     * Fetching goes through RateLimitedSync.runIfDue under its own key with a 1800000 ms (30
     * minute) interval. The result is always read back from the stored JSON setting.
     */
    suspend fun widgetSlotResponse(): WidgetSlotResponse {
        RateLimitedSync.runIfDue("key_widget_slot_request_time", 1800000L) {
            fetchWidgetSlots()
        }
        val response = JsonUtils.fromJson(
            WidgetSlotResponse::class.java,
            AppSettings.getSetting("", "key_widget_slot_data") as String
        )
        // A null parse and an empty data list both yield an empty response, so callers never get
        // null.
        if (response != null) {
            val nonEmptyResponse = if (response.data.isNotEmpty()) response else null
            if (nonEmptyResponse != null) {
                return nonEmptyResponse
            }
        }
        return WidgetSlotResponse(emptyList())
    }

    /**
     * The container layout follows the family: small uses a MIUI variant on MIUI, and unknown
     * families use 2x2. The passed views are added in argument order.
     */
    fun combineViews(vararg views: RemoteViews): RemoteViews {
        val packageName = context.packageName
        val layoutId = when (widgetFamily()) {
            "small" -> if (DeviceUtils.isMiui()) {
                R.layout.app_widget_original_2x2_miui
            } else {
                R.layout.app_widget_original_2x2
            }
            "large" -> R.layout.app_widget_original_4x4
            "medium" -> R.layout.app_widget_original_4x2
            else -> R.layout.app_widget_original_2x2
        }
        val container = RemoteViews(packageName, layoutId)
        // Removes any children the layout itself declares under layContainer, so only the passed
        // views remain.
        container.removeAllViews(R.id.layContainer)
        for (child in views) {
            container.addView(R.id.layContainer, child)
        }
        return container
    }

    /**
     * Login is required when the explore config asks for it. For the listed types it is also
     * required when the login flag is off, no user can be found, or the token is empty.
     */
    fun renderWidgets(ids: IntArray) {
        val explore = ExploreRepository.getInstance()
        val item = explore.findItem(widgetType(), widgetFamily(), "")
        val needLogin: Boolean
        if (item?.config?.needShowLoginPage() == true) {
            needLogin = true
        } else if (listOf("daily-mood", "distance", "drift-bottle", "share-music", "subsidy")
                .contains(widgetType())
        ) {
            UserManager.getInstance()
            if (!(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)) {
                needLogin = true
            } else {
                // The in-memory user is preferred; otherwise the stored user JSON is parsed, and a
                // parse failure counts as no user.
                var user = AppHelper.currentUser
                if (user == null) {
                    user = runCatching {
                        val json: String = AppSettings.getSetting("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, json)
                    }.getOrNull()
                }
                needLogin = user == null || ApiClient.getCredentials().token.isEmpty()
            }
        } else {
            needLogin = false
        }
        // These renderers are built once and shared by every id in this call.
        val loginTipRenderer = WidgetRenderer(this, 2)
        val vipRenderer = WidgetRenderer(this, 4)
        val contentRenderer = WidgetViewsBuilder(this)
        val frameRenderer = WidgetRenderer(this, 0)
        val slotRenderer = WidgetRenderer(this, 3)
        Logger.debug(null) { "render widgets: ${widgetType()}" }
        for (appWidgetId in ids) {
            // VIP need is computed per id, because usedVipFeatures takes the app widget id.
            val itemData = explore.findItem(widgetType(), widgetFamily(), "")
            val needShowVipPage = itemData?.config?.needShowVipPage(usedVipFeatures(appWidgetId)) ?: false
            // Each id renders in its own job, so ids finish in any order and one failure does not
            // cancel the others.
            scope.launch {
                // Slot, login and VIP layers and the widget name are chosen and drawn there; failures go to onRenderException.
                WidgetAppearanceRenderer(this@BaseWidget, appWidgetId, slotRenderer, needLogin, loginTipRenderer, needShowVipPage, vipRenderer, contentRenderer, frameRenderer, frameRenderer).renderAppearance()
            }
        }
    }

    /**
     * Draws the widget off screen into a bitmap for a given appearance and data, passing id -1 and
     * an empty WidgetFormState instead of an installed widget's values.
     */
    suspend fun renderPreview(appearance: WidgetAppearance?, data: Any?): ImageBitmap {
        val renderData = WidgetRenderData(-1, WidgetFormState(), appearance, data)
        val contentRenderer = WidgetViewsBuilder(this)
        val frameRenderer = WidgetRenderer(this, 0)
        val contentViews = contentRenderer.buildRemoteViews(renderData)
        // Content is added first and the frame second, so inside the container the frame comes
        // after the content.
        val views = combineViews(contentViews, frameRenderer.renderWidget(renderData))
        val layout = FrameLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        layout.addView(views.apply(context, layout))
        // Sizes in dp: small is 155 x 155, large is 329 x 345, and medium or any other family is
        // 329 x 155; each is converted to pixels.
        val width = if (widgetFamily() == "small") {
            BaseHelper.dipIntToPx(context, 155)
        } else {
            BaseHelper.dipIntToPx(context, 329)
        }
        val isLarge = widgetFamily() == "large"
        // Exact measure specs force the preview size regardless of content. layout() must follow
        // so that width and height are set before the bitmap is created.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                BaseHelper.dipIntToPx(context, if (isLarge) 345 else 155),
                View.MeasureSpec.EXACTLY
            )
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        // ARGB_8888 keeps the alpha channel, so transparent areas stay transparent in the preview.
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        return bitmap.asImageBitmap()
    }

    /**
     * Builds the same layers as renderPreview, but returns them as RemoteViews without drawing.
     */
    suspend fun renderRemotePreview(appearance: WidgetAppearance?, data: Any?): RemoteViews {
        val renderData = WidgetRenderData(-1, WidgetFormState(), appearance, data)
        val contentRenderer = WidgetViewsBuilder(this)
        val frameRenderer = WidgetRenderer(this, 0)
        val contentViews = contentRenderer.buildRemoteViews(renderData)
        return combineViews(contentViews, frameRenderer.renderWidget(renderData))
    }

    /**
     * Tries the url at the target size (a null url becomes an empty string), then falls back to
     * the placeholder. If both fail, the view keeps whatever image it had. Size defaults to the
     * widget's pixel size.
     */
    suspend fun RemoteViews.renderRoundedImage(
        appWidgetId: Int,
        viewId: Int,
        url: String?,
        radius: Int,
        size: Size? = null,
        @DrawableRes placeholder: Int,
        transformations: List<BitmapTransformation> = emptyList(),
    ) {
        val targetSize = size ?: getWidgetSize(appWidgetId)
        val bitmap = loadRoundedBitmap(url ?: "", targetSize, radius, transformations)
        if (bitmap != null) {
            setImageViewBitmap(viewId, bitmap)
            return
        }
        val placeholderBitmap = loadRoundedBitmap(placeholder, targetSize, radius, transformations) ?: return
        setImageViewBitmap(viewId, placeholderBitmap)
    }

    /**
     * Resource variant with the same fallback, but without extra transformations.
     */
    suspend fun RemoteViews.renderRoundedImage(
        appWidgetId: Int,
        viewId: Int,
        @DrawableRes resId: Int?,
        radius: Int,
        size: Size? = null,
        @DrawableRes placeholder: Int,
    ) {
        val targetSize = size ?: getWidgetSize(appWidgetId)
        val bitmap = loadRoundedBitmap(resId, targetSize, radius)
        if (bitmap != null) {
            setImageViewBitmap(viewId, bitmap)
            return
        }
        val placeholderBitmap = loadRoundedBitmap(placeholder, targetSize, radius) ?: return
        setImageViewBitmap(viewId, placeholderBitmap)
    }

    /**
     * Caller transformations run first and CircleCrop last, and the target is size scaled by
     * bitmapRatio. Any Glide failure returns null instead of throwing.
     */
    suspend fun loadCircleBitmap(
        data: Any?,
        size: Size,
        transformations: List<BitmapTransformation> = emptyList(),
    ): Bitmap? {
        Logger.debug(null) { "load circle bitmap, size: $size" }
        return withContext(Dispatchers.IO) {
            runCatching {
                // get() blocks until the load finishes, which is why the call sits inside
                // withContext(Dispatchers.IO).
                Glide.with(context).asBitmap().load(data)
                    .transform(MultiTransformation(transformations + CircleCrop()))
                    .submit((size.width * bitmapRatio).toInt(), (size.height * bitmapRatio).toInt())
                    .get()
            }.getOrNull()
        }
    }

    /**
     * Loads at the source's own size, since submit() is given no size, and ignores bitmapRatio.
     * Without a border, a fixed CircleCropTransformation(2) is used.
     */
    suspend fun loadCircleBitmap(
        data: Any?,
        withBorder: Boolean = false,
        borderWidth: Int = 0,
        @ColorInt borderColor: Int = -1,
    ): Bitmap? {
        val transformations = if (withBorder) {
            arrayOf(CircleCropTransformation(borderWidth, borderColor))
        } else {
            arrayOf(CircleCropTransformation(2))
        }
        return withContext(Dispatchers.IO) {
            runCatching {
                Glide.with(context).asBitmap().load(data)
                    .transform(*transformations)
                    .submit()
                    .get()
            }.getOrNull()
        }
    }

    /**
     * This load is neither sized nor scaled by bitmapRatio; failures return null.
     */
    suspend fun loadRoundedBitmap(data: Any?, radius: Int): Bitmap? {
        return withContext(Dispatchers.IO) {
            runCatching {
                Glide.with(context).asBitmap().load(data)
                    .transform(RoundedCorners(radius))
                    .submit()
                    .get()
            }.getOrNull()
        }
    }

    /**
     * The order is fixed: FitCenter or CenterCrop to fit the target, then caller transformations,
     * then rounding last, so the corners are cut on the final shape. A radius of 0 or less skips
     * rounding. Example: a 300x300 target at ratio 0.8 loads 240x240.
     */
    suspend fun loadRoundedBitmap(
        data: Any?,
        size: Size,
        radius: Int,
        transformations: List<BitmapTransformation> = emptyList(),
        fitCenter: Boolean = false,
    ): Bitmap? {
        Logger.debug(null) { "load rounded bitmap, size: $size, ratio: $bitmapRatio, fitCenter: $fitCenter" }
        return withContext(Dispatchers.IO) {
            runCatching {
                val allTransformations = ArrayList<BitmapTransformation>()
                allTransformations.add(if (fitCenter) FitCenter() else CenterCrop())
                allTransformations.addAll(transformations)
                if (radius > 0) {
                    allTransformations.add(RoundedCorners(radius))
                }
                Glide.with(context).asBitmap().load(data)
                    .transform(MultiTransformation(allTransformations))
                    .submit((size.width * bitmapRatio).toInt(), (size.height * bitmapRatio).toInt())
                    .get()
            }.getOrNull()
        }
    }

    /**
     * Fills the whole canvas with the bitmap, scaling it to cover the canvas and cropping the
     * overflow equally from both sides.
     */
    fun Canvas.drawBitmapCenterCrop(originalBitmap: Bitmap) {
        val bitmapWidth = originalBitmap.width.toFloat()
        val bitmapHeight = originalBitmap.height.toFloat()
        val canvasWidth = width.toFloat()
        val canvasHeight = height.toFloat()
        val imageRatio = bitmapWidth / bitmapHeight
        val canvasRatio = canvasWidth / canvasHeight
        Logger.debug(null) { "canvas ratio: $canvasRatio, bitmap ratio: $imageRatio" }
        val srcWidth: Float
        val srcHeight: Float
        val left: Float
        val top: Float
        val scaledWidth: Float
        val scaledHeight: Float
        // A canvas at least as wide relative to its height as the image is matched on width and
        // cropped vertically. Example: a 200x100 canvas and a 100x100 bitmap give scale 2, a
        // scaled size of 200x200 and top 50, so Rect(0, 50, 200, 150) is drawn into Rect(0, 0,
        // 200, 100).
        if (canvasRatio >= imageRatio) {
            val scale = canvasWidth / bitmapWidth
            srcWidth = bitmapWidth * scale
            scaledHeight = bitmapHeight * scale
            top = (scaledHeight - canvasHeight) / 2.0f
            left = 0.0f
            srcHeight = canvasHeight
            scaledWidth = srcWidth
        } else {
            // Otherwise the bitmap is matched on height and cropped horizontally. Example: a
            // 100x200 canvas and a 100x100 bitmap give scale 2, a scaled size of 200x200 and left
            // 50, so the source is Rect(50, 0, 150, 200).
            val scale = canvasHeight / bitmapHeight
            scaledWidth = bitmapWidth * scale
            left = (scaledWidth - canvasWidth) / 2
            top = 0.0f
            srcHeight = bitmapHeight * scale
            scaledHeight = srcHeight
            srcWidth = canvasWidth
        }
        val src = Rect(left.toInt(), top.toInt(), (left + srcWidth).toInt(), (top + srcHeight).toInt())
        val dst = Rect(0, 0, canvasWidth.toInt(), canvasHeight.toInt())
        // src is in the scaled copy's pixels, because the scaled copy is the bitmap drawn.
        drawBitmap(
            Bitmap.createScaledBitmap(originalBitmap, scaledWidth.toInt(), scaledHeight.toInt(), true),
            src,
            dst,
            null
        )
    }

    /**
     * Without the background activity permission, and when fromSettingPage is true, the click
     * opens PermissionSettingActivity carrying the real target instead.
     */
    fun RemoteViews.setClickAction(
        @IdRes id: Int,
        targetActivity: Class<*>,
        requestCode: Int = 0,
        flags: Int = 201326592,
        appWidgetId: Int,
        widgetDataId: Int? = null,
        extras: Bundle? = null,
        fromSettingPage: Boolean = true,
    ) {
        Logger.debug(null) { "set click action: ${widgetType()}" }
        val intentSchema = Intent(
            context,
            if (!PermissionUtils.isBgActivityPermissionGranted(context) && fromSettingPage) {
                PermissionSettingActivity::class.java
            } else {
                targetActivity
            }
        )
        // These two extras go only on the redirected intent.
        if (!PermissionUtils.isBgActivityPermissionGranted(context) && fromSettingPage) {
            intentSchema.putExtra("type", "type_background")
            intentSchema.putExtra("target_activity", targetActivity)
        }
        if (extras != null) {
            intentSchema.putExtras(extras)
        }
        // This bundle is added after the caller's extras, so its widget keys overwrite caller
        // values of the same name.
        intentSchema.putExtras(clickIntentBundle(appWidgetId, widgetDataId))
        // A requestCode of 0 falls back to the app widget id, giving each widget its own
        // PendingIntent. Two widgets given the same non-zero code and target match the same
        // PendingIntent under Android's matching rules.
        val pendingIntent = PendingIntent.getActivity(
            context,
            if (requestCode == 0) appWidgetId else requestCode,
            intentSchema,
            flags,
            null
        )
        setOnClickPendingIntent(id, pendingIntent)
    }

    fun RemoteViews.setWidgetName(name: String?) {
        setTextViewText(R.id.tvWidgetName, name)
        // A null name hides the view; any string, even an empty one, shows it.
        val visibility = if (name != null) View.VISIBLE else View.GONE
        setViewVisibility(R.id.tvWidgetName, visibility)
    }

    /**
     * Example: widgetName "w", data id 5 and family "small" give
     * "&widget_track_name=w&widget_data_id=5&widget_family=small"; a null id drops the middle
     * pair.
     */
    fun schemeSuffix(widgetDataId: Int?): String {
        val dataIdPart = if (widgetDataId != null) "widget_data_id=$widgetDataId&" else ""
        return "&widget_track_name=$widgetName&${dataIdPart}widget_family=${widgetFamily()}"
    }

    /**
     * Carries the same tracking keys as schemeSuffix, plus the app widget id, the type, the MIUI
     * flag and an id that may be null.
     */
    fun clickIntentBundle(appWidgetId: Int, id: Int? = null): Bundle {
        return bundleOf(
            "widget_family" to widgetFamily(),
            "widget_track_name" to widgetName,
            "widget_id" to appWidgetId,
            "widget_type" to widgetType(),
            "id" to id,
            "is_from_miui_widget_start" to isMiui()
        )
    }

    companion object
}

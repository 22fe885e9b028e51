/*
 * Shared base for shortcut-tool widgets backed by ShortcutToolDbData. Both pattern and
 * queryWidgetData look up the record by widget id in the shortcut-tool DAO of WidgetRepository.
 * Cached data is kept in a private field that only setCachedData writes. Subclasses supply
 * widgetFamily and onRenderContent, and use the RemoteViews extension helpers to attach
 * lock-screen, scan-code, pay-code and vehicle-code taps. For scan, pay and vehicle taps the
 * request code is the id times a fixed base for that action.
 */
package io.belvinor.android.box.widget.shortcut

import app.widget6.CanvasOperation

import android.annotation.SuppressLint
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import app.errors.lockScreenPendingIntent
import app.errors.payCodePendingIntent
import app.errors.scanCodePendingIntent
import app.errors.vehicleCodePendingIntent
import app.widget.background.WidgetBackgroundDrawer
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.widget4.AppSettings
import shortcutrender.ShortcutToolWidgetRender
import app.widget5.BaseWidget
import app.widget.data.ShortcutToolDbData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KClass

abstract class BaseShortcutToolWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutId: Int,
) : BaseWidget<ShortcutToolDbData>(
    context,
    provider,
    layoutId,
    "shortcut-tool"
) {

    override val isSupportWidgetAppearance: Boolean get() {
        return true
    }

    /**
     * Only letters A–Z and a–z are pattern letters, so the non-Latin literal text passes through
     * unchanged. Any Latin letters added to the wording must be quoted.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @SuppressLint("SimpleDateFormat")
    val format = SimpleDateFormat("请在 MM/dd HH:mm 前进行采样", Locale.getDefault())

    val shortcutToolWidgetRender = ShortcutToolWidgetRender()

    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetBackgroundDrawer(context, 5)

    /**
     * Runs a blocking DAO query. With no row the safe call yields null, and toString() turns it
     * into the string "null" instead of throwing.
     */
    override fun pattern(targetId: Int): String {
        return WidgetRepository.getInstance().db.shortcutToolDao().getById(targetId)?.selectedStyle.toString()
    }

    /**
     * Returns null when no row exists for the id.
     */
    override suspend fun queryWidgetData(targetId: Int): ShortcutToolDbData? {
        return WidgetRepository.getInstance().db.shortcutToolDao().getById(targetId)
    }

    private var storedData: ShortcutToolDbData? = null

    /**
     * Read-only for callers; its value only changes through setCachedData, which subclasses may
     * override.
     */
    override val cachedData: ShortcutToolDbData?
        get() {
        return storedData
    }

    open fun setCachedData(storedData: ShortcutToolDbData?) {
        this.storedData = storedData
    }

    override fun widgetType(): String {
        return "shortcut-tool"
    }

    override suspend fun onRequest(data: Int?) {

    }

    override suspend fun onRenderDefault(setting: RemoteViews, widgetId: Int) {

    }

    @Suppress("UNUSED_PARAMETER")
    override suspend fun onRenderData(
        setting: RemoteViews,
        data: ShortcutToolDbData,
        widgetId: Int
    ) {
    }

    /**
     * Unlike the other helpers, this passes the id and widget id to lockScreenPendingIntent
     * unchanged.
     */
    fun RemoteViews.setLockClick(id: Int, widgetId: Int, viewId: Int = R.id.layScreenLock) {
        setOnClickPendingIntent(viewId, lockScreenPendingIntent(context, id, widgetId))
    }

    fun RemoteViews.setSiteCodeClick(id: Int, viewId: Int = R.id.ivSiteCode) {
        // Both branches build the same intent. For example, id 3 gives request code 3 * 4 = 12, so
        // different ids get different PendingIntents rather than replacing each other.
        if (AppSettings.get(false, "key_shortcut_scheme_2")) {
            setOnClickPendingIntent(
                viewId, scanCodePendingIntent(
                context,
                id * scanClickRequestCodeBase
            )
            )
        } else {
            setOnClickPendingIntent(
                viewId, scanCodePendingIntent(
                context,
                id * scanClickRequestCodeBase
            )
            )
        }
    }

    /**
     * The request code is id * 9, for example id 2 gives 18.
     */
    fun RemoteViews.setPayCodeClick(id: Int, viewId: Int = R.id.layPayCode) {
        if (AppSettings.get(false, "key_shortcut_scheme_2")) {
            setOnClickPendingIntent(
                viewId, payCodePendingIntent(
                context,
                id * payCodeSettingRequestBase
            )
            )
        } else {
            setOnClickPendingIntent(
                viewId, payCodePendingIntent(
                context,
                id * payCodeSettingRequestBase
            )
            )
        }

    }

    /**
     * No default view id, so the caller must name the view. For example, id 5 gives request code 5
     * * 6 = 30.
     */
    fun RemoteViews.setVehicleCodeClick(id: Int, viewId: Int) {
        setOnClickPendingIntent(
            viewId, vehicleCodePendingIntent(
            context,
            id * ridingClickRequestCodeBase
        )
        )
    }

    /**
     * These are set during construction, so the helpers above, which run later, always see them
     * even though they are declared afterwards.
     */
    private val scanClickRequestCodeBase = 4
    private val ridingClickRequestCodeBase = 6
    private val payCodeSettingRequestBase = 9
}

/*
 * Keeps one process-wide map of widget objects, keyed by each widget's key, and fans refresh
 * requests out to the widgets in it that report themselves as added. Most request methods filter
 * by widgetType() and then call requestAllForCommon, requestUpdate or requestUpdateForCommon
 * depending on the widget's kind. As an ActivityLifecycleListener it tells added widgets when the
 * app goes to the foreground or background. On foreground it also refreshes them all, once
 * application is set. It also reports usage: it builds a list of the added widgets' names and
 * sends it as a track event at most about once an hour.
 */
package app.widget5

import android.content.Context
import android.os.Handler
import androidx.collection.ArrayMap
import app.client.ApiClient
import app.bootstrap.AppContextHolder
import app.bootstrap.SentryLogger
import app.lanvino.PreferenceKeys
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import io.belvinor.android.looker.AndroidUtil
import app.data.store.PermissionDialogHelper
import app.util7.AppHelper
import io.belvinor.android.box.MainApplication
import io.belvinor.android.box.data.SimpleWidget
import io.belvinor.android.box.data.SuccessResponse
import io.belvinor.android.box.data.TrackContentInfoRequest
import io.belvinor.android.box.data.TrackEventInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.ActivityLifecycleListener
import app.bundle.LogDispatcher
import app.bundle.mainHandler
import app.lorlaZa.LogMessageSupplier
import app.dispatch3.RefreshLogger
import app.shortcut2.ShortcutPermission
import app.push.image.SignatureVerifier
import com.blankj.utilcode.util.TimeUtils
import track.TrackEvent
import app.widget4.AppUtils
import app.exception.TaskThread
import kotlin.math.abs

object WidgetRegistry : ActivityLifecycleListener {

    /** The object itself, under the name Java callers read it (WidgetRegistry.instance). */
    @JvmField
    val instance: WidgetRegistry = this

    /**
     * Nullable until assigned. onAppForeground skips its refresh, handler and verifier setup while
     * this is null.
     */
    @JvmField
    var application: MainApplication? = null

    /**
     * Guard for initOnce: once true, later calls schedule nothing.
     */
    @JvmField
    var started = false

    /**
     * Holds one widget per key. register overwrites an earlier widget that has the same key. Every
     * lookup and request method in this object iterates this map.
     */
    @JvmField
    val widgets = ArrayMap<String, BaseWidget<*>>()

    /**
     * The same map instance as widgets, not a copy, so changes through either name show in both.
     */
    @JvmField
    val allWidgets: ArrayMap<String, BaseWidget<*>> = widgets

    fun syncWidgets(
        context: Context,
        changedWidgets: List<SimpleWidget>,
        finishListener: () -> Unit
    ) {
        // On MIUI, when the shortcut permission check returns anything but 0, only the dialog is
        // shown. The widgets are not updated and finishListener is not called on this path.
        if (DeviceUtils.isMiui() && ShortcutPermission.checkPermission(context) != 0) {
            PermissionDialogHelper.showShortcutPermissionDialog(context) {}
        } else {
            // Runs on the main dispatcher. updateWidgets moves each widget's work to IO, and
            // finishListener runs only after every changed widget has been handled.
            MainScope().launch {
                updateWidgets(context, changedWidgets)
                finishListener()
            }
        }
    }

    /**
     * Counts widgets that are added and are not MIUI widgets. For example, two added common
     * widgets and one added MIUI widget give 2.
     */
    fun countNonMiuiAdded(): Int = widgets.values.count { !it.isMiui() && it.isAdded() }

    @JvmStatic
    fun findWidget(widgetType: String, widgetFamily: String): BaseWidget<*>? {
        // The key comes from buildKey, not from the widgets' own key property. A widget is found
        // only when the two keys match. On a miss, this logs the key and returns null.
        val key = buildKey(widgetType, widgetFamily)
        val widget = widgets[key]
        if (widget == null) AppUtils.setLogTag(null, LogMessageSupplier(key, 28))
        return widget
    }

    fun isWidgetAdded(widgetType: String, widgetFamily: String): Boolean = widgets.values.any {
        it.widgetType() == widgetType && it.widgetFamily() == widgetFamily && it.isAdded()
    }

    @JvmStatic
    fun getAddedWidgetNames(): List<String> = widgets.values.filter { it.isAdded() }.map {
        StringBuilder().apply {
            if (it.isMiui()) append("miui_") else if (it.isCommonWidget()) append("common_")
            append(it.widgetName)
        }.toString()
    }

    @JvmStatic
    fun isTypeAdded(widgetType: String): Boolean = runCatching {
        widgets.values.any { it.widgetType() == widgetType && it.isAdded() }
    }.getOrElse {
        false
    }

    fun register(widget: BaseWidget<*>) {
        val key = widget.key
        // A new widget with an existing key replaces the old one in the map.
        widgets[key] = widget
        if (widgets.containsKey(widget.key)) {
            AppUtils.setLogTag(null, WidgetRenderLogMessage(widget, 7))
        }
    }

    /**
     * True if any added widget has one of the five system-info types listed below.
     */
    fun hasOtherSystemInfoWidget(): Boolean {
        val allWidgets = widgets.values
        return allWidgets.any {
            (it.widgetType() == "christmasSystemInfo"
                || it.widgetType() == "systemInfoOS"
                || it.widgetType() == "systemInfo"
                || it.widgetType() == "systemInfo-dark"
                || it.widgetType() == "systemInfo-light")
                && it.isAdded()
        }
    }

    @JvmStatic
    fun requestUpdateAll() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.isAdded()) {
                if (widget.isCommonWidget()) {
                    widget.requestAllForCommon()
                } else {
                    widget.requestUpdate()
                }
            }
        }
    }

    fun requestBirthWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "birth" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun requestCarWidgetsWithDelay() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "car" && widget.isAdded()) {
                // The stored time is written to 0 once for each added car widget, each time just
                // before that widget's request.
                PreferenceKeys.carInfoLastUpdateTime.write(0L)
                widget.requestAllForCommon()
            }
        }
    }

    fun requestBluetoothWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "bluetooth" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun refreshCarWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "car" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun requestCountdownWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if ((widget.widgetType() == "countdown" || widget.widgetType() == "commemoration-day") && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    @JvmStatic
    fun requestGenshinWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if ((widget.widgetType() == "genshin-resin" || widget.widgetType() == "genshin-note") && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun requestDrinkWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "drink" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    /**
     * Unlike requestUpdateAll, this branches on isMiui: MIUI widgets get requestUpdate and all
     * others get requestAllForCommon. The weather, shortcut-tool and requestWidgetsOfType methods
     * branch the same way.
     */
    fun requestNucleicAcidWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if ((widget.widgetType() == "nucleic-acid" || widget.widgetType() == "nucleic-acid-2") && widget.isAdded()) {
                if (widget.isMiui()) {
                    widget.requestUpdate()
                } else {
                    widget.requestAllForCommon()
                }
            }
        }
    }

    @JvmStatic
    fun requestWeatherWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "weather" && widget.isAdded()) {
                if (widget.isMiui()) {
                    widget.requestUpdate()
                } else {
                    widget.requestAllForCommon()
                }
            }
        }
    }

    fun requestShortcutToolWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "shortcut-tool" && widget.isAdded()) {
                if (widget.isMiui()) {
                    widget.requestUpdate()
                } else {
                    widget.requestAllForCommon()
                }
            }
        }
    }

    fun requestSharedAlbumWidgets(force: Boolean) {
        // The stored flag is the inverse of force, so force = true stores false. It is written
        // before any widget is asked to refresh.
        AppSettings.putSetting("key_widget_shared_album_data_last_request_no_lock", !force)
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "sharedAlbumEntry" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    @JvmStatic
    fun requestSignWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == "sign" && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun requestSystemInfoWidgets() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            // Only the dark and light variants are refreshed here, though hasOtherSystemInfoWidget
            // checks five types.
            if ((widget.widgetType() == "systemInfo-dark" || widget.widgetType() == "systemInfo-light") && widget.isAdded()) {
                widget.requestAllForCommon()
            }
        }
    }

    fun trackUseWidgetCheck() {
        val widgetNames = getAddedWidgetNames()
        // Nothing is stored or sent when no widget is added.
        if (widgetNames.isEmpty()) return

        runCatching {
            val newList = widgetNames.toTypedArray().joinToString(",")
            val eventName = "use_widget_check"

            val list = kotlin.run {
                // Store the list for later; otherwise send it merged with the stored one
                if (AndroidUtil.isMainProcess(AppContextHolder.instance.context)) {
                    AppSettings.putSetting("key_use_check_last_widget_list", newList)
                    newList
                } else {
                    val lastList = AppSettings.get("", "key_use_check_last_widget_list")
                    // newList is never empty here, because widgetNames was checked above. The
                    // comma is therefore dropped only when nothing was stored. For example, new
                    // a,b with stored c gives a,b,c, and new a with nothing stored gives a.
                    val delimiter = if (newList.isEmpty() || lastList.isEmpty()) "" else ","

                    val mergedWidgets = "${newList}${delimiter}${lastList}"

                    val cid = SensorsDataAPI.sharedInstance().distinctId
                    val eventInfo = TrackEventInfoRequest(eventName)
                    val contentInfo = TrackContentInfoRequest(mergedWidgets)

                    ApiClient.getListRequest("/v1/track", SuccessResponse::class).apply {
                        addParam(cid, "distinct_id")
                        addParam(eventInfo, "event_info")
                        addParam(contentInfo, "content_info")
                    }.asFlow().subscribe()
                    mergedWidgets
                }
            }

            // Both process paths also send this TrackEvent, with the list chosen above as
            // content_info.
            TrackEvent(null, null) { eventName }.apply {
                properties = { mapOf("content_info" to list) }
            }.send()
        }.onFailure {
            SentryLogger.logEvent("trackUseWidgetCheck ${it.message}")
            it.printStackTrace()
        }
    }

    fun requestWidgetsOfType(widgetType: String) {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == widgetType && widget.isAdded()) {
                if (widget.isMiui()) {
                    widget.requestUpdate()
                } else {
                    widget.requestAllForCommon()
                }
            }
        }
    }

    /**
     * Throttles the usage report to roughly one per hour.
     */
    fun trackUseWidgetIfDue() {
        val lastUpdateTime =
            AppSettings.getSetting(0L, "key_use_check_last_track_time_mills") as Long
        // The time span is measured in whole hours, and abs makes its sign irrelevant. A last time
        // 90 minutes ago gives 1, so the report is due. A time 30 minutes ago gives 0, so it is
        // not. The default of 0 gives a very large span, so the first call is always due.
        val diff = abs(TimeUtils.getTimeSpanByNow(lastUpdateTime, 3600000))
        val shouldUpdate = diff >= 1L

        AppUtils.setLogTag(
            null,
            RefreshLogger(
                lastUpdateTime,
                diff,
                shouldUpdate,
                1
            )
        )
        if (shouldUpdate) {
            // The timestamp is saved before the background report runs. A report that fails
            // therefore still counts as done for the next hour.
            AppSettings.putSetting("key_use_check_last_track_time_mills", System.currentTimeMillis())
            CoroutineScope(Dispatchers.IO).launch {
                trackUseWidgetCheck()
            }
        }
    }

    fun initOnce() {
        if (!started) {
            started = true
            // The refresh is posted to the main dispatcher rather than run inline, even when
            // initOnce is already on the main thread.
            MainScope().launch {
                requestUpdateAll()
            }
        }
    }

    @JvmStatic
    fun requestUpdateOfType(widgetType: String, useMultiFlag: Int?) {
        AppUtils.setLogTag(null, LogMessageSupplier(widgetType, 29))
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.widgetType() == widgetType && widget.isAdded()) {
                // A non-null flag sends every matching widget through requestUpdateForCommon,
                // whether or not it is MIUI. A null flag falls back to requestAllForCommon.
                if (useMultiFlag != null) {
                    widget.requestUpdateForCommon(useMultiFlag)
                } else {
                    widget.requestAllForCommon()
                }
            }
        }
    }

    @JvmStatic
    fun sendUpdateBroadcast(context: Context) {
        AppHelper.sendBroadcastAction(context, "io.belvinor.android.box.widget.UPDATE")
    }

    /**
     * Widgets that are not added get no callback. Added ones are told through onAppDestroy, not a
     * background-specific method.
     */
    override fun onAppBackground() {
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.isAdded()) {
                widget.onAppDestroy()
            }
        }
    }

    suspend fun updateWidgets(context: Context, changedWidgets: List<SimpleWidget>) {
        // Widgets are handled one at a time, each on IO. One widget's exception is logged with
        // that widget, and the loop moves on to the next.
        changedWidgets.forEach { changedWidget ->
            try {
                withContext(Dispatchers.IO) {
                    AddWidgetAction(context, changedWidget).run()
                }
            } catch (e: Exception) {
                with(LogDispatcher) {
                    tag("")
                    log(6, consumeTag(), e) { "updateWidgets ${changedWidget}" }
                }
            }
        }
    }

    override fun onAppForeground() {
        // Without an application, the refresh, the new main-thread Handler and the verifier thread
        // are all skipped. The per-widget foreground callback below still runs.
        application?.let {
            requestUpdateAll()
            // Replaces the shared mainHandler with one bound to the application's main looper, on
            // every foreground event.
            mainHandler = Handler(it.mainLooper)
            val task = SignatureVerifier(it, 8)
            TaskThread(task).start()
        }
        val allWidgets = widgets.values
        for (widget in allWidgets) {
            if (widget.isAdded()) {
                widget.onAppForeground()
            }
        }
    }
}

/*
 * Widget callbacks and broadcast actions are turned into update or re-render requests on the
 * renderer that the subclass returns from getRenderer, or into edits of a widget's database record
 * followed by a refresh; a few actions control media playback or open pages instead. A widget
 * record is looked up by app widget ID in the desktop widget table, and its sizeLevel is then used
 * as the id of the type-specific record (gif, sign, drink or normal). onReceive dispatches on the
 * intent action, and each handled branch returns. Widget IDs that change after a restore or a MIUI
 * ID change are moved to their new values through migrateWidgetIds. The temple tap effect keeps
 * its counter and container choice in companion fields, which every provider subclass in the
 * process shares.
 */
package io.belvinor.android.box.widget.base

import app.analytics.WidgetUtils
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.os.bundleOf
import app.obrenia.ui.FileCacheAction
import app.cache.debug.CacheDebugSupplier
import app.lanvino.PreferenceKeys
import app.lorlaZa.LogMessageSupplier
import app.client.ApiClient
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.birth.action.ExploreRepository
import app.flags.FeatureFlags
import app.util7.AppHelper
import app.home.ExploreActionLambda
import io.belvinor.android.box.ui.FilmMusicSettingActivity
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.widget.common.Common2x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x2VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x2Widget
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import io.belvinor.android.box.widget.common.Common4x4VivoWidgetProvider
import io.belvinor.android.box.widget.common.Common4x4WidgetProvider
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.ads.LogMessageTask
import app.bluetooth.popup.ErrorMessageProvider
import app.util.calendar.DateRangeUtil
import app.smoking.SmokingSoundTask
import com.blankj.utilcode.util.TimeUtils
import app.user.UserManager
import app.widget5.BaseWidget
import app.widget5.periodicUpdateAll
import app.widget5.singleUpBroadcaster
import app.widget5.WidgetProviderLogMessage
import app.widget5.WidgetRegistry
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.PermissionUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.PlayAudioTask
import app.widget4.WidgetHelper
import app.widget.util.WidgetUtil

/**
 * 公共小组件 Provider 基类
 * 包含：Common4x2, Common2x2, Common4x4 的公共逻辑
 */
abstract class BaseCommonWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Counts temple-effect taps across every widget and every provider subclass, since it
         * lives in the companion; updateWidgetWithIcon sets it back to 0 once it reaches 15.
         */
        @JvmField
        var updateCounter = 0

        /**
         * Chooses which of the two containers receives the next effect text; it is flipped when
         * updateCounter reaches 11.
         */
        @JvmField
        var useContainer1 = true

        /**
         * Clear widget cache data.
         */
        @JvmStatic
        fun clearWidgetCache(context: Context, widgetId: Int) {
            // Reads the desktop record by widget ID, so a caller must run this before that record
            // is deleted, as onDeleted does.
            val db = WidgetRepository.getInstance().db
            val item = db.desktopWidgetDao().getByAppWidgetId(widgetId)
            // Only gif records have files removed here: the record's sizeLevel is used as the gif
            // record id, and each stored path is deleted if it is a file; if it is a directory,
            // its children are deleted recursively and logged, but the directory itself is kept.
            if (item != null && item.type == "gif") {
                val info = db.gifWidgetDao().findById(item.sizeLevel)
                info?.let {
                    it.imagePaths?.forEach { imagePath ->
                        val file = File(imagePath)
                        if (file.exists()) {
                            when {
                                file.isFile -> file.delete()
                                file.isDirectory -> file.listFiles()?.let { files ->
                                    for (f in files) {
                                        GlideImageEngine.deleteRecursively(f)
                                        Logger.debug(null, FileCacheAction(f, 4))
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (item?.type == "fiwoco" || item?.type == "fiwomo") {
                // For these two types nothing is deleted; the widget service is started instead.
                // Any other type, or a missing record, does nothing.
                WidgetUtils.startWidgetServiceIntent(context)
            }
        }

        /**
         * Update widget with icon for single-up/down interaction.
         */
        @JvmStatic
        fun updateWidgetWithIcon(context: Context, widgetId: Int, iconRes: Int, showTempleEffect: Boolean) {
            // Picks the MIUI layout on MIUI devices; the same view ids are set on either layout.
            val layoutId = if (DeviceUtils.isMiui()) {
                R.layout.app_widget_original_2x2_miui
            } else {
                R.layout.app_widget_original_2x2
            }
            val remoteViews = RemoteViews(context.packageName, layoutId)
            remoteViews.setImageViewResource(R.id.ivAction, iconRes)
            // Each effect call appends one text view to the current container and bumps the shared
            // counter. The text comes from a setting whose default is 功德 + 1.
            if (showTempleEffect) {
                updateCounter++
                if (useContainer1) {
                    val view = RemoteViews(context.packageName, R.layout.layout_single_textview).apply {
                        setTextViewText(
                            R.id.tvContent,
                            (AppSettings.getSetting<CharSequence>("功德 + 1", "key_audio_temple_block_text") as CharSequence)
                        )
                    }
                    remoteViews.addView(R.id.layContainer1, view)
                } else {
                    val view = RemoteViews(context.packageName, R.layout.layout_single_textview).apply {
                        setTextViewText(
                            R.id.tvContent,
                            (AppSettings.getSetting<CharSequence>("功德 + 1", "key_audio_temple_block_text") as CharSequence)
                        )
                    }
                    remoteViews.addView(R.id.layContainer2, view)
                }
            }
            // These checks run on every call, including calls with showTempleEffect false, which
            // leave the counter unchanged. Trace from a fresh start: taps 1 to 11 go into
            // container 1, and the 11th flips useContainer1 to false. Taps 12 to 15 go into
            // container 2, and at 15 the counter returns to 0 and the now unused container 1 is
            // emptied. The next cycle mirrors this and empties container 2.
            if (updateCounter >= 10) {
                if (updateCounter == 11) {
                    useContainer1 = !useContainer1
                } else if (updateCounter >= 15) {
                    updateCounter = 0
                    if (useContainer1) {
                        remoteViews.removeAllViews(R.id.layContainer2)
                    } else {
                        remoteViews.removeAllViews(R.id.layContainer1)
                    }
                }
            }
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        }
    }

    /**
     * 由子类实现，返回当前 widget 对应的 BaseWidget 实例
     */
    abstract fun getRenderer(widgetId: Int): BaseWidget<*>?

    /**
     * 返回 RENDER_RECOVER 时用于重新渲染的 BaseWidget 实例，默认为 Common4x2Widget
     */
    open fun createWidgetRenderer(context: Context): BaseWidget<*> {
        // The RENDER_RECOVER branch of onReceive calls this once per widget ID, so by default each
        // of those IDs gets its own new Common4x2Widget.
        return Common4x2Widget(context)
    }

    /**
     * 子类可 override 以提供 bundle 额外数据
     */
    open fun getExtraOptions(widgetId: Int): Bundle? = null

    /**
     * 当前 Provider 是否为公共小组件 Provider（含 Vivo 版本）
     */
    fun isCommonWidget(): Boolean {
        // Compares the exact runtime class, so a further subclass of one of these six providers
        // returns false.
        val c = javaClass
        return c == Common4x2WidgetProvider::class.java ||
            c == Common2x2WidgetProvider::class.java ||
            c == Common4x4WidgetProvider::class.java ||
            c == Common4x2VivoWidgetProvider::class.java ||
            c == Common2x2VivoWidgetProvider::class.java ||
            c == Common4x4VivoWidgetProvider::class.java
    }

    /**
     * 将旧 widget ID 的数据迁移到新 ID（小米系统 ID 变更或恢复时）
     */
    fun migrateWidgetIds(
        context: Context,
        oldIds: IntArray?,
        newIds: IntArray?,
        bundle: Bundle?
    ) {
        Logger.debug(null, WidgetProviderLogMessage(2))

        // Old and new IDs are paired by position. An old ID whose index has no entry in newIds, or
        // any ID when newIds is null, is skipped.
        oldIds?.forEachIndexed { index, oldId ->
            val newId = newIds?.getOrNull(index) ?: return@forEachIndexed
            val db = WidgetRepository.getInstance().db
            val item = db.desktopWidgetDao().getByAppWidgetId(oldId)
            item?.let {
                // The record keeps its row id, dataId, type and size, and only its widget ID
                // changes.
                db.desktopWidgetDao().update(
                    WidgetFormState().apply {
                        layoutRow = it.layoutRow
                        // The new widget ID is written into layoutColumn.
                        layoutColumn = newId
                        type = it.type
                        title = it.title
                        sizeLevel = it.sizeLevel
                    }
                )
            }
            // The complete flag is set on the same bundle before it is pushed to newId. The
            // options-changed callback that this update causes therefore takes the re-render
            // branch instead of migrating again. onRestored passes null and skips this step.
            if (bundle != null) {
                bundle.putBoolean("miuiIdChangedComplete", true)
                AppWidgetManager.getInstance(context).updateAppWidgetOptions(newId, bundle)
            }
            // Each new ID is refreshed through its renderer whether or not a record was found for
            // the old ID.
            getRenderer(newId)?.requestUpdateForCommon(newId)
        }
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) {
        Logger.debug(null, LogMessageTask(widgetId, 17))
        // Three cases: a MIUI ID change not yet processed migrates the old IDs to the new ones,
        // and the follow-up call carrying the complete flag re-renders. An ordinary options
        // change, such as a resize, requests an update.
        if (newOptions.getBoolean("miuiIdChanged") && !newOptions.getBoolean("miuiIdChangedComplete")) {
            val oldIds = newOptions.getIntArray("miuiOldIds")
            val newIds = newOptions.getIntArray("miuiNewIds")
            migrateWidgetIds(context, oldIds, newIds, newOptions)
        } else {
            if (!newOptions.getBoolean("miuiIdChanged")) {
                getRenderer(widgetId)?.requestUpdateForCommon(widgetId)
            } else {
                getRenderer(widgetId)?.requestRenderForCommon(widgetId)
            }
        }
    }

    final override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // The whole loop sits in one runCatching, so an exception for one ID stops the remaining
        // IDs and is only logged. Within an ID, trackDelete and clearWidgetCache both read the
        // record, so both run before deleteByAppWidgetId.
        val result = appWidgetIds?.let { ids ->
            runCatching {
                for (id in ids) {
                    val item = WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(id)
                    item?.let {
                        getRenderer(id)?.trackDelete(it.sizeLevel)
                    }
                    clearWidgetCache(context, id)
                    Logger.log(3, null, null, LogMessageTask(id, 18))
                    WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(id)
                    // The in-memory widget list is reloaded from the table after each deletion, so
                    // it matches the database row for row.
                    WidgetUtil.widgetInfoList = ArrayList(WidgetRepository.getInstance().db.desktopWidgetDao().getAll())
                }
            }.exceptionOrNull()
        }
        result?.let { throwable ->
            Logger.log(3, null, null, ErrorMessageProvider(throwable, 6))
        }
    }

    final override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Marks that a common widget has been placed; onUpdate sets the same flag.
        AppSettings.putSetting("key_common_widget_is_added", true)
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive first routes the standard widget actions to onUpdate, onDeleted and the
        // other callbacks. The IDs fetched next are only those bound to this concrete subclass,
        // found through javaClass.
        super.onReceive(context, intent)
        val widgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, javaClass))

        Logger.debug(null) { "onReceive ${intent.action} ${widgetIds.contentToString()}" }

        // Each handled action returns from its branch; an action not listed here does nothing
        // further.
        when (intent.action) {
            "io.belvinor.android.box.widget.RENDER" -> {
                widgetIds.forEach { id ->
                    getRenderer(id)?.requestRenderForCommon(id)
                }
                return
            }
            "io.belvinor.android.box.widget.RENDER_RECOVER" -> {
                // Providers outside the six common classes ignore this action.
                if (!isCommonWidget()) return
                widgetIds.forEach { id ->
                    createWidgetRenderer(context).renderWidgets(intArrayOf(id))
                }
                return
            }
            "miui.appwidget.action.APPWIDGET_UPDATE",
            "io.belvinor.android.box.widget.UPDATE_IF_NEED_TIME_OR_BATTERY" -> {
                widgetIds.forEach { id ->
                    val skipUpdate = listOf("ipod-music", "film-music", "electric-fan", "electric-fan-sys-info", "standByRainbowCat")
                        .let { list ->
                            list.contains(getRenderer(id)?.widgetType().orEmpty())
                        }
                    if (!skipUpdate) {
                        getRenderer(id)?.requestUpdateForCommon(id)
                    }
                }
                return
            }
            "android.intent.action.TIME_SET",
            "android.intent.action.DATE_CHANGED" -> {
                // periodicUpdateAll is a suspend call, so it runs in a new MainScope launched for
                // each broadcast, and onReceive returns before it finishes.
                MainScope().launch { periodicUpdateAll(widgetIds) }
                return
            }
            "android.intent.action.BATTERY_CHANGED",
            "io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE",
            "android.intent.action.SIM_STATE_CHANGED",
            "android.bluetooth.adapter.action.STATE_CHANGED",
            "android.net.wifi.WIFI_STATE_CHANGED",
            "android.net.conn.CONNECTIVITY_CHANGE",
            "android.location.PROVIDERS_CHANGED",
            "io.belvinor.android.box.widget.UPDATE" -> {
                widgetIds.forEach { id ->
                    getRenderer(id)?.requestUpdateForCommon(id)
                }
                return
            }
            "io.belvinor.android.box.widget.music.ACTION_MUSIC_PREVIOUS_CLICK" -> {
                // Each media button sends its control command first and then gives haptic
                // feedback.
                DeviceUtils.previousTrack(context)
                GlideImageEngine.vibrate(context)
                return
            }
            "io.belvinor.android.box.widget.music.MUSIC_PLAY_CLICK" -> {
                DeviceUtils.togglePlayback(context)
                GlideImageEngine.vibrate(context)
                return
            }
            "io.belvinor.android.box.widget.music.ACTION_MUSIC_NEXT_CLICK" -> {
                DeviceUtils.nextTrack(context)
                GlideImageEngine.vibrate(context)
                return
            }
            "io.belvinor.android.box.widget.music.ACTION_WIDGET_BG_CLICK" -> {
                val musicPackage = AppSettings.get("", "key_notification_music_package")
                // allPaid below is true when classifies is null, when a category has no items, or
                // when every film-music item is paid or has no payment info. A single unpaid
                // film-music item makes it false.
                val classifies = ExploreRepository.getInstance().classifies
                // 所有 film-music 条目都已付费（或无付费信息）时为 true
                val allPaid = classifies?.let { list ->
                    list.all { cat ->
                        cat.items?.let { itemList ->
                            itemList.all { item ->
                                if (item.widgetType == "film-music") {
                                    item.config?.paymentInfo?.isPaid ?: true
                                } else true
                            }
                        } ?: true
                    }
                } ?: true
                // Without background activity launch permission, the permission page opens with
                // FilmMusicSettingActivity as its target, and nothing else happens on this tap.
                if (!PermissionUtils.isBgActivityPermissionGranted(context)) {
                    AppUtils.startPage(
                        context,
                        PermissionSettingActivity::class,
                        bundleOf(
                            Pair("type", "type_background"),
                            Pair("target_activity", FilmMusicSettingActivity::class.java)
                        )
                    )
                    return
                }
                val userManager = UserManager.getInstance()
                // Counts as VIP only when the WeChat login flag is set, a current user exists, the
                // token is non-empty and the user is marked VIP.
                val isVip = (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) &&
                    AppHelper.getCurrentUser() != null &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    userManager.user?.isVip == true &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    AppHelper.getCurrentUser() != null
                // A non-VIP user is sent to the setting page only if some film-music item is
                // unpaid; otherwise the stored music app package is launched.
                if (!isVip && !allPaid) {
                    AppUtils.startPage(context, FilmMusicSettingActivity::class, null)
                    return
                }
                WidgetHelper.launchApp(context, musicPackage)
                return
            }
            "io.belvinor.android.box.widget.velroZa.MUSIC_PLAY_CLICK" -> {
                val audioPath = intent.getStringExtra("audioPath") ?: ""
                val content = intent.getStringExtra("content") ?: ""
                val title = intent.getStringExtra("title") ?: ""
                val imgPath = intent.getStringExtra("image_path") ?: ""
                val wId = intent.getIntExtra("widget_id", 0)
                Logger.debug(null, LogMessageSupplier(audioPath, 5))

                // isPlaying is handed to PlayAudioTask and read back after the call, while the
                // pause branch sets it to false directly.
                val isPlaying = Ref.BooleanRef()
                val playWorker = PlayAudioTask(audioPath, context, wId, title, content, imgPath, isPlaying)
                // Tapping the audio that is already loaded while it plays pauses it and broadcasts
                // a dismiss-float-view intent restricted to this package. Any other case,
                // including a different path or a paused player, starts playback through
                // playWorker.
                if (GlideImageEngine.currentAudioPath == audioPath) {
                    val player = GlideImageEngine.mediaPlayer
                    if (player != null && player.isPlaying) {
                        GlideImageEngine.mediaPlayer?.pause()
                        context.sendBroadcast(
                            Intent()
                                .putExtra("widget_id", wId)
                                .putExtra("content", content)
                                .putExtra("title", title)
                                .putExtra("image_path", imgPath)
                                .setAction("io.belvinor.android.box.widget.velroZa.DISMISS_FLOAT_VIEW")
                                .setPackage(context.packageName)
                                .addFlags(32)
                        )
                        isPlaying.element = false
                    } else {
                        playWorker.invoke()
                    }
                } else {
                    playWorker.invoke()
                }

                // Only the play button image changes, through a partial update, so the rest of the
                // widget keeps what it showed.
                val result = isPlaying.element
                val views = RemoteViews(context.packageName, R.layout.app_widget_audio_photo)
                views.setImageViewResource(
                    R.id.ivPlay,
                    if (result) R.drawable.ic_audio_photo_widget_pause else R.drawable.ic_audio_photo_widget_play
                )
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(wId, views)
                return
            }
            "io.belvinor.android.box.widget.velroZa.MUSIC_PLAY_COMPLETION" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                val views = RemoteViews(context.packageName, R.layout.app_widget_audio_photo)
                // When playback completes, the button goes back to the play icon.
                views.setImageViewResource(R.id.ivPlay, R.drawable.ic_audio_photo_widget_play)
                AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(wId, views)
                return
            }
            "io.belvinor.android.box.widget.audioMidaRia.MUSIC_PLAY_CLICK" -> {
                Logger.debug(null, CacheDebugSupplier(3))
                val isDownloading = Ref.BooleanRef()
                SmokingSoundTask(context, isDownloading, 1).invoke()

                val wId = intent.getIntExtra("widget_id", 0)
                // The SINGLE_DOWN broadcast goes to the vivo 2x2 provider only when the epsilon
                // flag is on and the vivo-provider setting, default true, is set; otherwise it
                // goes to the plain 2x2 provider.
                val cls = if (FeatureFlags.isEpsilonEnabled()) {
                    if ((AppSettings.getSetting(true, "key_need_use_vivo_widget_provider") as Boolean)) {
                        Common2x2VivoWidgetProvider::class.java
                    } else {
                        Common2x2WidgetProvider::class.java
                    }
                } else {
                    Common2x2WidgetProvider::class.java
                }

                // The intent names the provider class, so it reaches that provider's onReceive and
                // runs its SINGLE_DOWN branch.
                Intent(context, cls).apply {
                    action = "io.belvinor.android.box.widget.audioMidaRia.SINGLE_DOWN"
                    putExtra("widget_id", wId)
                }.let { i ->
                    context.sendBroadcast(i)
                }
                Logger.debug(null, WidgetProviderLogMessage(1))
                return
            }
            "io.belvinor.android.box.widget.carrefresh" -> {
                val pref = PreferenceKeys.carInfoLastUpdateTimeForClick
                // getTimeSpanByNow with unit 1000 gives the span in seconds between the stored
                // last click and now, and abs makes a stored time in the future count as well.
                // Example: a click 4 seconds after the last one gives 4, which is not over 10, so
                // the toast asks the user to retry in 6 seconds. A gap of exactly 10 also shows
                // the toast, with 0.
                val diff = TimeUtils.getTimeSpanByNow((pref.read() as Number).toLong(), 1000)
                val absDiff = kotlin.math.abs(diff)
                if (absDiff > 10L) {
                    // Only a refresh that passes the check records its time, so a throttled tap
                    // does not extend the wait.
                    pref.write(System.currentTimeMillis())
                    val views = RemoteViews(context.packageName, R.layout.app_widget_car_info)
                    views.setTextViewText(R.id.tvRefresh, "刷新中...")
                    // The refreshing text is written, through the car info layout, to every widget
                    // of this provider before the updates are requested.
                    AppWidgetManager.getInstance(context)?.let { manager ->
                        manager.partiallyUpdateAppWidget(
                            manager.getAppWidgetIds(ComponentName(context, javaClass)),
                            views
                        )
                    }
                    // The stored last-update time is reset to 0 before the update requests go out.
                    PreferenceKeys.carInfoLastUpdateTime.write(0L)
                    widgetIds.forEach { id ->
                        getRenderer(id)?.requestUpdateForCommon(id)
                    }
                    return
                }
                Toast.makeText(context, "刷新频繁，请在${10 - absDiff}秒后尝试", Toast.LENGTH_SHORT).show()
                return
            }
            "io.belvinor.android.box.widget.sign.ACTION_WIDGET_SIGN" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                val db = WidgetRepository.getInstance().db
                val dao = db.desktopWidgetDao()
                val desktopWidget = dao.getByAppWidgetId(wId)
                // The desktop record's sizeLevel serves as the sign record id; a missing record
                // ends the branch without changes.
                val dbId = desktopWidget?.sizeLevel
                Logger.debug(null, ExploreActionLambda(wId, dbId, 13))
                dbId?.let { id ->
                    val signDao = db.signWidgetDao()
                    // refreshPeriod is applied to the stored record before the check, and both the
                    // check and the saved copy use its result.
                    val signData = signDao.findById(id)?.let { DateRangeUtil.refreshPeriod(it) }
                    signData?.let { converted ->
                        val signCount = converted.signedDays
                        // 今天已签到过则不再重复签到
                        if (TimeUtils.isToday(converted.signedTimeInMilliseconds) && signCount != 0) {
                            // This return leaves onReceive itself, because let is inline. A count
                            // of 0 still allows a sign even when the stored time is today.
                            return
                        }
                        // Example: signedDays 3, last signed yesterday, becomes 4 with the current
                        // time, and then all sign widgets are asked to refresh.
                        val newData = converted.copy(
                            signedDays = signCount + 1,
                            signedTimeInMilliseconds = System.currentTimeMillis()
                        )
                        db.signWidgetDao().update(newData)
                        WidgetRegistry.requestSignWidgets()
                    }
                }
                return
            }
            "io.belvinor.android.box.widget.drink.ACTION_WIDGET_DRINK_MINUS" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                val db = WidgetRepository.getInstance().db
                val dao = db.desktopWidgetDao()
                val desktopWidget = dao.getByAppWidgetId(wId)
                val dbId = desktopWidget?.sizeLevel
                dbId?.let { id ->
                    val drinkDao = db.jalteRioDao()
                    val drinkData = drinkDao.getById(id)
                    drinkData?.let { d ->
                        if (d.signed > 0) {
                            val newData = d.copy(
                                signed = (d.signed - 1).coerceAtLeast(0),
                                signedTimeInMilliseconds = System.currentTimeMillis()
                            )
                            db.jalteRioDao().update(newData)
                            WidgetRegistry.requestDrinkWidgets()
                        }
                    }
                }
                return
            }
            "io.belvinor.android.box.widget.drink.ACTION_WIDGET_DRINK_PLUS" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                val db = WidgetRepository.getInstance().db
                val dao = db.desktopWidgetDao()
                val desktopWidget = dao.getByAppWidgetId(wId)
                val dbId = desktopWidget?.sizeLevel
                dbId?.let { id ->
                    val drinkDao = db.jalteRioDao()
                    val drinkData = drinkDao.getById(id)
                    drinkData?.let { d ->
                        if (d.signed < d.target) {
                            val newData = d.copy(
                                signed = d.signed + 1,
                                signedTimeInMilliseconds = System.currentTimeMillis()
                            )
                            db.jalteRioDao().update(newData)
                            WidgetRegistry.requestDrinkWidgets()
                        }
                    }
                }
                return
            }
            "io.belvinor.android.box.widget.audioMidaRia.SINGLE_UP" -> {
                // Shows the up icon and adds one effect text, which increments the shared counter.
                updateWidgetWithIcon(context, intent.getIntExtra("widget_id", 0), R.drawable.ill_temple_up, true)
                return
            }
            "io.belvinor.android.box.widget.audioMidaRia.SINGLE_DOWN" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                // Shows the down icon without effect text, then starts singleUpBroadcaster in a
                // new MainScope with the same widget ID.
                updateWidgetWithIcon(context, wId, R.drawable.ill_temple_down, false)
                MainScope().launch { singleUpBroadcaster(context, wId) }
                return
            }
            "io.belvinor.android.box.widget.fanAdjustableButtonClick" -> {
                val wId = intent.getIntExtra("widget_id", 0)
                val db = WidgetRepository.getInstance().db
                val dao = db.desktopWidgetDao()
                val desktopWidget = dao.getByAppWidgetId(wId)
                // The gear is stored as text in the normal record's extraField. A missing record,
                // a missing field or a non-number starts from 2, so the first tap gives 3.
                val normalData = if (desktopWidget != null) {
                    db.normalWidgetDao().findNormalWidgetById(desktopWidget.sizeLevel)
                } else {
                    null
                }
                var count = normalData?.extraField?.toIntOrNull() ?: 2
                // 风扇档位在 0..3 之间循环
                count = (count + 1) % 4
                // Without a normal record the new gear is not saved, but the refresh below still
                // runs.
                normalData?.let {
                    db.normalWidgetDao().update(it.copy(extraField = count.toString()))
                }
                // Requests an update of the electric-fan-adjustable type for this widget ID.
                WidgetRegistry.requestUpdateOfType("electric-fan-adjustable", wId)
                return
            }
        }
    }

    final override fun onRestored(context: Context, oldIds: IntArray?, newIds: IntArray?) {
        super.onRestored(context, oldIds, newIds)
        Logger.debug(null, WidgetProviderLogMessage(0))
        // Migration runs only when both arrays are non-empty. The null bundle means no options are
        // pushed, so no migration-complete callback follows.
        if (oldIds != null && oldIds.isNotEmpty() && newIds != null && newIds.isNotEmpty()) {
            migrateWidgetIds(context, oldIds, newIds, null)
        }
    }

    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetRegistry.trackUseWidgetIfDue()
        AppSettings.putSetting("key_common_widget_is_added", true)
        appWidgetIds.forEach { id ->
            val extra = getExtraOptions(id)
            // Subclass extras are merged into the widget's current options and written back, which
            // also delivers an onAppWidgetOptionsChanged for that ID.
            extra?.let { bundle ->
                val current = appWidgetManager.getAppWidgetOptions(id)
                current.putAll(bundle)
                appWidgetManager.updateAppWidgetOptions(id, current)
            }
            // Every update requested from here passes true, unlike the other
            // requestUpdateForCommon calls in this class.
            getRenderer(id)?.requestUpdateForCommon(id, true)
        }
    }
}

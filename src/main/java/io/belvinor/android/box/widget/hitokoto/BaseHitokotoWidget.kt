/*
 * Fetches a sentence from the server at most once a day, keeps it in AppSettings and draws it into
 * home-screen widget RemoteViews. onRequest checks the stored update time: a sentence stored today
 * is reloaded from JSON, otherwise onRequestShici fetches a new one. onRequestShici is throttled
 * by a persisted timestamp, stores the result through setCachedData and sends an in-app broadcast,
 * which the receiver registered in onAppForeground listens for. onRenderData and onRenderDefault
 * both go through onRender, which sets click targets, picks a background and leaves the text to
 * the subclass. cachedData loads lazily into sentenceData, and onWidgetDisabled clears both the
 * memory copy and the stored key.
 */
package io.belvinor.android.box.widget.hitokoto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Size
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.log.Logger
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToPx
import app.hitokoto.HitokotoDefaults
import app.navigation.CommonUtils
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.user.UserManager
import app.push.core.JsonParser
import com.blankj.utilcode.util.TimeUtils
import app.util7.AppHelper
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget5.BaseWidget
import com.bradalor.birth.R
import io.belvinor.android.box.data.HitokotoData
import io.belvinor.android.box.data.HitokotoResponse
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.launch
import android.appwidget.AppWidgetProvider
import kotlin.reflect.KClass

abstract class BaseHitokotoWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layoutId: Int,
    widgetName: String,
) : BaseWidget<HitokotoData>(context, provider, layoutId, widgetName) {

    /**
     * Minimum gap between two fetches: 5 * 1000L is 5000 ms.
     */
    private val REQUEST_INTERVAL: Long = 5 * 1000L
    /**
     * The getter reads the stored setting (default 0) instead of the backing field, so the
     * throttle uses the last time written under this key.
     */
    private var lastRequestTime: Long = 0L
        get() = (AppSettings.getSetting(0L, "key_hitokoto_last_request_time") as Number).toLong()
        set(value) {
            field = value
            AppSettings.putSetting("key_hitokoto_last_request_time", value)
        }

    /**
     * In-memory sentence; null means it has not been loaded yet or was cleared.
     */
    private var sentenceData: HitokotoData? = null

    // The instance registered in onAppForeground, so that the same one gets unregistered
    private var registeredReceiver: BroadcastReceiver? = null

    /**
     * Called each time onAppForeground registers, so each registration gets the instance returned
     * here.
     */
    abstract fun broadcastReceiver(): BroadcastReceiver

    /**
     * The subclass fills the text views; style is the theme colour of the WidgetStyle, or null
     * when there is no style.
     */
    abstract fun RemoteViews.setTextViewText(
        layoutId: Int, data: HitokotoData, style: Int?
    )

    /**
     * Draws the drawable with corners of app_widget_radius, sized 155x155 dp for the "small"
     * family and 329x155 dp otherwise.
     */
    private suspend fun renderBackground(
        views: RemoteViews, layoutId: Int, @DrawableRes background: Int, withClipViewBackground: Boolean = false
    ) {
        Logger.debug(null) { "loadRoundedBitmap $withClipViewBackground" }
        views.renderRoundedImage(
            layoutId,
            R.id.ivBackground,
            background,
            context.dimenPx(R.dimen.app_widget_radius),
            if (widgetFamily() == "small") Size(
                context.dipIntToPx(155),
                context.dipIntToPx(155),
            )
            else Size(context.dipIntToPx(329), context.dipIntToPx(155)),
            background
        )
    }

    /**
     * The background used when there is no style, or when the style is not the transparent case.
     */
    abstract fun backgroundRes(): Int


    /**
     * Registers a receiver once; a later call before onAppDestroy keeps the one already
     * registered.
     */
    override fun onAppForeground() {
        if (registeredReceiver != null) return
        val receiver = broadcastReceiver()
        registeredReceiver = receiver
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so only in-app senders such as
        // sendUpdateBroadcast reach it.
        ContextCompat.registerReceiver(
            context.applicationContext,
            receiver,
            IntentFilter().also {
                it.addAction("io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Unregisters the same instance that was registered and clears the field, so the next
     * onAppForeground registers again; it does nothing if nothing was registered.
     */
    override fun onAppDestroy() {
        registeredReceiver?.let {
            context.applicationContext.unregisterReceiver(it)
        }
        registeredReceiver = null
    }

    override suspend fun onRequest(skipNetwork: Int?) {
        val lastUpdateTime =
            AppSettings.getMmkv().decodeLong("key_hitokoto_sentence_last_update_time", 0L)
        Logger.debug(null) {
            "onRequestShici $lastUpdateTime ${!TimeUtils.isToday(lastUpdateTime)} $this "
        }
        // The default of 0 is never today, so the first call always takes the fetch path.
        val isUpToDate = TimeUtils.isToday(lastUpdateTime)
        if (!isUpToDate) {
            onRequestShici()
        } else {
            val string = AppSettings.getSetting("", "key_hitokoto_sentence") as String
            val getRequest = JsonParser.fromJson(HitokotoData::class.java, string)

            setCachedData(getRequest)
        }
    }

    suspend fun onRequestShici() {
        // Example: with the last stamp at 10 000 ms, a call at 13 000 ms returns early (3000 <
        // 5000), while a call at 15 000 ms proceeds; the stamp is set before the request, so
        // failed fetches count too.
        if (System.currentTimeMillis() - lastRequestTime < REQUEST_INTERVAL) return
        lastRequestTime = System.currentTimeMillis()


        val request = CommonUtils.createFromClass(
            HitokotoResponse::class.java,
            "/v1/widgets/hitokoto-dark/get"
        )
        // doOnError only adds a side effect (RxJava), so the error still reaches awaitResult after
        // the bundled sentence is cached and broadcast.
        val response = PermissionDialogHelper.awaitResult(
            request.singleOrError()
                .doOnError { e ->
                    // On failure show one of the bundled sentences instead
                    setCachedData(HitokotoDefaults.sentences.random())
                    sendUpdateBroadcast()
                    e.printStackTrace()
                }
        )
        val responseData = (response as HitokotoResponse).entry
        // The update time is written only for a non-empty result, so an empty reply leaves the
        // sentence stale and the next onRequest fetches again; the broadcast goes out in both
        // cases.
        if (responseData.quotes.isNotEmpty()) {
            Logger.debug(null) { "onRequestShici ${responseData.quotes} " }

            AppSettings.getMmkv().encode(
                "key_hitokoto_sentence_last_update_time",
                System.currentTimeMillis()
            )
            setCachedData(responseData)
            sendUpdateBroadcast()
        } else {
            sendUpdateBroadcast()
        }
    }

    /**
     * Setting the explicit package limits delivery to this app, and FLAG_INCLUDE_STOPPED_PACKAGES
     * lets it arrive even while the app is in the stopped state.
     */
    private fun sendUpdateBroadcast() {
        context.sendBroadcast(Intent().apply {
            action = "io.belvinor.android.box.widget.ACTION_WIDGET_HITOKOTO_SENTENCE_UPDATE"
            `package` = context.packageName
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        })
    }

    suspend fun onRender(
        views: RemoteViews,
        layoutId: Int,
        data: HitokotoData?,
        style: WidgetStyle? = getWidgetStyle(layoutId),
        hasContent: Boolean = false
    ) {
        // Each field falls back to the cached sentence and then to "", so the click extras always
        // hold strings even when data is null.
        val title = data?.title ?: (cachedData?.title ?: "")
        val content = data?.content ?: (cachedData?.content ?: "")

        val bundle = bundleOf(
            "title" to title,
            "content" to content,
            "home_main_tab_type" to "home_main_tab_type_hitokoto",
        )

        // The content image and the root background open the same activity with the same extras;
        // the layout id is also passed as appWidgetId.
        views.setClickAction(
            R.id.ivContent,
            AgreementActivity::class.java,
            layoutId,
            appWidgetId = layoutId,
            extras = bundle
        )
        views.setClickAction(
            android.R.id.background,
            AgreementActivity::class.java,
            layoutId,
            appWidgetId = layoutId,
            extras = bundle
        )

        // A style takes the theme-aware path; with no style the subclass background is drawn
        // directly.
        if (style != null) {
            renderBackgroundFromStyle(views, style.scaleMode, layoutId, hasContent)
        } else {
            renderBackground(
                views,
                layoutId,
                backgroundRes()
            )
        }

        // With null data only the clicks and the background are refreshed, and the text views keep
        // what they already show.
        if (data != null) views.setTextViewText(layoutId, data, style?.themeColor)
    }

    override suspend fun onRenderData(views: RemoteViews, data: HitokotoData, layoutId: Int) {
        onRender(views, layoutId, data)
    }

    /**
     * Loads from settings only while sentenceData is null; after that the memory copy is returned
     * until setCachedData replaces it.
     */
    override val cachedData: HitokotoData? get() {
        if (sentenceData != null) return sentenceData
        this.sentenceData =
            JsonParser.fromJson(
                HitokotoData::class.java,
                AppSettings.getSetting("", "key_hitokoto_sentence") as String
            )
        return sentenceData
    }

    /**
     * Starts a fetch in the widget scope without waiting; it is subject to the same 5 s throttle.
     */
    fun requestData() {
        scope.launch {
            onRequestShici()
        }
    }

    override suspend fun onRenderDefault(views: RemoteViews, layoutId: Int) {
        onRender(views, layoutId, cachedData)
    }

    /**
     * A null argument clears only the memory copy and leaves the stored JSON in place;
     * onWidgetDisabled removes that separately.
     */
    open fun setCachedData(data: HitokotoData?) {
        sentenceData = data
        if (data != null) {
            AppSettings.putSetting(
                "key_hitokoto_sentence",
                JsonParser.toJson(data)
            )
        }
    }

    override fun onWidgetDisabled() {
        setCachedData(null)
        // The stored sentence is removed through MMKV in a coroutine, after the memory copy has
        // been cleared.
        scope.launch {
            AppSettings.getMmkv().removeValueForKey("key_hitokoto_sentence")
        }
    }


    /**
     * Only TRANSPARENT can switch drawables; every other theme draws backgroundRes.
     */
    private suspend fun renderBackgroundFromStyle(
        views: RemoteViews,
        style: WidgetThemeType,
        layoutId: Int,
        hasContent: Boolean = false
    ) {
        when (style) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()

                // Only logged-in VIP users keep the transparent background for these templates
                val isNotVip =
                    !(AppSettings.getSetting(
                        false,
                        "key_user_wechat_is_login"
                    ) as Boolean && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty() && userManager.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null)
                // Example: a user who is not VIP, with a listed template and hasContent false,
                // gets backgroundRes; a VIP user gets the transparent rounded shape.
                if (isNotVip && WidgetTemplates.transparentTemplates.contains(style) && !hasContent) {

                    renderBackground(
                        views,
                        layoutId,
                        backgroundRes(),
                        hasContent
                    )
                } else renderBackground(
                    views,
                    layoutId,
                    R.drawable.shape_rounded_widget_transparent,
                    hasContent
                )
            }

            else -> renderBackground(
                views,
                layoutId,
                backgroundRes(),
                hasContent
            )
        }
    }

    companion object {
        /** The debug line onRequest logs: last update time, whether it is stale, and the widget. */
        @JvmStatic
        fun formatRequestLog(lastUpdateTime: Long, widget: BaseHitokotoWidget): String =
            "onRequestShici $lastUpdateTime ${!TimeUtils.isToday(lastUpdateTime)} $widget "
    }
}

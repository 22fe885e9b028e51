/*
 * Shows a medium home-screen widget with a sentence and its author drawn over a rounded background
 * image, and refreshes that sentence from the server. onRequest fetches the current month's list,
 * picks one entry and stores it through setCachedData, which updates both the in-memory field and
 * the JSON kept in AppSettings. Both render callbacks go through render, which reads only
 * cachedData. So a sentence must have been cached before any render can show it; otherwise the
 * default view stays visible.
 */
package io.belvinor.android.box.widget.sentence

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import app.birth.util.getContextColor
import app.client.ApiClient
import app.push.core.JsonParser
import app.ui.binding.SentenceWidgetBinding
import app.util7.AppHelper
import app.widget.fishwork.BottomGradientTransform
import app.widget.music.MusicSettingIntentFactory
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.ImageUtils
import app.widget5.BaseWidget
import app.widget6.IntentFactory
import com.bradalor.birth.R
import request.awaitResult
import androidx.core.os.bundleOf
import app.birth.util.dimensionPixelSize as dimenPx
import dimens.dipIntToPx
import io.belvinor.android.box.data.SentenceResponse
import io.belvinor.android.box.data.SentenceWidgetData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.AgreementActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import request.ApiResult
import app.user.UserManager

class SentenceWidget(context: Context) :
    BaseWidget<SentenceWidgetData>(
        context,
        SentenceWidgetProvider::class,
        R.layout.app_widget_sentence,
        "sentence"
    ) {

    /**
     * In-memory copy of the cached sentence. The cachedData getter fills it from AppSettings, and
     * setCachedData replaces it.
     */
    private var widgetData: SentenceWidgetData? = null

    override fun widgetType(): String {
        return "sentence"
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    override val cachedData: SentenceWidgetData?
        get() {
        // Storage is read again on each access while the field is still null, for example when
        // nothing has been saved yet. Once the field is set, this instance never re-reads storage,
        // so writes to the key from elsewhere are not seen.
        if (widgetData == null) {
            val json = AppSettings.get("", "key_widget_sentence_data")
            widgetData = JsonParser.getInstance().fromJson(SentenceWidgetData::class.java, json)
        }
        return widgetData
    }

    /**
     * Writes memory and persistent storage together, so the render that follows and a freshly
     * created widget instance both see the same sentence.
     */
    fun setCachedData(data: SentenceWidgetData?) {
        widgetData = data
        AppSettings.putSetting("key_widget_sentence_data", JsonParser.toJson(data))
    }

    override val requireVipClickIntentFactory: IntentFactory = MusicSettingIntentFactory(
        arrayOf("home_main_tab_type" to "home_main_tab_type_sentence"), 4
    )

    /**
     * A month-level key, so one request covers every day of the current month.
     */
    private val requestFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    override suspend fun onRenderDefault(views: RemoteViews, appWidgetId: Int) {
        render(views, appWidgetId)
    }

    /**
     * The passed data is ignored; render reads cachedData instead, which onRequest is expected to
     * have filled.
     */
    override suspend fun onRenderData(views: RemoteViews, data: SentenceWidgetData, appWidgetId: Int) {
        render(views, appWidgetId)
    }

    suspend fun render(views: RemoteViews, appWidgetId: Int) {
        // With no cached data render returns early and keeps the default view shown,
        // leaving no bitmap, background or click action set.
        cachedData ?: return
        views.setViewVisibility(R.id.defaultView, View.GONE)

        // The sentence text is drawn off-screen and pushed to the widget as a bitmap
        val detailView = SentenceWidgetBinding
            .inflate(LayoutInflater.from(context))
            .apply {
                contentText.text = cachedData?.data?.content
                authorText.text = cachedData?.data?.author
            }
            .root
        // The text view is clipped to the same corner radius as the background image so the two
        // layers line up.
        val detailBitmap = ImageUtils.captureRoundedView(
            detailView,
            context.dipIntToPx(325),
            context.dipIntToPx(155),
            context.dimenPx(R.dimen.app_widget_radius).toFloat()
        )
        views.setImageViewBitmap(R.id.ivDetail, detailBitmap)

        val imgUrl = cachedData?.data?.imgUrl
        renderImage(views, appWidgetId, imgUrl)

        // Using the widget id as the request code gives each widget instance its own click
        // request.
        views.setClickAction(
            R.id.ivBackground,
            AgreementActivity::class.java,
            appWidgetId = appWidgetId,
            requestCode = appWidgetId,
            extras = bundleOf("home_main_tab_type" to "home_main_tab_type_sentence")
        )
    }

    private suspend fun renderImage(
        views: RemoteViews,
        appWidgetId: Int,
        imgUrl: String?
    ) {
        val size = Size(context.dipIntToPx(329), context.dipIntToPx(155))
        val rounded = context.dimenPx(R.dimen.app_widget_radius)
        // Runs from transparent to a translucent black so the text bitmap above stays readable
        // over bright images.
        val gradientTransform = BottomGradientTransform(
            colors = listOf(
                context.getContextColor(R.color.transparent),
                context.getContextColor(R.color.black_ar60)
            )
        )
        views.renderRoundedImage(
            appWidgetId = appWidgetId,
            viewId = R.id.ivBackground,
            url = imgUrl,
            radius = rounded,
            size = size,
            placeholder = R.color.light_brown,
            transformations = listOf(gradientTransform)
        )
    }

    /**
     * Any exception inside the chain becomes null, and the previous cached sentence is kept. The
     * chain also yields null, with no request made, when the login flag is false, when no user is
     * found in memory or in stored JSON, or when the token is empty.
     */
    override suspend fun onRequest(appWidgetId: Int?) {
        val calendar = Calendar.getInstance()
        val date = calendar.time

        val requestDate = requestFormat.format(date)
        // Compared as a plain string with each sentence's date field, so this format must match
        // what the server sends.
        val currentDate = AppUtils.dateFormat.format(date)

        // Only logged-in WeChat users with a token fetch the month's sentences
        val data = runCatching {
            UserManager.getInstance()
            AppSettings.get(false, "key_user_wechat_is_login")
                .takeIf { it }
                ?.let {
                    AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()
                }
                ?.takeIf { ApiClient.getCredentials().token.isNotEmpty() }
                ?.run {
                    val params = requestDate?.let { mapOf("date" to it) }
                    ApiResult(
                        ApiClient.getRequestOf("/v1/widgets/sentence/get", SentenceResponse::class)
                            .apply { params?.forEach { (k, v) -> addParam(v, k) } }
                            .asFlow()
                    ).awaitResult()
                }
        }.getOrNull()

        // Prefer today's sentence, otherwise fall back to any sentence of the month
        data?.data?.let {
            // If the list holds several entries and two have today's date, the later of those two
            // wins. If none match, the last entry of the whole list is used. An empty list caches
            // nothing.
            val temp = it
                .filter { sentence -> sentence.date == currentDate }
                .lastOrNull()
            if (temp != null) {
                setCachedData(SentenceWidgetData(temp))
            } else {
                it.lastOrNull()?.let {
                    setCachedData(SentenceWidgetData(it))
                }
            }
        }
    }
}

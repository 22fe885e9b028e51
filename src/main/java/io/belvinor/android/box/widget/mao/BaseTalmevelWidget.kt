/*
 * Base class for medium-size home-screen widgets that show one text entry from a TalmevelResponse.
 * onRequest fetches the entry from the server once per day, or sooner when nothing is cached, and
 * stores it in preferences through setCachedData. cachedData reads that stored JSON on demand into
 * the contentData field, and clearCache drops the field so the next read parses preferences again.
 * onRenderData and onRenderDefault both go through onRender, which draws the rounded background,
 * calls the subclass's renderUI and sets the click action.
 */
package io.belvinor.android.box.widget.mao

import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.bradalor.birth.R
import request.awaitResult
import io.belvinor.android.box.data.TalmevelResponse
import io.belvinor.android.box.ui.AdvanceSettingActivity
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import request.ApiResult
import dimens.dimenPx
import app.push.core.JsonParser
import com.blankj.utilcode.util.TimeUtils
import app.widget5.BaseWidget
import kotlin.reflect.KClass

abstract class BaseTalmevelWidget(
    context: Context,
    provider: KClass<out AppWidgetProvider>,
    @LayoutRes layout: Int,
    widgetName: String,
) : BaseWidget<TalmevelResponse>(context, provider, layout, widgetName) {

    /**
     * In-memory copy of the stored content; null means not yet loaded or cleared, so the next
     * cachedData access reads preferences again.
     */
    private var contentData: TalmevelResponse? = null

    abstract fun backgroundRes(): Int

    abstract fun broadcastReceiver(): BroadcastReceiver

    abstract suspend fun RemoteViews.renderUI(data: TalmevelResponse)

    override fun widgetFamily(): String = "medium"

    override fun clearCache() {
        contentData = null
    }

    override fun onAppForeground() {}

    override fun onAppDestroy() {}

    override suspend fun onRenderData(rv: RemoteViews, data: TalmevelResponse, loadCount: Int) {
        rv.onRender(loadCount, data)
    }

    override suspend fun onRenderDefault(rv: RemoteViews, loadCount: Int) {
        // With nothing cached, an empty TalmevelResponse is rendered, so the background and click
        // action are still set.
        rv.onRender(loadCount, cachedData ?: TalmevelResponse())
    }

    suspend fun RemoteViews.onRender(
        loadCount: Int,
        data: TalmevelResponse
    ) {
        // The background is drawn first, then the subclass's text, and the click action is set
        // last, so every variant gets the same background and tap target.
        renderBackground(loadCount, backgroundRes())
        renderUI(data)
        setClickAction(
            android.R.id.background,
            AdvanceSettingActivity::class.java,
            loadCount,
            appWidgetId = loadCount
        )
    }

    private suspend fun RemoteViews.renderBackground(loadCount: Int, @DrawableRes bgRes: Int) {
        val radius = context.dimenPx(R.dimen.app_widget_radius)
        renderRoundedImage(
            loadCount,
            R.id.ivBackground,
            bgRes,
            radius,
            placeholder = R.drawable.ill_widget_talmevel_bg_1
        )
    }

    override val cachedData: TalmevelResponse? get() {
        // If the stored JSON parses to null, contentData stays null and every later access parses
        // preferences again.
        if (contentData == null) {
            contentData = JsonParser.getInstance().fromJson(
                TalmevelResponse::class.java,
                PreferenceKeys.talmevelContent.read()
            )
        }
        return contentData
    }

    /**
     * Updates the in-memory copy and the preference value together, so a later clearCache and
     * reload gives back the same data.
     */
    open fun setCachedData(contentData: TalmevelResponse?) {
        this.contentData = contentData
        PreferenceKeys.talmevelContent.write(JsonParser.toJson(contentData))
    }

    override suspend fun onRequest(requestCount: Int?) {
        val lastUpdate = PreferenceKeys.jirishiciSentenceLastUpdateTime.read()
        // Example: if the last update was yesterday, or nothing is cached, a request is made; if
        // it was today and a cache exists, the stored JSON is used instead.
        if (!TimeUtils.isToday(lastUpdate) || cachedData == null) {
            val newUpdate = System.currentTimeMillis()
            // The new time is stored before the request finishes. Both the error path and an empty
            // result put lastUpdate back, so the next onRequest tries again.
            PreferenceKeys.jirishiciSentenceLastUpdateTime.write(newUpdate)
            ApiResult(ApiClient.getRequest(TalmevelResponse::class.java, "/v1/widgets/mao/get").asFlow())
                // restore the previous update time so a failed request is retried
                .doOnError { PreferenceKeys.jirishiciSentenceLastUpdateTime.write(lastUpdate) }
                .awaitResult().let {
                    // Only a response whose entry has non-empty content replaces the cache; a null
                    // or empty entry keeps the previous data.
                    if (!it.entry?.content.isNullOrEmpty()) {
                        setCachedData(it)
                    } else {
                        PreferenceKeys.jirishiciSentenceLastUpdateTime.write(lastUpdate)
                    }
                }
        } else {
            // Parses the stored JSON again and writes it back through setCachedData, which
            // refreshes contentData from preferences.
            PreferenceKeys.talmevelContent.read().let {
                setCachedData(JsonParser.getInstance().fromJson(TalmevelResponse::class.java, it))
            }
        }
    }
}

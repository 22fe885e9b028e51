/*
 * Builds a small home-screen widget that shows a remaining count and the minutes until the next
 * recovery. queryWidgetData returns null unless the user is logged in, a user object is found and
 * a token exists. Otherwise it reads this widget's stored row and, at most once per 30 seconds per
 * instance, fetches fresh values from the server and writes them into every stored row. On any
 * failure it falls back to the stored row. onRenderContent draws a RenleVelView off-screen into a
 * bitmap from the data in renderData.setting, places it in R.id.content and attaches a click that
 * opens RenleVelDetailActivity with web extras. onRequest, onRenderData and onRenderDefault do
 * nothing.
 */
package io.belvinor.android.box.widget.renlevel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.bundle.BaseHelper
import app.client.ApiClient
import app.data.store.PermissionDialogHelper.Companion.awaitResponse as awaitResult
import app.data.repository.WidgetRepository
import android.util.Log
import app.log.Logger
import app.push.core.JsonParser
import app.render.RenderHooks
import app.user.UserManager
import app.util7.AppHelper
import app.links.WebUrls
import app.widget.background.WidgetBackgroundDrawer
import app.widget.data.RenleVelWidgetDbData
import app.widget4.AppSettings
import app.widget5.BaseWidget
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.data.BottleResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import io.belvinor.android.box.ui.RenleVelDetailActivity
import io.belvinor.android.box.ui.renlevel.RenleVelView
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CommonRenleVelWidget(context: Context) :
    BaseWidget<RenleVelWidgetDbData>(context, Common2x2WidgetProvider::class, R.layout.app_widget_drift_bottle_2x2, "drift-bottle") {

    private val TAG = "CommonRenleVelWidget"

    override val defaultBackgroundBitmapFactory: CanvasOperation = WidgetBackgroundDrawer(context, 4)
    /**
     * Because this starts at 0, the first call on each instance always passes the 30 s check,
     * since the current time minus 0 is far above 30000.
     */
    private var lastRequestTime = 0L // 记录上次请求时间
    private val requestInterval = 30 * 1000 // 请求间隔，单位：毫秒（30秒）

    /**
     * The three early null returns happen before the database is touched. A non-null result
     * therefore needs either a stored row for id or a successful fetch.
     */
    override suspend fun queryWidgetData(id: Int): RenleVelWidgetDbData? {
        UserManager.getInstance()
        //未登录，不进行请求
        if (!(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)) {
            return null
        }

        // Falls back to the saved user JSON. A parse failure is swallowed and leaves user null,
        // which ends the query.
        var user = AppHelper.currentUser
        if (user == null) {
            try {
                val userJson: String = AppSettings.getSetting("", "key_user_data") as String
                user = JsonParser.getInstance().fromJson(User::class.java, userJson)
            } catch (ignored: Throwable) {
            }
        }
        if (user == null) {
            return null
        }

        if (ApiClient.getCredentials().token.isEmpty()) {
            return null
        }

        val wdd = WidgetRepository.getInstance().db.renleVelWidgetDao()
        //获取本地持久化数据
        var bottleWidgetBean: RenleVelWidgetDbData? = wdd.getById(id)

        val result = runCatching<BottleResponse> {
            // A throttled call throws, so it counts as a failure and falls back to the stored row.
            // For example, a call 10 s after the last request gives 10000 < 30000 and throws.
            if (System.currentTimeMillis() - lastRequestTime < requestInterval) {
                Logger.log(Log.INFO, TAG) { "最小请求时间30秒" }
                throw IllegalAccessException("最小请求时间30秒")
            }
            Logger.log(Log.INFO, TAG) { "开始请求漂流瓶数据" }
            // The time is stamped before the request, so a failed request also starts a new 30 s
            // window.
            lastRequestTime = System.currentTimeMillis()
            val request = ApiClient.get("/v1/widgets/drift-bottle/get", BottleResponse::class).asFlow()
            // A response of another type throws a ClassCastException inside runCatching and is
            // treated like a failed request.
            awaitResult(request, 1) as BottleResponse
        }
        result.onFailure {
            Logger.log(Log.INFO, TAG) { "请求出错$it" }
        }
        if (result.isSuccess) {
            Logger.log(Log.INFO, TAG) { "请求漂流瓶数据成功" }
            val response = result.getOrNull()
            if (response != null) {
                runCatching {
                    val count = response.entry.count
                    val maxCount = response.entry.maxCount
                    val nextRecoverAt = response.entry.nextRecoverAt
                    var recoverTime = 0L
                    if (nextRecoverAt != null) {
                        // The text must carry milliseconds and a literal Z. A shorter form makes
                        // parse throw, the inner runCatching catches it, no rows are updated and
                        // the stored row is returned.
                        val format: DateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        format.timeZone = TimeZone.getTimeZone("UTC")
                        val date = format.parse(nextRecoverAt)
                        if (date != null) {
                            recoverTime = date.time
                        }
                    }
                    // The id 0 here is only used for the returned object, because each stored row
                    // is rewritten below under its own id.
                    val dbData = RenleVelWidgetDbData(0, count, maxCount, recoverTime)
                    Logger.log(Log.INFO, TAG) { "批量更新漂流瓶数据" }
                    // 同步更新所有漂流瓶小组件的数据
                    for (item in wdd.getAll()) {
                        if (item != null) {
                            wdd.update(
                                RenleVelWidgetDbData(item.id, dbData.count, dbData.maxCount, dbData.nextRecoverAt)
                            )
                        }
                    }
                    bottleWidgetBean = dbData
                }.onFailure {
                    Logger.log(Log.INFO, TAG) { "更新漂流瓶数据出错:$it" }
                }
            }
        }
        //如果请求成功，返回请求成功数据。请求失败或数据库不存在，返回数据库存在的数据
        return bottleWidgetBean
    }

    override val cachedData: RenleVelWidgetDbData? = null

    override suspend fun onRequest(id: Int?) {

    }

    override suspend fun onRenderContent(
        views: RemoteViews,
        renderData: WidgetRenderData
    ) {
        // This cast accepts null but throws if the setting holds another type.
        val dbData = renderData.setting as RenleVelWidgetDbData?
        Logger.log(Log.INFO, TAG) { "当前使用数据：$dbData" }
        // The view is laid out as a square of the pixel size that dipIntToPx gives for 155.
        val sideLength = BaseHelper.dipIntToPx(context, 155)
        val widgetItem = RenleVelView(context).apply {
            layoutParams = ViewGroup.LayoutParams(sideLength, sideLength)
        }
        Logger.log(Log.INFO, TAG) { "设置颜色：$dbData" }

        // 检查自定义外观设置
        val customAppearance = renderData.appearance?.foreground
        // Common and Solid both supply their own color, and any other appearance, including none,
        // falls back to white.
        when (customAppearance) {
            is WidgetForegroundAppearance.Common -> {
                widgetItem.setColor(customAppearance.color)
            }

            is WidgetForegroundAppearance.Solid -> {
                widgetItem.setColor(customAppearance.color)
            }

            else -> {
                // 默认白色
                widgetItem.setColor(Color.WHITE)
            }
        }
        // With no data the view keeps its own defaults and is still drawn.
        if (dbData != null) {
            val progress: Int = dbData.count
            val maxProgress: Int = dbData.maxCount
            // A missing recovery time becomes 0, which is always in the past, so the text shows
            // "--:--".
            val animationStartTime: Long = dbData.nextRecoverAt ?: 0
            widgetItem.maxProgress = maxProgress
            widgetItem.progress = progress
            widgetItem.animationStartTime = animationStartTime
            widgetItem.binding.run {
                tvCount.text =
                    context.getString(R.string.drift_bottle_remaining_count).format(progress)
                // When the count is full, for example 5 of 5, or the recovery time has passed, no
                // countdown is shown.
                if (widgetItem.progress == widgetItem.maxProgress || widgetItem.animationStartTime < System.currentTimeMillis()) {
                    tvNextRecoverAt.text = "--:--"
                } else {
                    Logger.log(3, null) { "nextRecoverAt: ${widgetItem.animationStartTime}" }
                    // Integer division truncates, so 150000 ms ahead shows 2 minutes and anything
                    // under a minute shows 0.
                    val minute =
                        (widgetItem.animationStartTime - System.currentTimeMillis()) / 60000
                    tvNextRecoverAt.text =
                        context.getString(R.string.drift_bottle_remaining_minute).format(minute)
                }
            }
        }
        // The view is never attached to a window, so it must be measured and laid out by hand.
        // Without this its width and height stay 0 and createBitmap throws.
        widgetItem.measure(
            View.MeasureSpec.makeMeasureSpec(
                sideLength,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                sideLength,
                View.MeasureSpec.EXACTLY
            )
        )
        widgetItem.layout(0, 0, widgetItem.measuredWidth, widgetItem.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            widgetItem.width,
            widgetItem.height,
            Bitmap.Config.ARGB_8888
        )
        widgetItem.draw(Canvas(bitmap))
        // The rendered bitmap is sent to the widget host through RemoteViews in place of live
        // views.
        views.setImageViewBitmap(R.id.content, bitmap)
        // 打开漂流瓶详情页
        views.setClickAction(
            R.id.content,
            RenleVelDetailActivity::class.java,
            renderData.widgetId,
            0,
            renderData.widgetId,
            null,
            bundleOf(
                "url" to WebUrls.DRIFT_BOTTLE,
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true
            ),
            false
        )
        RenderHooks.afterRender(context)
    }

    override fun widgetFamily(): String = "small"

    /**
     * This type string matches the one passed to the BaseWidget constructor.
     */
    override fun widgetType(): String = "drift-bottle"

    override suspend fun onRenderData(
        views: RemoteViews,
        dbData: RenleVelWidgetDbData,
        splineIndex: Int
    ) {
    }

    override val isSupportWidgetAppearance: Boolean get() = true


    override suspend fun onRenderDefault(views: RemoteViews, splineIndex: Int) {

    }


}

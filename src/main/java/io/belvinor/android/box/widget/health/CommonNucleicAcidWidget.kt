/*
 * Concrete 2x2 nucleic-acid widget that reads its row from the nucleic-acid DAO and colours the
 * widget by how close the last sample is to expiring. render sorts the row into expired, warning
 * or valid using its time, interval and timeToReport. It then sets the status text, a bitmap of
 * the deadline text, the icon tints and the button background in one of three colours. Click
 * actions are attached next, and renderBackgroundFromStyle picks the detail background from the
 * theme and the user's login and VIP status. A null row switches to the initial illustration,
 * whose click opens setup.
 */
package io.belvinor.android.box.widget.health

import app.util7.AppHelper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.client.ApiClient
import com.bradalor.birth.R
import app.widget.util.WidgetUtil
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.health.NucleicAcidActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.util.Calendar
import app.push.core.JsonParser
import app.widget.data.NucleicAcidDbData
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.data.repository.WidgetRepository
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetSizes
import app.widget4.WidgetTemplates
import app.birth.util.getContextColor
import app.user.UserManager
import app.bundle.BaseHelper
import androidx.core.os.bundleOf

class CommonNucleicAcidWidget(context: Context) : BaseNucleicAcidWidget<NucleicAcidDbData>(
    context = context,
    provider = Common2x2WidgetProvider::class,
    layoutId = R.layout.app_widget_nucleic_acid,
    widgetName = "nucleic-acid"
) {
    companion object {
        private val defaultNucleicAcidExplore =
            ExploreItemData<ExploreItemDefaultEntry>(
                type = "widget",
                name = "核酸提醒 · 小",
                widgetType = "nucleic-acid",
                widgetFamily = "small",
            )
    }

    override fun widgetType(): String = "nucleic-acid"

    /**
     * Computed once on first use as 260 dp in pixels; together with textViewHeight it fixes the
     * bitmap size in buildNextTimeTextView.
     */
    private val textViewWidth: Int  by WidgetUtil.createSynchronizedLazy {
        BaseHelper.dipIntToPx(context, 260)
    }

    private val textViewHeight: Int  by WidgetUtil.createSynchronizedLazy  {
        BaseHelper.dipIntToPx(context, 28)
    }

    /**
     * The widgetId here is the sizeLevel passed in by the base class; a null result sends render
     * to the initial layout.
     */
    override fun queryDbData(widgetId: Int): NucleicAcidDbData? {
        return WidgetRepository.getInstance().db.nucleicAcidDao().findById(widgetId)
    }

    override fun render(
        views: RemoteViews,
        widgetId: Int,
        data: NucleicAcidDbData?,
        parsedStyle: WidgetStyle?,
        header: Boolean
    ) {
        if (data != null) {
            // time is the sample time in epoch millis, and interval and timeToReport are hours, as
            // added below. Example: a sample at day 1 08:00 with interval 48 and timeToReport 6
            // expires at day 3 08:00, enters warning at day 2 20:00 and shows a deadline of day 3
            // 02:00.
            val interval = data.interval
            val time = data.time
            val timeToReport = data.timeToReport
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            //失效时间
            calendar.add(Calendar.HOUR, interval)
            val isInvalid = System.currentTimeMillis() > calendar.timeInMillis
            //警告时间
            calendar.add(Calendar.HOUR, -12)
            val isWarning = System.currentTimeMillis() > calendar.timeInMillis
            //下次汇报时间
            val nextTimeCalendar = Calendar.getInstance()
            nextTimeCalendar.timeInMillis = time
            nextTimeCalendar.add(Calendar.HOUR, interval)
            nextTimeCalendar.add(Calendar.HOUR, -timeToReport)
            // Expired is tested first because any expired sample also satisfies isWarning.
            if (isInvalid) {
                //核酸已经过期
                views.setTextViewText(R.id.tvInterval, "核酸采样过期")
                views.setTextColor(
                    R.id.tvInterval, context.getContextColor(R.color.color_F2685E)
                )
                // The expired state ignores nextTimeCalendar and shows a fixed prompt instead of a
                // deadline.
                views.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        "请前往附近检测站采样",
                        context.getContextColor(R.color.color_F2685E)
                    )
                )
                AppUtils.setRemoteViewColorFilter(views,R.id.ivHealthCode, context.getContextColor(R.color.color_F2685E))
                AppUtils.setRemoteViewColorFilter(views,R.id.ivSiteCode, context.getContextColor(R.color.color_F2685E))
                AppUtils.setRemoteViewBackgroundResource(views,R.id.bgButton, R.drawable.shape_rounded_8_nucleic_acid_invalid)
            } else if (isWarning) {
                //核酸即将过期
                views.setTextViewText(R.id.tvInterval, interval.toString() + "小时核酸阴性")
                views.setTextColor(
                    R.id.tvInterval, context.getContextColor(R.color.color_E7A90C)
                )
                views.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        nucleicAcidFormat.format(nextTimeCalendar.time),
                        context.getContextColor(R.color.color_E7A90C)
                    )
                )
                AppUtils.setRemoteViewColorFilter(views,R.id.ivHealthCode,context.getContextColor(R.color.color_E7A90C))
                AppUtils.setRemoteViewColorFilter(views,R.id.ivSiteCode, context.getContextColor(R.color.color_E7A90C))
                AppUtils.setRemoteViewBackgroundResource(views,R.id.bgButton, R.drawable.shape_rounded_8_nucleic_acid_warning)
            } else {
                //核酸采样有效
                views.setTextViewText(R.id.tvInterval, interval.toString() + "小时核酸阴性")
                views.setTextColor(
                    R.id.tvInterval, context.getContextColor(R.color.color_4E9F3D)
                )
                views.setImageViewBitmap(
                    R.id.ivNextTime,
                    buildNextTimeTextView(
                        nucleicAcidFormat.format(nextTimeCalendar.time),
                        context.getContextColor(R.color.color_4E9F3D)
                    )
                )
                AppUtils.setRemoteViewColorFilter(views,R.id.ivHealthCode, context.getContextColor(R.color.color_4E9F3D))
                AppUtils.setRemoteViewColorFilter(views,R.id.ivSiteCode,  context.getContextColor(R.color.color_4E9F3D))
                AppUtils.setRemoteViewBackgroundResource(
                    views,R.id.bgButton,
                    R.drawable.shape_rounded_8_nucleic_acid_valid
                )
            }

            // The refresh, detail and health-code clicks are wired only when a desktop record
            // exists, since they need its sizeLevel; the site-code click below is set either way.
            var widgetData = getDesktopDbData(widgetId)
            if (widgetData != null) {
                //针对刷新
                setHealthCodeClick(views, widgetId, widgetData.sizeLevel)
                // The status button opens NucleicAcidActivity with widget_nucleic_acid_refresh
                // set, using refreshClickRequestCodeBase times widgetId.
                views.setClickAction(
                        R.id.bgButton, NucleicAcidActivity::class.java,
                        refreshClickRequestCodeBase * widgetId,
                        extras = bundleOf("widget_nucleic_acid_refresh" to true),
                        appWidgetId = widgetId,
                        widgetDataId = widgetData.sizeLevel,
                        fromSettingPage = false
                )

                views.setClickAction(
                    R.id.layDetail, NucleicAcidActivity::class.java,
                    commonClickRequestCodeBase * widgetId,
                    appWidgetId = widgetId,
                    widgetDataId = widgetData.sizeLevel,
                    fromSettingPage = false
                )
            }

            setSiteCodeClick(views, widgetId)

            // This runs after the state colours, so it changes only the label colours and the
            // layDetail background.
            renderBackgroundFromStyle(views, parsedStyle, header)
        } else {
            views.setViewVisibility(R.id.layDetail, View.GONE)
            showInitialLayout(views, widgetId)
        }
    }
    /**
     * Draws text off-screen into a bitmap for an ImageView. Both measure specs are EXACTLY, so the
     * bitmap is always textViewWidth by textViewHeight pixels whatever the text length. layout
     * must run before createBitmap because width and height stay 0 until then.
     */
    private fun buildNextTimeTextView(text: String, textColor: Int): Bitmap {
        val textView = TextView(context)
        textView.layoutParams = WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
        textView.maxLines = 1
        textView.text = text
        textView.setTextColor(textColor)
        textView.gravity = Gravity.CENTER
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(textViewWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(textViewHeight, View.MeasureSpec.EXACTLY)
        )
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        val imageBitmap =
            Bitmap.createBitmap(textView.width, textView.height, Bitmap.Config.ARGB_4444)
        textView.draw(Canvas(imageBitmap))
        return imageBitmap
    }


    override fun getHealthCodeId(): Int = R.id.layHealthCode
    override fun getSiteCodeId(): Int = R.id.laySiteCode

    private fun renderBackgroundFromStyle(
        views: RemoteViews,
        parsedStyle: WidgetStyle?,
        header: Boolean
    ) {
        // Both labels take the style's themeColor and fall back to a fixed colour when there is no
        // style or no theme colour.
        views.setTextColor(
            R.id.tvHealthCode,
            parsedStyle?.themeColor ?: context.getContextColor(R.color.color_87807D)
        )
        views.setTextColor(
            R.id.tvScanCode,
            parsedStyle?.themeColor ?: context.getContextColor(R.color.color_87807D)
        )
        // Only TRANSPARENT mode can get the transparent detail background; every other mode,
        // including a null style, gets the white one.
        when (parsedStyle?.scaleMode) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // WeChat login counts only with a saved user and a non-empty token
                val isLogin = if (AppSettings.get(false, "key_user_wechat_is_login")) {
                    val user = AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(
                            User::class.java,
                            AppSettings.get("", "key_user_data")
                        ) as User?
                    }.getOrNull()
                    user != null && ApiClient.getCredentials().token.isNotEmpty()
                } else {
                    false
                }
                // VIP status needs a login, a UserManager user flagged as VIP, a non-empty token
                // and a user resolved from AppHelper or the saved JSON; if any check fails the
                // result is false.
                val isVip = if (isLogin) {
                    if (userManager.user?.isVip == true && ApiClient.getCredentials().token.isNotEmpty()) {
                        val user = AppHelper.currentUser ?: runCatching {
                            JsonParser.getInstance().fromJson(
                                User::class.java,
                                AppSettings.get("", "key_user_data")
                            ) as User?
                        }.getOrNull()
                        user != null
                    } else {
                        false
                    }
                } else {
                    false
                }
                // The background is white only for a non-VIP, non-header render whose mode is in
                // transparentTemplates; VIP users, header renders and modes outside that set get
                // the transparent one.
                if (!isVip && WidgetTemplates.transparentTemplates.contains(parsedStyle?.scaleMode) && !header) {
                    AppUtils.setRemoteViewBackgroundResource(views,R.id.layDetail, R.drawable.bg_widget_white_155_155)
                } else {
                    AppUtils.setRemoteViewBackgroundResource(views,R.id.layDetail, R.drawable.bg_widget_transparent_155_155)
                }
            }
            else -> {
                AppUtils.setRemoteViewBackgroundResource(views,R.id.layDetail, R.drawable.bg_widget_white_155_155)
            }
        }
    }

    /**
     * A click on the root background opens NucleicAcidActivity with the default explore entry as
     * widget_data; no widgetDataId is passed here.
     */
    private fun showInitialLayout(views: RemoteViews, widgetId: Int) {
        views.setImageViewResource(R.id.ivBg, R.drawable.ill_widget_nucleic_acid_initial)
        views.setClickAction(
            android.R.id.background,
            NucleicAcidActivity::class.java,
            initClickRequestBase * widgetId,
            appWidgetId = widgetId,
            extras = bundleOf("widget_data" to defaultNucleicAcidExplore),
            fromSettingPage = false
        )
    }

}

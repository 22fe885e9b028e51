/*
 * Builds the views for a small square widget that shows current and maximum resin and the time
 * left until it recovers. As in the note widget, viewForCommon and viewForException each inflate a
 * new GenshinResinBinding and set the background through renderBackgroundFromStyle using the
 * style's scaleMode. Both apply one text color: the style's themeColor, or dark_brown. The normal
 * view fills in the resin count and the formatted recovery time. The error view hides the value
 * rows and shows the message.
 */
package io.belvinor.android.box.widget.genshin

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.client.ApiClient
import app.push.core.JsonParser
import app.user.UserManager
import dimens.dipIntToPx
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.util7.AppHelper
import app.ui.binding.GenshinResinBinding
import app.push.core.AppConstants
import com.bradalor.birth.R
import io.belvinor.android.box.data.GenshinWidgetData
import io.belvinor.android.box.data.User

class GenshinResinWidget(context: Context) : GenshinWidget(
    context = context,
    widgetProviderClass = GenshinResinWidgetProvider::class,
    widgetLayoutResId = R.layout.app_widget_genshin_resin,
    widgetType = "genshin-resin"
) {

    /**
     * Same rule as in GenshinNoteWidget. The transparent drawable is used only for the TRANSPARENT
     * theme, and only when the user counts as VIP, the theme is not in
     * WidgetTemplates.transparentTemplates, or verifyLayout is set; otherwise the background is
     * white. A stored user that fails to parse counts as logged out.
     */
    private fun renderBackgroundFromStyle(
        binding: GenshinResinBinding,
        themeType: WidgetThemeType?,
        verifyLayout: Boolean = false
    ) {
        when (themeType) {
            WidgetThemeType.TRANSPARENT -> {
                val userManager = UserManager.getInstance()
                // logged in: wechat login flag, a cached or stored user and a non-empty token
                val isLogin = AppSettings.get(false, "key_user_wechat_is_login") &&
                    (AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()) != null &&
                    ApiClient.getCredentials().token.isNotEmpty()
                val isVip = isLogin &&
                    userManager.user?.isVip == true &&
                    ApiClient.getCredentials().token.isNotEmpty() &&
                    (AppHelper.currentUser ?: runCatching {
                        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                    }.getOrNull()) != null
                if (isVip || WidgetTemplates.transparentTemplates.contains(themeType).not() || verifyLayout) {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_rounded_widget_transparent)
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_rounded_widget_white)
                }
            }

            else -> {
                binding.rootLayout.setBackgroundResource(R.drawable.shape_rounded_widget_white)
            }
        }
    }

    /**
     * Applies one color to all five text views, the exception text included, so both states share
     * the chosen color.
     */
    private fun renderFontColor(binding: GenshinResinBinding, @ColorInt fontColor: Int) {
        binding.run {
            listOf(
                tvResinTitle,
                tvResin,
                tvResinTimeTitle,
                tvResinTime,
                tvException
            ).forEach {
                it.setTextColor(fontColor)
            }
        }
    }

    /**
     * 155 × 155 dp, converted to pixels for the display density.
     */
    override fun getWidgetSize(): Size {
        return Size(
            context.dipIntToPx(155),
            context.dipIntToPx(155)
        )
    }

    override suspend fun viewForCommon(
        data: GenshinWidgetData?,
        widgetStyle: WidgetStyle?,
        verifyLayout: Boolean
    ): View {
        val binding = GenshinResinBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context)
        )

        //背景
        renderBackgroundFromStyle(
            binding = binding,
            themeType = widgetStyle?.scaleMode,
            verifyLayout = verifyLayout
        )

        //字体颜色
        val themeColor = widgetStyle?.themeColor ?: context.getColor(R.color.dark_brown)

        renderFontColor(binding, themeColor)

        // With null data only the background and colors are set; the inflated views keep their
        // layout defaults, including tvException's visibility.
        if (data != null) {
            binding.run {
                tvException.visibility = View.GONE
                // For current 120 and max 160 this shows "120/160".
                tvResin.text =
                    data.data.current_resin.toString() + "/" + data.data.max_resin.toString()
                // The recovery time is widened to Long before being multiplied by 1000 for
                // formatDuration, which keeps large values from overflowing Int; 3600 becomes
                // 3,600,000.
                tvResinTime.text =
                    AppConstants.formatDuration(data.data.resin_recovery_time.toLong() * 1000)
            }
        }

        return binding.rootLayout
    }

    override fun viewForException(
        text: String,
        widgetStyle: WidgetStyle?,
        verifyLayout: Boolean
    ): View {
        // Inflates into a new FrameLayout that has match-parent params, then leaves only the title
        // and the error text visible.
        val binding = GenshinResinBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        )

        //背景
        renderBackgroundFromStyle(
            binding = binding,
            themeType = widgetStyle?.scaleMode,
            verifyLayout = verifyLayout
        )

        val themeColor = widgetStyle?.themeColor ?: context.getColor(R.color.dark_brown)

        binding.run {
            tvException.let {
                it.setTextColor(themeColor)
            }

            // The resin title stays visible in the error state; only the value and time rows are
            // hidden.
            tvResinTitle.let {
                it.setTextColor(themeColor)
            }
            tvResin.visibility = View.GONE
            tvResinTimeTitle.visibility = View.GONE
            tvResinTime.visibility = View.GONE

            tvException.let {
                it.visibility = View.VISIBLE
                it.text = text
            }
        }

        return binding.rootLayout
    }


    /**
     * Reports the "small" family and the same type string given to the GenshinWidget constructor.
     */
    override fun widgetFamily(): String {
        return "small"
    }

    override fun widgetType(): String {
        return "genshin-resin"
    }
}

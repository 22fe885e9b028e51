/*
 * Renders a small, square "genshin-resin" widget for Common2x2WidgetProvider from
 * GenshinWidgetData. viewForCommon inflates GenshinResinBinding, sets the background and text
 * colour, then writes the resin count and recovery time. viewForException keeps the resin title
 * and shows the error text in place of the values. Both views pass the update-time view to
 * debugTime, and the background choice depends on login and VIP state in the same way as the note
 * widget.
 */
package io.belvinor.android.box.widget.genshin

import app.util7.AppHelper
import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.client.ApiClient
import app.ui.binding.GenshinResinBinding
import com.bradalor.birth.R
import app.push.core.AppConstants
import app.push.core.JsonParser
import app.bundle.BaseHelper
import io.belvinor.android.box.data.GenshinWidgetData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.widget.data.WidgetThemeType as ThemeType
import app.widget.data.WidgetStyle
import app.user.UserManager

class CommonGenshinResinWidget(context: Context) : GenshinWidget(
    context,
    Common2x2WidgetProvider::class,
    R.layout.app_widget_genshin_resin,
    "genshin-resin"
) {

    override fun widgetType() = "genshin-resin"

    /**
     * A null data still returns a styled view; the values and exception text stay as the layout
     * defines them.
     */
    override suspend fun viewForCommon(data: GenshinWidgetData?, style: WidgetStyle?, isEncrypted: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val binding = GenshinResinBinding.inflate(inflater, FrameLayout(context))
        binding.renderBackgroundFromStyle(style?.scaleMode, isEncrypted)
        // Colour is applied before any data is set, so all five text views, the exception text
        // included, follow the theme colour or dark_brown.
        binding.renderFontColor(style?.themeColor ?: context.getColor(R.color.dark_brown))

        if (data != null) {
            binding.tvException.visibility = View.GONE
            // Shown as "current/max", e.g. "120/160".
            binding.tvResin.text = "${data.data.current_resin}/${data.data.max_resin}"
            // The recovery value is multiplied by 1000 before formatting, so 3600 becomes
            // 3,600,000 passed to AppConstants.formatDuration.
            val remainTime = data.data.resin_recovery_time.toLong() * 1000
            binding.tvResinTime.text = AppConstants.formatDuration(remainTime)
        }
        debugTime(binding.tvUpdateTime)

        return binding.root
    }

    /**
     * Error variant: the resin title stays visible and both it and the exception text take the
     * theme colour or dark_brown.
     */
    override fun viewForException(text: String, style: WidgetStyle?, isEncrypted: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val binding = GenshinResinBinding.inflate(
            inflater,
            FrameLayout(context).apply {
                layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        )
        binding.renderBackgroundFromStyle(style?.scaleMode, isEncrypted)
        val exceptionText = binding.tvException
        exceptionText.setTextColor(style?.themeColor ?: context.getColor(R.color.dark_brown))
        binding.tvResinTitle.setTextColor(style?.themeColor ?: context.getColor(R.color.dark_brown))
        // The values and the time title are hidden so only the title and the error message remain.
        binding.tvResin.visibility = View.GONE
        binding.tvResinTimeTitle.visibility = View.GONE
        binding.tvResinTime.visibility = View.GONE
        exceptionText.visibility = View.VISIBLE
        exceptionText.text = text

        debugTime(binding.tvUpdateTime)

        return binding.root
    }

    /**
     * 155 by 155 dp converted to pixels, giving a square widget.
     */
    override fun getWidgetSize(): Size {
        return Size(
            BaseHelper.dipIntToPx(context, 155),
            BaseHelper.dipIntToPx(context, 155)
        )
    }

    override fun widgetFamily(): String {
        return "small"
    }

    /**
     * Only TRANSPARENT checks login and VIP state; any other value, null included, falls to the
     * white rounded background.
     */
    private fun GenshinResinBinding.renderBackgroundFromStyle(themeType: ThemeType?, isEncrypted: Boolean = false) {
        when (themeType) {
            ThemeType.TRANSPARENT -> {
                val user = UserManager.getInstance().user

                val isLogin =
                    AppSettings.get(false, "key_user_wechat_is_login")
                // Login needs the stored flag, a current or parsed stored user, and a non-empty
                // API token; parse failures become null rather than throwing.
                val hasWechatLogin = if (isLogin) {
                    val loginUser = AppHelper.getCurrentUser()
                        ?: runCatching {
                            val data = AppSettings.get("", "key_user_data")
                            JsonParser.getInstance().fromJson(User::class.java, data)
                        }.getOrNull()
                    loginUser != null && ApiClient.getCredentials().token.isNotEmpty()
                } else false
                if (hasWechatLogin) {
                    val isVip = user?.isVip == true
                            && ApiClient.getCredentials().token.isNotEmpty()
                            && (AppHelper.getCurrentUser()
                        ?: runCatching {
                            val data = AppSettings.get("", "key_user_data")
                            JsonParser.getInstance().fromJson(User::class.java, data)
                        }.getOrNull()) != null

                    // Non-VIP, listed template and unencrypted content give white; VIP or
                    // encrypted content give transparent.
                    if (!isVip && WidgetTemplates.transparentTemplates.contains(themeType) && !isEncrypted) {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_white)
                    } else {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_transparent)
                    }
                } else {
                    if (WidgetTemplates.transparentTemplates.contains(themeType) && !isEncrypted) {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_white)
                    } else {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_transparent)
                    }
                }
            }
            else -> root.setBackgroundResource(R.drawable.shape_rounded_widget_white)
        }
    }

    /**
     * Sets one colour on the title, values and exception text together, so they always match.
     */
    private fun GenshinResinBinding.renderFontColor(@ColorInt color: Int) {
        listOf(
            tvResinTitle,
            tvResin,
            tvResinTimeTitle,
            tvResinTime,
            tvException
        ).forEach {
            it.setTextColor(color)
        }
    }
}

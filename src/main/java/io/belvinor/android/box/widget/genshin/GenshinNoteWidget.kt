/*
 * Builds the views for a medium home-screen widget that shows Genshin note data: resin, resin
 * discounts, task counts, home coin and expeditions. The entry points viewForCommon and
 * viewForException each inflate a fresh GenshinNoteBinding and choose the background through
 * renderBackgroundFromStyle. The normal view then fills five "title：remain/limit" rows and adds
 * one avatar view per expedition. The error view instead hides those rows and shows a message. Row
 * text comes from createSpannedString, and each expedition entry comes from createRoleView, whose
 * status color is picked by getStatusColor.
 */
package io.belvinor.android.box.widget.genshin

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.birth.util.getContextColor
import app.client.ApiClient
import app.push.core.JsonParser
import app.user.UserManager
import dimens.dipIntToPx
import expedition.AppUtils
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.util7.AppHelper
import app.ui.binding.ExpeditionItemBinding
import app.ui.binding.GenshinNoteBinding
import com.bradalor.birth.R
import io.belvinor.android.box.data.Expedition
import io.belvinor.android.box.data.GenshinWidgetData
import io.belvinor.android.box.data.User

class GenshinNoteWidget(context: Context) : GenshinWidget(
    context = context,
    widgetProviderClass = GenshinNoteWidgetProvider::class,
    widgetLayoutResId = R.layout.app_widget_genshin_note,
    widgetType = "genshin-note"
) {

    /**
     * These are the status values compared against an expedition's status string; getStatusString
     * treats any other value as unknown.
     */
    companion object {
        const val GENSHIN_ROLE_STATUS_FINISHED = "Finished"
        const val GENSHIN_ROLE_STATUS_ONGOING = "Ongoing"
    }

    /**
     * Builds one expedition entry. It binds the expedition's status through AppUtils, using the
     * color from getStatusColor, and sets the avatar from avatar_side_icon as a circular bitmap.
     * It returns the binding's root, which viewForCommon adds to roleAvatars once per expedition.
     */
    suspend fun createRoleView(expeditions: Expedition): LinearLayout {
        val binding = ExpeditionItemBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context)
        )

        AppUtils.bindExpeditionStatus(
            binding,
            expeditions,
            getStatusColor(expeditions.status)
        )

        binding.avatarView.setImageBitmap(loadCircleBitmap(expeditions.avatar_side_icon))

        return binding.rootLayout
    }

    /**
     * Returns an immutable two-part label with both parts at 12 dp. For title "Resin", remain 120
     * and limit 160 the text is "Resin：120/160". The "Resin：" part takes color, or the black
     * resource when color is null, and "120/160" always takes the color_48B853 resource.
     */
    private fun createSpannedString(
        title: String,
        remain: Int,
        limit: Int,
        color: Int?
    ): SpannedString {
        return SpannableStringBuilder().apply {
            // title
            AbsoluteSizeSpan(12, true).let {
                // start is captured before append, so each span covers exactly the text just
                // added.
                val start = length
                append("$title：")
                setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(color ?: context.getContextColor(R.color.black)),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // txt
            AbsoluteSizeSpan(12, true).let {
                val start = length
                append("$remain/$limit")
                setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(context.getContextColor(R.color.color_48B853)),
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }.run {
            // Copies the builder into a SpannedString so the returned text can no longer be
            // edited.
            SpannedString(this)
        }
    }

    /**
     * Finished maps to color_E96464; ongoing, null and any other status all map to color_48B853.
     */
    private fun getStatusColor(status: String?): Int {
        return when (status) {
            GENSHIN_ROLE_STATUS_FINISHED -> context.getContextColor(R.color.color_E96464)
            GENSHIN_ROLE_STATUS_ONGOING -> context.getContextColor(R.color.color_48B853)
            else -> context.getContextColor(R.color.color_48B853)
        }
    }

    /**
     * Maps the status to a localized label; null or unrecognized values get the
     * genshin_status_unknow string.
     */
    private fun getStatusString(status: String?): String {
        return when (status) {
            GENSHIN_ROLE_STATUS_FINISHED -> {
                context.getString(R.string.genshin_status_finished)
            }

            GENSHIN_ROLE_STATUS_ONGOING -> {
                context.getString(R.string.genshin_status_ongoing)
            }

            else -> {
                context.getString(R.string.genshin_status_unknow)
            }
        }
    }

    /**
     * Chooses the root background. Only the TRANSPARENT theme can get the transparent drawable. It
     * gets it when the user counts as VIP, when the theme is absent from
     * WidgetTemplates.transparentTemplates, or when verifyLayout is true. Every other case, a null
     * theme included, gets the white drawable.
     */
    private fun renderBackgroundFromStyle(
        binding: GenshinNoteBinding,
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
                // VIP also needs UserManager's user flagged isVip; the token and user checks
                // repeat those in isLogin.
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
     * A fixed 329 × 155 dp size, converted to pixels for the current display density.
     */
    override fun getWidgetSize(): Size {
        return Size(
            context.dipIntToPx(329),
            context.dipIntToPx(155)
        )
    }

    /**
     * Renders the normal state. data must be non-null here, because the data!! below throws
     * otherwise.
     */
    override suspend fun viewForCommon(
        data: GenshinWidgetData?,
        widgetStyle: WidgetStyle?,
        verifyLayout: Boolean
    ): View {
        val binding = GenshinNoteBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context)
        )

        //背景
        renderBackgroundFromStyle(
            binding = binding,
            themeType = widgetStyle?.scaleMode,
            verifyLayout
        )

        // Shadows the parameter with the inner payload, so the rows below read its fields
        // directly.
        val data = data!!.data

        //原粹树脂
        binding.tvResin.text = createSpannedString(
            context.getString(R.string.genshin_resin),
            data.current_resin,
            data.max_resin,
            widgetStyle?.themeColor
        )

        binding.tvDiscount.text = createSpannedString(
            context.getString(R.string.genshin_discount_num),
            data.remain_resin_discount_num,
            data.resin_discount_num_limit,
            widgetStyle?.themeColor
        )

        // Reuses the same row format for task progress, with finished_task_num over
        // total_task_num.
        binding.tvExpedition.text = createSpannedString(
            context.getString(R.string.genshin_total_task_num),
            data.finished_task_num,
            data.total_task_num,
            widgetStyle?.themeColor
        )

        //塵歌壺
        binding.tvHomeCoin.text = createSpannedString(
            context.getString(R.string.genshin_home_coin),
            data.current_home_coin,
            data.max_home_coin,
            widgetStyle?.themeColor
        )

        //探索派遣
        binding.tvRoleExpeditions.text = createSpannedString(
            context.getString(R.string.genshin_expedition_num),
            data.current_expedition_num,
            data.max_expedition_num,
            widgetStyle?.themeColor
        )

        //派遣详情
        binding.roleAvatars.run {
            // Clears old avatars first so that rendering into this binding again does not
            // duplicate them. With an empty expedition list the container stays empty.
            removeAllViews()

            data.expeditions.forEach {
                // createRoleView is a suspend function, so this loop has to run inside the suspend
                // viewForCommon.
                addView(createRoleView(it))
            }
        }

        return binding.rootLayout
    }

    /**
     * Renders the error state on the same layout: the usual background, all five data rows hidden,
     * and tvException showing text.
     */
    override fun viewForException(
        text: String,
        widgetStyle: WidgetStyle?,
        verifyLayout: Boolean
    ): View {
        val binding = GenshinNoteBinding.inflate(
            LayoutInflater.from(context),
            FrameLayout(context).apply {
                // Gives the new parent match-parent layout params before inflation.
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
            verifyLayout
        )

        // Falls back to the dark_brown color resource when the style has no theme color.
        val themeColor = widgetStyle?.themeColor ?: context.getColor(R.color.dark_brown)

        binding.tvException.setTextColor(themeColor)

        //原粹树脂
        binding.llResin.visibility = View.GONE

        binding.llDiscount.visibility = View.GONE

        binding.llExpedition.visibility = View.GONE

        //塵歌壺
        binding.llHomeCoin.visibility = View.GONE

        //探索派遣
        binding.llRoleExpeditions.visibility = View.GONE

        //异常提示
        binding.tvException.run {
            visibility = View.VISIBLE
            this.text = text

        }

        return binding.rootLayout
    }

    /**
     * Reports the "medium" family and a type string that matches the widgetType passed to the
     * GenshinWidget constructor.
     */
    override fun widgetFamily(): String {
        return "medium"
    }

    override fun widgetType(): String {
        return "genshin-note"
    }

}

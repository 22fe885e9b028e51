/*
 * Renders a medium "genshin-note" widget, tied to Common4x2WidgetProvider, from GenshinWidgetData.
 * viewForCommon inflates GenshinNoteBinding and sets its background. It fills five
 * "label：count/limit" rows through createSpannedString, then adds one row per expedition built by
 * createRoleView, which colours it with getStatusColor. viewForException reuses the same layout,
 * hides the data rows and shows only the error text. Both paths pass the update-time view to
 * debugTime and return the root view, and getWidgetSize gives the widget's size in pixels.
 */
package io.belvinor.android.box.widget.genshin

import app.util7.AppHelper
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.client.ApiClient
import app.ui.binding.ExpeditionItemBinding
import app.ui.binding.GenshinNoteBinding
import com.bradalor.birth.R
import app.push.core.JsonParser
import app.bundle.BaseHelper
import expedition.AppUtils
import io.belvinor.android.box.data.Expedition
import io.belvinor.android.box.data.GenshinWidgetData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import app.birth.util.getContextColor
import app.widget4.AppSettings
import app.widget4.WidgetTemplates
import app.widget.data.WidgetThemeType as ThemeType
import app.widget.data.WidgetStyle
import app.user.UserManager

class CommonGenshinNoteWidget(context: Context) : GenshinWidget(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_genshin_note,
    "genshin-note"
) {

    /**
     * Builds one expedition row: the colour for the row's status and the expedition go to
     * AppUtils.bindExpeditionStatus, and the side icon is loaded as a circular bitmap into the
     * avatar; viewForCommon adds the returned root to roleAvatars.
     */
    suspend fun createRoleView(expedition: Expedition): LinearLayout {
        val inflater = LayoutInflater.from(context)
        // A new FrameLayout is passed as the parent for inflation; the returned root is what gets
        // added to the widget.
        val binding = ExpeditionItemBinding.inflate(inflater, FrameLayout(context))
        val color = getStatusColor(expedition.status)
        AppUtils.bindExpeditionStatus(binding, expedition, color)
        binding.avatarView.setImageBitmap(loadCircleBitmap(expedition.avatar_side_icon))
        return binding.root
    }

    /**
     * Label and numbers get separate spans, both 12dp; the label uses textColor or black when
     * null, the numbers use color_48B853 whatever the theme. For text "Resin", count 120 and limit
     * 160 the result is "Resin：120/160", with label spans over [0,6) and number spans over [6,13).
     */
    private fun createSpannedString(text: String, count: Int, limit: Int, @ColorInt textColor: Int?): SpannedString {
        val bd = SpannableStringBuilder()
        val prefixTextSize = 12
        val prefixTextColor = textColor ?: context.getContextColor(R.color.black)
        val countTextSize = 12
        val countTextColor = context.getContextColor(R.color.color_48B853)

        // The start index is taken before appending, so the spans cover exactly the appended label
        // plus its full-width colon.
        val startStage = bd.length
        bd.append("$text：")
        arrayOf<Any>(
            AbsoluteSizeSpan(prefixTextSize, true),
            ForegroundColorSpan(prefixTextColor)
        ).forEach {
            bd.setSpan(it, startStage, bd.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The label's end is the numbers' start, so the two span groups meet without overlapping.
        val endStage = bd.length
        bd.append("$count/$limit")
        arrayOf<Any>(
            AbsoluteSizeSpan(countTextSize, true),
            ForegroundColorSpan(countTextColor)
        ).forEach {
            bd.setSpan(it, endStage, bd.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Copied into an immutable SpannedString so the TextView gets the finished text rather
        // than the editable builder.
        return SpannedString(bd)
    }

    override suspend fun viewForCommon(data: GenshinWidgetData?, style: WidgetStyle?, isEncrypted: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val binding = GenshinNoteBinding.inflate(inflater, FrameLayout(context))
        binding.renderBackgroundFromStyle(style?.scaleMode, isEncrypted)

        // data must be non-null here; a null throws NullPointerException before any row is filled.
        val note = data!!.data

        // Only the label colour follows style.themeColor; each row's numbers keep the fixed colour
        // from createSpannedString.
        binding.tvResin.text = createSpannedString(
            context.getString(R.string.genshin_resin),
            note.current_resin,
            note.max_resin,
            style?.themeColor
        )
        binding.tvDiscount.text = createSpannedString(
            context.getString(R.string.genshin_discount_num),
            note.remain_resin_discount_num,
            note.resin_discount_num_limit,
            style?.themeColor
        )
        binding.tvExpedition.text = createSpannedString(
            context.getString(R.string.genshin_total_task_num),
            note.finished_task_num,
            note.total_task_num,
            style?.themeColor
        )
        binding.tvHomeCoin.text = createSpannedString(
            context.getString(R.string.genshin_home_coin),
            note.current_home_coin,
            note.max_home_coin,
            style?.themeColor
        )

        binding.tvRoleExpeditions.text = createSpannedString(
            context.getString(R.string.genshin_expedition_num),
            note.current_expedition_num,
            note.max_expedition_num,
            style?.themeColor
        )

        // Cleared first so the container holds exactly one child per expedition; an empty
        // expedition list leaves it empty.
        binding.roleAvatars.removeAllViews()
        note.expeditions.forEach {
            val expeditionView = createRoleView(it)
            binding.roleAvatars.addView(expeditionView)
        }

        debugTime(binding.tvUpdateTime)

        return binding.root
    }

    override fun widgetType() = "genshin-note"

    /**
     * Error variant on the same layout, so background and update time render as in the normal
     * view.
     */
    override fun viewForException(text: String, style: WidgetStyle?, isEncrypted: Boolean): View {
        val inflater = LayoutInflater.from(context)
        val binding = GenshinNoteBinding.inflate(
            inflater,
            FrameLayout(context).apply {
                // MATCH_PARENT params on the inflation parent let the error layout fill the widget
                // area.
                layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        )
        binding.renderBackgroundFromStyle(style?.scaleMode, isEncrypted)
        val exceptionText = binding.tvException
        exceptionText.setTextColor(style?.themeColor ?: context.getColor(R.color.dark_brown))
        // All five data rows are hidden so the exception text is the only content besides the
        // update time.
        binding.llResin.visibility = View.GONE
        binding.llDiscount.visibility = View.GONE
        binding.llHomeCoin.visibility = View.GONE
        binding.llExpedition.visibility = View.GONE
        binding.llRoleExpeditions.visibility = View.GONE
        exceptionText.visibility = View.VISIBLE
        exceptionText.text = text

        debugTime(binding.tvUpdateTime)

        return binding.root
    }

    companion object {
        /**
         * These strings are matched exactly, case-sensitively, against Expedition.status.
         */
        const val GENSHIN_ROLE_STATUS_ONGOING = "Ongoing"
        const val GENSHIN_ROLE_STATUS_FINISHED = "Finished"
    }

    /**
     * Any status other than "Finished", unknown ones included, gets the ongoing colour; only
     * "Finished" yields color_E96464.
     */
    private fun getStatusColor(status: String): Int {
        return when (status) {
            GENSHIN_ROLE_STATUS_ONGOING -> {
                context.getContextColor(R.color.color_48B853)
            }
            GENSHIN_ROLE_STATUS_FINISHED -> {
                context.getContextColor(R.color.color_E96464)
            }
            else -> {
                context.getContextColor(R.color.color_48B853)
            }
        }
    }

    /**
     * Maps a status string to its localized label; anything unmatched gets the "unknown" string.
     */
    private fun getStatusString(themeType: String): String {
        return when (themeType) {
            GENSHIN_ROLE_STATUS_ONGOING -> {
                context.getString(R.string.genshin_status_ongoing)
            }
            GENSHIN_ROLE_STATUS_FINISHED -> {
                context.getString(R.string.genshin_status_finished)
            }
            else -> {
                context.getString(R.string.genshin_status_unknow)
            }
        }
    }

    /**
     * 329 by 155 dp, converted to pixels for the device's density.
     */
    override fun getWidgetSize(): Size {
        return Size(
            BaseHelper.dipIntToPx(context, 329),
            BaseHelper.dipIntToPx(context, 155)
        )
    }

    override fun widgetFamily(): String {
        return "medium"
    }

    private fun GenshinNoteBinding.renderBackgroundFromStyle(themeType: ThemeType?, isEncrypted: Boolean = false) {
        // Only TRANSPARENT goes through the login and VIP checks; any other value, including null,
        // gets the white rounded background.
        when (themeType) {
            ThemeType.TRANSPARENT -> {
                val user = UserManager.getInstance().user

                // Stored login flag, false when never set.
                val isLogin =
                    AppSettings.get(false, "key_user_wechat_is_login")
                // Counts as logged in only if the flag is set, a user comes from AppHelper or the
                // stored JSON, and the API token is non-empty; a failed parse becomes null inside
                // runCatching instead of throwing.
                val hasWechatLogin = if (isLogin) {
                    val loginUser = AppHelper.getCurrentUser()
                        ?: runCatching {
                            val data = AppSettings.get("", "key_user_data")
                            JsonParser.getInstance().fromJson(User::class.java, data)
                        }.getOrNull()
                    loginUser != null && ApiClient.getCredentials().token.isNotEmpty()
                } else false
                if (hasWechatLogin) {
                    // VIP needs the user's isVip flag plus the same token and user checks again.
                    val isVip = user?.isVip == true
                            && ApiClient.getCredentials().token.isNotEmpty()
                            && (AppHelper.getCurrentUser()
                        ?: runCatching {
                            val data = AppSettings.get("", "key_user_data")
                            JsonParser.getInstance().fromJson(User::class.java, data)
                        }.getOrNull()) != null

                    // A logged-in non-VIP user with a listed transparent template and unencrypted
                    // content gets white; VIP or encrypted content gets the transparent drawable.
                    if (!isVip && WidgetTemplates.transparentTemplates.contains(themeType) && !isEncrypted) {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_white)
                    } else {
                        root.setBackgroundResource(R.drawable.shape_rounded_widget_transparent)
                    }
                } else {
                    // Without login the same template and encryption test applies, just without
                    // the VIP exemption.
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
}

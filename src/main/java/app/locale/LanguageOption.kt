/*
 * Describes the languages offered to the user: each entry pairs a flag drawable, a label, an
 * optional tip and two button strings with a locale language code. OPTIONS holds nine concrete
 * languages in a fixed order. MORE is a separate entry whose empty code sets it apart from those
 * nine. TextFieldStateUpdater kind 0 checks for that empty code and, when it finds it, replaces
 * its state with the full OPTIONS list.
 */
package app.locale

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bradalor.birth.R
import java.util.Locale

/**
 * All fields are resource ids except localeCode, and being a data class, equality and hashing
 * cover all six fields, so two instances built from the same values compare equal. The tip is null
 * for English, Chinese and MORE, so any reader must handle a missing tip.
 */
data class LanguageOption(
    @DrawableRes
    val flag: Int,
    @StringRes
    val name: Int,
    @StringRes
    val tip: Int?,
    @StringRes
    val button: Int,
    @StringRes
    val confirmButton: Int,
    val localeCode: String
) {
    companion object {
        /**
         * Uses the generic language_setting_button text for both button and confirmButton and has
         * no tip; only its empty localeCode tells it apart from the real languages.
         */
        val MORE = LanguageOption(
            flag = R.drawable.ill_flag_more,
            name = R.string.language_setting_option_more,
            tip = null,
            button = R.string.language_setting_button,
            confirmButton = R.string.language_setting_button,
            localeCode = ""
        )
        /**
         * Every code but Spanish comes from a Locale constant or Locale("xx").language, which
         * yields the lowercase language code, e.g. Locale("de").language is "de". This matches
         * what PermissionTipsAction kind 0 stores after normalising through Locale(code).language.
         * Spanish is the only entry given as a bare string.
         */
        val OPTIONS = listOf(
            LanguageOption(
                flag = R.drawable.ill_flag_america,
                name = R.string.language_setting_option_en,
                tip = null,
                button = R.string.language_setting_button_en,
                confirmButton = R.string.language_setting_confirm_button_en,
                localeCode = Locale.ENGLISH.language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_spain,
                name = R.string.language_setting_option_es,
                tip = R.string.language_setting_tip_es,
                button = R.string.language_setting_button_es,
                confirmButton = R.string.language_setting_confirm_button_es,
                localeCode = "es"
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_portugal,
                name = R.string.language_setting_option_pt,
                tip = R.string.language_setting_tip_pt,
                button = R.string.language_setting_button_pt,
                confirmButton = R.string.language_setting_confirm_button_pt,
                localeCode = Locale("pt").language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_german,
                name = R.string.language_setting_option_de,
                tip = R.string.language_setting_tip_de,
                button = R.string.language_setting_button_de,
                confirmButton = R.string.language_setting_confirm_button_de,
                localeCode = Locale("de").language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_french,
                name = R.string.language_setting_option_fr,
                tip = R.string.language_setting_tip_fr,
                button = R.string.language_setting_button_fr,
                confirmButton = R.string.language_setting_confirm_button_fr,
                localeCode = Locale("fr").language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_thailand,
                name = R.string.language_setting_option_th,
                tip = R.string.language_setting_tip_th,
                button = R.string.language_setting_button_th,
                confirmButton = R.string.language_setting_confirm_button_th,
                localeCode = Locale("th").language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_korea,
                name = R.string.language_setting_option_ko,
                tip = R.string.language_setting_tip_ko,
                button = R.string.language_setting_button_ko,
                confirmButton = R.string.language_setting_confirm_button_ko,
                localeCode = Locale.KOREAN.language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_japan,
                name = R.string.language_setting_option_ja,
                tip = R.string.language_setting_tip_ja,
                button = R.string.language_setting_button_ja,
                confirmButton = R.string.language_setting_confirm_button_ja,
                localeCode = Locale.JAPANESE.language
            ),
            LanguageOption(
                flag = R.drawable.ill_flag_china,
                name = R.string.language_setting_option_zh,
                tip = null,
                button = R.string.language_setting_button_zh,
                confirmButton = R.string.language_setting_confirm_button_zh,
                localeCode = Locale.CHINESE.language
            )
        )
    }
}

/*
 * Holds the app's chosen locale in a state flow and applies it to contexts as they are created. On
 * first use, wrapContext loads the saved locale code from shared preferences. It then returns
 * either the base context unchanged or a copy configured for that language. The other helpers read
 * the current language code or the system's first locale.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object LanguageManager {
    /**
     * Locale.ROOT marks that no locale has been loaded yet; wrapContext replaces it on first call.
     */
    val mutableLocale = MutableStateFlow(Locale.ROOT)
    val localeHolder = mutableLocale.asStateFlow()

    val supportedLanguages = setOf("en", "zh", "ja", "ko", "es", "th", "pt", "fr", "de")

    // 系统语言是否在支持列表中
    val isSupportedLanguage = supportedLanguages.contains(getSystemLocale().language)

    fun wrapContext(wrapper: ContextWrapper, base: Context): Context {
        // 尚未选择locale时默认使用中文
        if (localeHolder.value == Locale.ROOT) {
            val locale = Locale(base.getSharedPreferences("widget_lab_i18n", 0).getString("key_app_locale_code", null) ?: Locale.CHINESE.language)
            var expect: Locale
            // The compare-and-set loop always ends with this locale stored, overwriting any value
            // another thread set in between.
            do {
                expect = mutableLocale.value
            } while(!mutableLocale.compareAndSet(expect, locale))
        }

        val preferredLocale = localeHolder.value
        val resources = base.resources
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration)[0]

        // Only the language is compared, so zh-CN and zh-TW count as equal and no new context is
        // made.
        if (preferredLocale.isSameLanguage(currentLocale)) return base


        val current = base.resources
        val configuration = Configuration(current.configuration)
        configuration.setLocale(preferredLocale)
        val wrapped = base.createConfigurationContext(configuration)
        // The base resources are also updated in place, so code still holding them sees the new
        // locale too.
        current.updateConfiguration(configuration, current.displayMetrics)

        return wrapped
    }

    fun currentLanguageCode(): String {
        return localeHolder.value.language
    }

    fun Locale.isSameLanguage(other: Locale?): Boolean {
        return this.language == other?.language
    }

    fun getSystemLocale(): Locale {
        val system = Resources.getSystem()
        val locale = ConfigurationCompat.getLocales(system.configuration)[0]
        return locale ?: Locale.ROOT
    }

    fun isChinese(): Boolean {
        return currentLanguageCode() == Locale.CHINESE.language
    }
}

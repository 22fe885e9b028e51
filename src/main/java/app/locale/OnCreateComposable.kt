/*
 * Draws the language settings screen inside the app's themed container, using explicit Compose
 * composer calls. The wrapper mode calls BoxCompose with the activity and, inside it, composes a
 * mode 0 instance. That instance remembers the option list, a state updater and a selection
 * handler, then hands them to LanguageSettingScreen. The option list starts with the follow-system
 * entry, then the current choice or the system language, then the MORE entry.
 */
package app.locale

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import io.belvinor.android.box.i18n.LanguageSettingActivity

import app.ui.base.BoxCompose

// mode 0: the language screen content; any other mode: the themed wrapper around it
class OnCreateComposable {
    /**
     * Passing the activity first selects mode 1, the themed wrapper; the other constructor's
     * swapped argument order selects mode 0.
     */
    constructor(activity: LanguageSettingActivity, enabled: Boolean) {
        this.mode = 1
        this.activity = activity
        this.enabled = enabled
    }

    constructor(enabled: Boolean, activity: LanguageSettingActivity) {
        this.mode = 0
        this.enabled = enabled
        this.activity = activity
    }

    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> content(composer, changed)
            else -> themedContent(composer, changed)
        }
    }

    @Composable
    private fun content(composer: Composer, changed: Int) {
        // A value of 2 in the low two bits of changed means the parameters are reported unchanged;
        // if the composer is also skipping, the whole group is skipped.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-643384865, changed, -1, "io.belvinor.android.box.i18n.LanguageSettingActivity.onCreate.<anonymous>.<anonymous> (LanguageSettingActivity.kt:32)")
        }
        // The remembered value keeps the option list across recompositions, so it is built only on
        // first composition.
        composer.startReplaceableGroup(1933441686)
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue == Composer.Empty) {
            val currentLanguage = LanguageManager.currentLanguageCode()
            val selectedLanguage: LanguageOption =
                LanguageOption.OPTIONS.first { it.localeCode == currentLanguage }

            val systemLanguage: LanguageOption? = LanguageOption.OPTIONS.find {
                it.localeCode == LanguageManager.getSystemLocale().language
            }

            val followSystemOption: LanguageOption = LanguageOption.OPTIONS[0]
            val options = arrayListOf(followSystemOption)
            // Example: with follow-system selected and Japanese as a supported system language,
            // the list is [follow system, Japanese, MORE]; with an unsupported system language it
            // is [follow system, MORE]; with English chosen it is [follow system, English, MORE].
            if (selectedLanguage == followSystemOption) {
                if (LanguageManager.isSupportedLanguage && systemLanguage != followSystemOption) {
                    options.add(systemLanguage!!)
                    options.add(LanguageOption.MORE)
                } else {
                    options.add(LanguageOption.MORE)
                }
            } else {
                options.add(selectedLanguage)
                options.add(LanguageOption.MORE)
            }
            rememberedValue = mutableStateOf(options)

            composer.updateRememberedValue(rememberedValue)
        }
        val options = rememberedValue as MutableState<List<LanguageOption>>
        composer.endReplaceableGroup()
        val optionList = options.value
        val currentLanguage = LanguageManager.currentLanguageCode()
        composer.startReplaceableGroup(1933451454)
        var rememberedValue2 = composer.rememberedValue()
        if (rememberedValue2 == Composer.Empty) {
            // The updater is remembered with no keys, because the state it writes to is itself
            // remembered and never replaced.
            rememberedValue2 = TextFieldStateUpdater(options as MutableState<Any>, 0)

            composer.updateRememberedValue(rememberedValue2)
        }
        val onOptionsChange = rememberedValue2 as (LanguageOption) -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1933458348)
        // The selection handler is rebuilt whenever activity or enabled changes, so it captures
        // their current values.
        var invalid = composer.changed(activity)
        invalid = invalid or composer.changed(enabled)
        var rememberedValue3 = composer.rememberedValue()
        if (invalid || rememberedValue3 == Composer.Empty) {
            // Each selection builds a new mode 0 PermissionTipsAction and passes it only the
            // locale code.
            rememberedValue3 = { option: LanguageOption -> PermissionTipsAction(activity, enabled, 0)(option.localeCode) }

            composer.updateRememberedValue(rememberedValue3)
        }
        val onLanguageSelect = rememberedValue3 as (LanguageOption) -> Unit
        composer.endReplaceableGroup()
        LanguageSettingScreen(
            optionList,
            enabled,
            currentLanguage,
            onOptionsChange,
            onLanguageSelect
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    @Composable
    private fun themedContent(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1052055285, changed, -1, "io.belvinor.android.box.i18n.LanguageSettingActivity.onCreate.<anonymous> (LanguageSettingActivity.kt:30)")
        }
        // The inner content is a new mode 0 instance with the same activity and enabled flag,
        // composed with changed set to 0, so it never takes the skip path.
        BoxCompose(
            activity
        ) { OnCreateComposable(enabled, activity)(currentComposer, 0) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * 0 runs content; any other value runs themedContent.
     */
    val mode: Int
    val activity: LanguageSettingActivity
    val enabled: Boolean
}

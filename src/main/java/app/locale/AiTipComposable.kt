package app.locale

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import theme.ThemeColors as BoxColors
import theme.ThemeColorsKey.LocalColors as LocalBoxColors

/**
 * The tip text is shown only when ai is non-null, and ai itself is never displayed.
 */
class AiTipComposable(
    val tip: String?,
) : (String?, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(ai: String?, composer: Composer, changedFlags: Int) {
        var changed: Int = changedFlags
        // When the caller has not said whether ai changed, the composer compares it: 4 marks
        // changed, 2 marks unchanged.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(ai)) 4 else 2
        }
        // The body is skipped only when ai is known unchanged and the composer is allowed to skip.
        if (changed and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -828795875,
                    changed,
                    -1,
                    "io.belvinor.android.box.i18n.AiTip.<anonymous> (LanguageSettingScreen.kt:237)",
                )
            }

            if (ai != null) {
                // Each branch has its own group key, so switching between text and spacer replaces
                // the group instead of reusing its slots.
                composer.startReplaceableGroup(-809067350)
                val modifier = Modifier.fillMaxSize()
                // A null tip renders as empty text.
                val text = tip ?: ""
                val fontSize = 12.sp
                composer.startReplaceableGroup(-943207085)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -943207085,
                        6,
                        -1,
                        "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)",
                    )
                }
                val colors = composer.consume(LocalBoxColors) as BoxColors
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceableGroup()
                Text(
                    text,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colors.textColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W300,
                        lineHeight = 16.8.sp,
                    ),
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-808659421)
                Spacer(Modifier, composer, 6)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.iwdael.loading.LoadingView
import io.belvinor.android.box.widget.mao.BaseTalmevelWidget
import app.lanvino.PreferenceKeys

/**
 * caseId 0 tints a LoadingView. Any other value treats the argument as a Throwable for the failure
 * handler.
 * The captured value is the Color for case 0, and for any other case the Long time that the
 * handler writes back as the last update time.
 */
class LoadingViewColorUpdater(private val value: Any, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (caseId) {
            0 -> {
                (it as LoadingView).setIndicatorColor((value as Color).toArgb())
                Unit
            }

            else -> PreferenceKeys.jirishiciSentenceLastUpdateTime.write(value as Long)
        }
    }

}

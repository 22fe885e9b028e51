package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.iwdael.loading.LoadingView
import io.belvinor.android.box.widget.mao.BaseTalmevelWidget
import app.lanvino.PreferenceKeys

/**
 * caseId 0 tints a LoadingView. Any other value treats the argument as a Throwable for the failure
 * handler.
 */
class LoadingViewColorUpdater(private val color: Color, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (caseId) {
            0 -> {
                (it as LoadingView).setIndicatorColor(color.toArgb())
                Unit
            }

            else -> PreferenceKeys.jirishiciSentenceLastUpdateTime.write(color.value.toLong())
        }
    }

}

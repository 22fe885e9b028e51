/*
 * Renders the content for one target state of a loading button inside a full-size box that centres
 * its content. True shows a 40 by 30 dp LoadingView hosted through AndroidView, and false calls
 * the caller's loadingContent. The view's factory comes from SingleArgLambda(21), and its update
 * is a LoadingViewColorUpdater that tints the indicator with the current content colour. A dirty
 * mask built from targetState decides whether the whole body can be skipped.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.carcontrol.UiCallbackDispatcher as SingleArgLambda
import com.iwdael.loading.LoadingView

@Suppress("UNCHECKED_CAST")
class LoadingButtonContent(private val loadingContent: (Composer, Int) -> Unit) :
    Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(targetState: Boolean, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(targetState)) 4 else 2
        }
        // Skips only when dirty masked by 19 equals 18. With changed 0 and an unchanged
        // targetState, dirty is 2, so the body still runs.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1289232318,
                    dirty,
                    -1,
                    "io.belvinor.android.box.ui.compose.components.LoadingButton.<anonymous>.<anonymous> (Submit.kt:453)"
                )
            }
            // The body runs as a composable lambda through its compiled (Composer, Int) form.
            val body: @Composable () -> Unit = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {

                if (targetState) {
                    val contentColor = LocalContentColor.current
                    // This has no key, so the factory is made once for this call site.
                    val factory = remember { SingleArgLambda(21) }
                    // Keyed on the colour, so a colour change gives a new updater that applies the
                    // new colour to the view.
                    val update = remember(contentColor) { LoadingViewColorUpdater(contentColor, 0) }
                    AndroidView(
                        factory = factory as (Context) -> LoadingView,
                        modifier = Modifier.size(40.dp, 30.dp),
                        update = update as (LoadingView) -> Unit
                    )
                } else {
                    loadingContent(composer, 0)
                }
            }
            }
            @Suppress("UNCHECKED_CAST")
            (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}

/*
 * Builds or updates a switch bound to a setting handler, chosen by kind.
 */
package app.search.view

import android.content.Context
import android.graphics.Color
import app.media3.MediaTaskCallback
import io.belvinor.android.box.view.BoxSwitchView

// Kind 0 creates the switch view; any other kind syncs an existing switch with the checked state.
class SwitchViewFactory(
    private val state: MoonSettingHandler,
    private val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 expects a Context and throws ClassCastException on anything else.
                val inflatedSwitch = BoxSwitchView(input as Context).apply {
                    trackColor = Color.rgb(64, 66, 88)
                    thumbColor = Color.rgb(107, 114, 142)
                    invalidate()
                    setRatioAspect(0.5f)
                    // State changes go back through MediaTaskCallback, built with the same
                    // handler.
                    setOnStateChangedListener(MediaTaskCallback(state, 28))
                }
                inflatedSwitch
            }

            else -> {
                (input as BoxSwitchView).setOpened(state.checked.value)
                // The update branch returns Unit rather than the view, so callers get no view
                // back.
                Unit
            }
        }
    }
}

/*
 * Either builds a BoxSwitchView or forwards a key and a boolean to a listener, depending on the
 * what code. Codes 0 to 3 create a styled switch from a Context and wire its state changes to the
 * listener through a SwitchCheckListener carrying the same code. Any other code treats the
 * argument as a Pair and calls the listener with it directly.
 */
package app.lifeservice.ui

import android.content.Context
import android.graphics.Color
import io.belvinor.android.box.view.BoxSwitchView

class PyramidSwitchFactory(
    private val listener: Function2<String, Boolean, Unit>,
    private val what: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (what) {
            // All four switch codes share the same track and thumb colours and a 0.5 aspect ratio;
            // only the code given to SwitchCheckListener differs. invalidate() redraws the view
            // after the colours change.
            0 -> BoxSwitchView(value as Context).apply {
                trackColor = Color.rgb(64, 66, 88)
                thumbColor = Color.rgb(107, 114, 142)
                invalidate()
                setRatioAspect(0.5f)
                setOnStateChangedListener(SwitchCheckListener(listener, 0))
            }
            1 -> BoxSwitchView(value as Context).apply {
                trackColor = Color.rgb(64, 66, 88)
                thumbColor = Color.rgb(107, 114, 142)
                invalidate()
                setRatioAspect(0.5f)
                setOnStateChangedListener(SwitchCheckListener(listener, 1))
            }
            2 -> BoxSwitchView(value as Context).apply {
                trackColor = Color.rgb(64, 66, 88)
                thumbColor = Color.rgb(107, 114, 142)
                invalidate()
                setRatioAspect(0.5f)
                setOnStateChangedListener(SwitchCheckListener(listener, 2))
            }
            3 -> BoxSwitchView(value as Context).apply {
                trackColor = Color.rgb(64, 66, 88)
                thumbColor = Color.rgb(107, 114, 142)
                invalidate()
                setRatioAspect(0.5f)
                setOnStateChangedListener(SwitchCheckListener(listener, 3))
            }
            else -> {
                // The cast checks only that value is a Pair, since its element types are erased at
                // runtime. A non-Pair value throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<String, Boolean>
                listener(pair.first, pair.second)
                Unit
            }
        }

}

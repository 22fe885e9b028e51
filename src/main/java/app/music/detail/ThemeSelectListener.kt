/*
 * Click handler that sends a theme to a WidgetConfigHandler: index 0 sends "LIGHT", and any other
 * index sends "DARK".
 */
package app.music.detail

import android.view.View

internal class ThemeSelectListener(
    private val listener: WidgetConfigHandler,
    private val index: Int,
): (View)->Unit{
    override fun invoke(view: View) {
        when(index){
            0 -> {
                listener("LIGHT")
            }
            else -> {
                listener("DARK")
            }
        }
    }

}

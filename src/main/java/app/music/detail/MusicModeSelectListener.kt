/*
 * Click handler that sends a music mode to a WidgetConfigHandler: index 0 sends "MUSIC_NORMAL",
 * and any other index sends "MUSIC_IPOD".
 */
package app.music.detail

import android.view.View

internal class MusicModeSelectListener(
    private val listener: WidgetConfigHandler,
    private val index: Int,
): (View)->Unit{
    override fun invoke(view: View) {
        when(index){
            0 -> {
                listener("MUSIC_NORMAL")
            }
            else -> {
                listener("MUSIC_IPOD")
            }
        }
    }

}

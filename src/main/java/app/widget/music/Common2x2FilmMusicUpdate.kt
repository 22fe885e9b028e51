/*
 * Captures a widget, its RemoteViews and an image URL; invoking the object suspends on
 * widget.updateImage with the views and URL.
 */
package app.widget.music

import android.widget.RemoteViews
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget

class Common2x2FilmMusicUpdate(val widget: Common2x2FilmMusicWidget,
                               val views: RemoteViews,
                               val url: String) {

    suspend operator fun invoke() {
        widget.updateImage(views, url)
    }
}

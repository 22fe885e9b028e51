/*
 * Holds a widget, RemoteViews and URL; invoking it delegates to widget.updateImageForStyle2 with
 * the views and URL.
 */
package app.widget.music

import android.widget.RemoteViews
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget

class CommonFilmMusicUpdate(val widget: CommonFilmMusicWidget,
                            val views: RemoteViews,
                            val url: String) {

    suspend operator fun invoke() {
        widget.updateImageForStyle2(views, url)
    }
}

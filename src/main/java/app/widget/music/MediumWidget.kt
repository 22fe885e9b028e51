package app.widget.music

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.music.CommonFilmMusicWidget

/**
 * The medium (4x2) film-music widget provider whose widgets MusicWidgetController redraws with the
 * playing track's picture (R.layout.app_widget_film_music); binds CommonFilmMusicWidget, everything
 * else is inherited from BaseWidgetProvider.
 */
class MediumWidget : BaseWidgetProvider() {
    override val widgetClass = CommonFilmMusicWidget::class
}

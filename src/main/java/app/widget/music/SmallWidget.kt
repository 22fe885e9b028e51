package app.widget.music

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import io.belvinor.android.box.widget.music.Common2x2FilmMusicWidget

/**
 * The small (2x2) film-music widget provider whose widgets MusicWidgetController redraws with the
 * playing track's picture (R.layout.app_widget_film_music_2x2); binds Common2x2FilmMusicWidget,
 * everything else is inherited from BaseWidgetProvider.
 */
class SmallWidget : BaseWidgetProvider() {
    override val widgetClass = Common2x2FilmMusicWidget::class
}

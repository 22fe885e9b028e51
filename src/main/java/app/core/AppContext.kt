package app.core

/** Process-wide state the widget engine keeps between calls. */
object AppContext {
    /** Whether the music island was last judged to be showing (WidgetHelper.shouldShowMusicIsland). */
    @JvmField
    var musicIslandShowing: Boolean = false
}

package music

import android.content.Context
import app.core.AppContext

/** The music island as the rest of the app asks about it. */
object MusicIsland {
    /**
     * Whether the music island is showing, as last judged by WidgetHelper.shouldShowMusicIsland
     * (which stores its answer in AppContext.musicIslandShowing).
     */
    @JvmStatic
    fun isShowing(@Suppress("UNUSED_PARAMETER") context: Context): Boolean = AppContext.musicIslandShowing
}

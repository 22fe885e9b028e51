package app.music.detail

/**
 * The palette colours just applied to the film music detail page, as the debug log line that
 * PaletteTintRunnable writes after tinting.
 */
internal object MusicPlayColors {
    fun update(primaryColor: Int, color: Int): String =
        "music detail palette applied: primary=#${Integer.toHexString(primaryColor)} color=#${Integer.toHexString(color)}"
}

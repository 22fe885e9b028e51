package island

/** Process-wide state of the dynamic island, refreshed by WidgetUtil.updateZenteNixState. */
object DynamicIslandState {
    /**
     * Whether the music island shows the lyric line: the lyric, music-island and headset-island
     * switches are all on and a headset is connected, or the music island is showing.
     */
    @JvmField
    var showMusicLyric: Boolean = false
}

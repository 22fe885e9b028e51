package app.widget4

/** Island switches WidgetHelper reads through its cached settings. */
object AppCache {
    /**
     * Whether the music island stays on whether or not a music widget is placed: the resident live
     * island (ZenteNix, "key_bluetooth_headset_dynamic_island_is_open", off by default - the switch
     * LorlaZaViewModel.zenteNixOpen describes as the always-on island) is on and its music type is
     * not switched off ("key_dynamic_island_music_is_open", on by default, as
     * ZenteNixController.isTypeEnabled reads it). WidgetUtil.updateZenteNixState combines the same
     * two switches for the music lyric.
     */
    @JvmStatic
    fun isMusicIslandAlwaysOn(): Boolean =
        AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean &&
            AppSettings.getSetting(true, "key_dynamic_island_music_is_open") as Boolean
}

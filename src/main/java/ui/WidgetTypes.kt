package ui

/** Widget type groups the my-widgets rows draw by. */
object WidgetTypes {
    /**
     * Types whose row preview is drawn live by the widget itself with the saved style and colour:
     * the types WidgetHelper.startWidgetSettings sends to the style editor (showEditEvent), plus
     * the two music widgets, which also get their music content.
     */
    val previewTypes: List<String> = listOf(
        "movie-calendar", "electric-fan-adjustable", "nucleic-acid", "systemInfo-light",
        "flip-time-dark", "flip-time-22", "flip-time-42", "electric-fan", "shortcut",
        "electric-fan-sys-info", "network_data", "car", "mao1", "mao2", "mao3",
        "sharedAlbumEntry", "hitokoto-dark", "nucleic-acid-2", "systemInfo-dark",
        "hitokoto-red", "flip-time", "hitokoto-light", "invocation-burn-joss-sticks",
        "film-music", "ipod-music",
    )
}

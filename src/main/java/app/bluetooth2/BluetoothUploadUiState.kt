/*
 * Holds the form state for an upload screen and derives two values from it: a window theme name
 * mapped from the chosen theme, and whether the fields required by the selected window type are
 * filled in.
 */
package app.bluetooth2

data class BluetoothUploadUiState(
    val title: String,
    val desc: String,
    val videoPath: String,
    val imagePath: String,
    val audioPath: String,
    val theme: String,
    val windowType: String,
    val showUploadDialog: Boolean,
    val showThemeDialog: Boolean,
    val isTransparent: Boolean
    
) {
    /**
     * Each gif_window_theme_N name maps to window_theme_N, and the transparent one maps to
     * window_theme_transparent; any other value, including an empty string, gives
     * window_theme_default.
     */
    val windowTheme: String
        get() = when (theme) {
            "gif_window_theme_1" -> "window_theme_1"
            "gif_window_theme_2" -> "window_theme_2"
            "gif_window_theme_3" -> "window_theme_3"
            "gif_window_theme_4" -> "window_theme_4"
            "gif_window_theme_5" -> "window_theme_5"
            "gif_window_theme_6" -> "window_theme_6"
            "gif_window_theme_7" -> "window_theme_7"
            "gif_window_theme_8" -> "window_theme_8"
            "gif_window_theme_transparent" -> "window_theme_transparent"
            else -> "window_theme_default"
        }
    
    /**
     * VIDEO needs a video path and a title, while STATIC and DYNAMIC need an image path, a title
     * and a theme; any other window type is never complete.
     */
    val isComplete: Boolean
        get() = when (windowType) {
            "VIDEO" -> videoPath.isNotEmpty() && title.isNotEmpty()
            "STATIC", "DYNAMIC" -> imagePath.isNotEmpty() && title.isNotEmpty() && theme.isNotEmpty()
            else -> false
        }
}

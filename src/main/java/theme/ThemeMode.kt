package theme

/** The palettes ThemeColorsKey.ProvideTheme chooses between. */
enum class ThemeMode {
    Light,
    Dark
}

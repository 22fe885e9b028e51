/*
 * Immutable widget record whose fields all have defaults, so it can be built with no arguments.
 */
package app.widget.data

data class BirthWidgetDbData(
    val id: Int = 0,
    val family: String = "",
    val type: String = "",
    val name: String = "",
    val selectedStyle: Int = 0,
    val selectedTheme: Int = 0
) {
}

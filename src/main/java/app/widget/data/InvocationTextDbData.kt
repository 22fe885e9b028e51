/*
 * Immutable widget record whose main content is a text string.
 */
package app.widget.data

data class InvocationTextDbData(
    val id: Int,
    val family: String,
    val type: String,
    val name: String,
    val text: String
) {
    /**
     * Sets id to 0 and lets family, type and name default to empty, so only text is required.
     */
    constructor (
        family: String = "",
        type: String = "",
        name: String = "",
        text: String) : this(0, family, type, name, text)
}

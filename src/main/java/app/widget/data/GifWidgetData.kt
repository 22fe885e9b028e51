/*
 * Mutable widget record whose image paths default to an empty list.
 */
package app.widget.data

data class GifWidgetData(
    var id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var imagePaths: List<String> = emptyList()
)

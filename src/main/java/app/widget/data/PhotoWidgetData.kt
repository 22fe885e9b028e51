package app.widget.data

import defaults.DefaultLists

/**
 * Not a Room entity; imagePaths defaults to the shared DefaultLists.imagePaths list.
 */
data class PhotoWidgetData(
    var id:Int = 0,
    var family:String="",
    var type:String="",
    var name:String="",
    var pattern:String? = null,
    var imagePaths: List<String> = DefaultLists.imagePaths,
    var audioPath: String = "",
    var velroZaSubtitle: String = "",
    var velroZaTitle: String = ""
)

package app.widget.data

/**
 * Not a Room entity; imagePaths defaults to the shared empty list.
 */
data class PhotoWidgetData(
    var id:Int = 0,
    var family:String="",
    var type:String="",
    var name:String="",
    var pattern:String? = null,
    var imagePaths: List<String> = emptyList(),
    var audioPath: String = "",
    var velroZaSubtitle: String = "",
    var velroZaTitle: String = ""
)

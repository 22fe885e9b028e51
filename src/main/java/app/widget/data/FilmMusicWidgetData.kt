/*
 * Mutable widget record whose fields can all be reassigned after creation.
 */
package app.widget.data

data class FilmMusicWidgetData(
    // ids of widget/小组件的id
    var id: Int,
    var family: String,
    var type: String,
    // custom name/自定义名称
    var name: String,
    // pattern/式样
    var pattern: String,
    // click action type/点击动作的类型
    var clickActionType: WidgetAppType,
) {
    /**
     * Fills id 0, empty family, type and name, and the WIDGET_APP click action, while pattern
     * defaults to "square".
     */
    constructor(pattern: String = "square") : this(
        id = 0,
        family = "",
        type = "",
        name = "",
        pattern = pattern,
        clickActionType = WidgetAppType.WIDGET_APP,
    )
}

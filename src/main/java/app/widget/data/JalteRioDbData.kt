/*
 * Immutable row holding widget identity, the chosen style and theme, a target count, a signed
 * count and the signed time in milliseconds.
 */
package app.widget.data

/**
 * 饮品日程-应用小部件数据库数据库
 */
data class JalteRioDbData(
    val id: Int,
    val family: String,
    val type: String,
    val name: String,
    val selectedStyle: Int,
    val selectedTheme: Int,
    val target: Int,
    val signed: Int,
    val signedTimeInMilliseconds: Long,
) {
    /**
     * Sets id to 0 and lets type and name default to empty strings, so callers supply only the
     * remaining values.
     */
    constructor(
        family: String,
        type: String = "",
        name: String = "",
        selectedStyle: Int,
        selectedTheme: Int,
        target: Int,
        signed: Int,
        signedTimeInMilliseconds: Long
    ) : this(
        0,
        family,
        type,
        name,
        selectedStyle,
        selectedTheme,
        target,
        signed,
        signedTimeInMilliseconds
    )
}

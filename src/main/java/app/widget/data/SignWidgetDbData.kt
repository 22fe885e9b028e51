/*
 * Holds one sign-in widget record with its style, repeat mode, title, target and signed-day
 * progress.
 */
package app.widget.data

/**
 * Only id, family, type, name and signedTimeInMilliseconds have defaults, so the other fields must
 * be passed at construction.
 */
data class SignWidgetDbData(
        val id: Int = 0,
        val family: String = "",
        val type: String = "",
        val name: String = "",
        val selectedStyle: Int,
        val repeatMode: Int,
        val title: String,
        val target: Int,
        val signedDays: Int,
        val signedTimeInMilliseconds: Long = 0,
        val nextResetTimeInMilliseconds: Long,
)

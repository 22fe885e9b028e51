/*
 * Holds one feed entry's widget ids and whether that entry is the selected account.
 */
package app.view.flow

data class GenshinAccountItem(
    val widgetIds: List<Int>,
    val isSelected: Boolean
) {
    override fun toString(): String = "GenshinAccount(widgetId=$widgetIds, isSelected=$isSelected)"
}

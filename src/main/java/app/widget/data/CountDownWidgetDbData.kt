/*
 * Immutable countdown widget record whose data is an untyped list, so readers must cast its
 * elements.
 */
package app.widget.data

data class CountDownWidgetDbData(
    val id: Int,
    val data: List<*>,
    val theme: Int
) {
}

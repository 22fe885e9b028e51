/*
 * Holds a trend widget record: its style and data source, with no defaults.
 */
package app.widget.data

data class TrendWidgetDbData(
        val id: Int,
        val style: String,
        val dataSource: String,
)

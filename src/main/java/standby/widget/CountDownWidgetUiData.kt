/*
 * Pairs a theme value with an event that may be absent.
 */
package standby.widget

import app.widget.data.CountDownEventDbData

internal data class CountDownWidgetUiData(
    val theme: Int,
    val event: CountDownEventDbData?,
)

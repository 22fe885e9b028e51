/*
 * Layout callback that stores a node's measured pixel height in a view-model state and logs a
 * ContainerHeightLabel for the same coordinates. Mode 0 writes isRefreshing; any other mode writes
 * retryCount, which LifeVipContent compares against isRefreshing.
 */
package app.ui.vip

import androidx.compose.ui.layout.LayoutCoordinates
import app.data.result.VipPageViewModel
import app.prefs2.AppUtils

class PositionHeightListener(
    private val heights: VipPageViewModel,
    private val mode: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        when (mode) {
            0 -> {
                AppUtils.setLogTag(
                    null,
                    ContainerHeightLabel(coords, 0)
                )
                heights.isRefreshing.value = coords.size.height
            }

            else -> {
                heights.retryCount.value = coords.size.height
                AppUtils.setLogTag(
                    null,
                    ContainerHeightLabel(coords, 1)
                )
            }
        }
    }
}

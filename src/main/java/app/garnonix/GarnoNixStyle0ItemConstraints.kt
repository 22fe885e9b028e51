/*
 * Places one item on a circle around the parent's centre by angle and distance, both derived from
 * the item index.
 */
package app.garnonix

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class GarnoNixStyle0ItemConstraints(
    private val index: Int,
    private val folder: GarnoNixSettingHandler,
    private val style: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (style) {
            0 ->{
                val size = index - 1
                val radius = 45f
                scope.apply {
                    // Angle step 45° from index 1, e.g. index 3 gives 90° at 69dp×scale.
                    circular(parent, radius * size, 69.dp * folder.scale)
                }
            }
            else ->{
                // Outer ring: 22.5° steps counted from index 9, so index 9 sits at 0° and index 10
                // at 22.5°.
                val size = index - 9
                val radius = 22.5f
                scope.apply {
                    circular(parent, radius * size, 121.5.dp * folder.scale)
                }
            }
        }
    }
}

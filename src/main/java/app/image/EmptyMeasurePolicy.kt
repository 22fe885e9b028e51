/*
 * A measure policy that ignores its children and reports the smallest size the constraints allow.
 * It places nothing, through PlacementBlock.instance.
 */
package app.image

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object EmptyMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(constraints.minWidth, constraints.minHeight, placementBlock = PlacementBlock.instance)
}

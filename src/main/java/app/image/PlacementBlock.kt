/*
 * A placement callback that places nothing. One shared instance serves layouts such as
 * EmptyMeasurePolicy.
 */
package app.image

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlacementBlock(arity: Int) : Lambda<Unit>(arity), Function1<Placeable.PlacementScope?, Unit> {
    /*占位*/
    override fun invoke(scope: Placeable.PlacementScope?) {}

    companion object {
        @JvmField
        val instance = PlacementBlock(1)
    }

}

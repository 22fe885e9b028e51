/*
 * Composed-modifier factory that rotates content by the current angle while the spinning flag is
 * true, and by 0 degrees otherwise. Both states are read on each call, so a recomposition picks up
 * changes to either.
 */
package app.wallpaper2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

internal class RotatingModifier(
    private val spinningState: MutableState<Boolean>,
    private val angle: State<Float>
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val shouldRotate = spinningState.value
        // While spinning is false the angle state is not read; for example, spinning false with an
        // angle of 90 gives a rotation of 0.
        val rotationAngle = if (shouldRotate) {
            angle.value
        } else 0f

        return Modifier.rotate(rotationAngle)
    }
}

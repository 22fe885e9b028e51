/*
 * Computes a Compose rotation from fallbackState while isActive is true, and 0 degrees otherwise.
 */
package app.wallpaper2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

class RotateWhenFlaggedAlt(
    private val isActive: MutableState<Boolean>,
    private val fallbackState: State<Float>
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Example: with isActive false the result is rotate(0f) whatever fallbackState holds. With
        // isActive true and 90f it is rotate(90f).
        val rotation = if (isActive.value) {
            fallbackState.value
        } else {
            0.0f
        }

        // The result starts from a fresh Modifier, so the modifier argument is not part of the
        // returned chain.
        return Modifier.rotate(rotation)
    }
}

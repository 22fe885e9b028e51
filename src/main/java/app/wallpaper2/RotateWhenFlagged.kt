/*
 * A composable modifier factory that rotates by fallbackState's angle while isActive is true, and
 * by 0 degrees otherwise.
 */
package app.wallpaper2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

class RotateWhenFlagged(
    private val isActive: MutableState<Boolean>,
    private val fallbackState: State<Float>
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // isActive is always read, so changes to it trigger recomposition. fallbackState is read
        // only while active.
        val fallback = if (isActive.value) {
            fallbackState.value
        } else {
            0.0f
        }

        return Modifier.rotate(fallback)
    }
}

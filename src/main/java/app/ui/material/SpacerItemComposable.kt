/*
 * Emits a 24 dp tall empty Spacer as a staggered-grid item, setting only its height and no width
 * or content.
 */
package app.ui.material

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemComposable {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke() {
        Spacer(Modifier.height(24.dp))
    }
}

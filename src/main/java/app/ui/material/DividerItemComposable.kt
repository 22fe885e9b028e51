/*
 * Emits one staggered-grid item that is a 1 dp divider in the permission item divider color. It is
 * inset 4 dp at the sides and 12 dp above and below.
 */
package app.ui.material

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bradalor.birth.R

object DividerItemComposable {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke() {
        // A startIndent of 0 lets the line run the full padded width.
        Divider(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
            color = colorResource(id = R.color.permission_item_divider),
            thickness = 1.dp,
            startIndent = 0.dp,
        )
    }
}

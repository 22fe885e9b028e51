/*
 * Embeds an Android View switch in a Compose row at a fixed size of 46 by 28 dp. The view factory
 * is remembered per onCheckedChange, and a binder built from checked is remembered per checked
 * value.
 */
package app.ui.components

import android.view.View
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.lifeservice.ui.PyramidSwitchBinder
import app.lifeservice.ui.PyramidSwitchFactory

class SwitchableSettingItemContent(
    private val checked: Boolean,
    private val onCheckedChange: (Any?, Any?) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        val modifier = Modifier.size(46.dp, 28.dp)
        val factory = remember(onCheckedChange) { PyramidSwitchFactory(onCheckedChange, 3) }
        val update = remember(checked) { PyramidSwitchBinder(checked, 3) }
        // AndroidView calls the factory once to create the view and runs the update lambda on
        // later recompositions. The factory's result must cast to View, or the cast throws.
        AndroidView(
            factory = { factory(it) as View },
            modifier = modifier,
            update = { update(it) }
        )
    }
}

@file:JvmName("DividerItemBlock")

package app.ui.material

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

/** [DividerItemComposable] as a composable block, for the composableLambdaInstance callers in Java. */
@JvmField
val dividerItemBlock: @Composable LazyStaggeredGridItemScope.() -> Unit = {
    with(DividerItemComposable) { invoke() }
}

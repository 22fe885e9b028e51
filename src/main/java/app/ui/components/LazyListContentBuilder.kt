/*
 * Fills a LazyListScope in three runs. First come headerCount edge items built with
 * EdgeItemContent flag 0, then itemCount rows drawn by SectionItemsContent, which wraps spacing,
 * itemContent and sectionContent, then headerCount more edge items with flag 1. The list thus
 * holds 2 × headerCount + itemCount entries; headerCount 1 and itemCount 5 give 7.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
class LazyListContentBuilder(
    private val headerCount: Int,
    private val itemCount: Int,
    private val spacing: Float,
    private val itemContent: Function4<LazyItemScope, Int, Composer, Int, Unit>,
    private val sectionContent : AdUnlockState

) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Add header items
        repeat(headerCount) {
            p1.item(
                content = composableLambdaInstance(-1588127745, true, EdgeItemContent(spacing, 0))
                    as @Composable LazyItemScope.() -> Unit
            )
        }

        // Add main items
        val sectionItems = composableLambdaInstance(
            482046884,
            true,
            SectionItemsContent(spacing, itemContent, sectionContent)
        )
        // A null key leaves these rows keyed by their position.
        p1.items(itemCount, null, itemContent = sectionItems as @Composable LazyItemScope.(Int) -> Unit)

        // Add footer items
        repeat(headerCount) {
            p1.item(
                content = composableLambdaInstance(1504092392, true, EdgeItemContent(spacing, 1))
                    as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}

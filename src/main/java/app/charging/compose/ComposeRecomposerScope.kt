package app.charging.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Registers a recomposer written as a plain Java Function2 (such as ComposeRecomposer, which
 * implements the raw type) as the restart scope's recomposer: on recomposition it is invoked with
 * the composer and the changed flags, as the scope's own lambda would be.
 */
@Suppress("UNCHECKED_CAST")
fun ScopeUpdateScope.updateScope(recomposer: Function2<*, *, *>) {
    val block = recomposer as Function2<Any?, Any?, Any?>
    updateScope { composer: Composer, changed: Int ->
        block.invoke(composer, changed)
        Unit
    }
}

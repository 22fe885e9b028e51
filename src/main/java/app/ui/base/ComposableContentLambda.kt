/*
 * Adapts a two-argument function into a Function2 whose behaviour is fixed by caseIndex. Cases 0,
 * 2 and 3 call content with the Composer and 0. Case 1 runs content inside BoxTheme. Any other
 * index passes a CountDownEventDbData and a nullable Int instead.
 */
package app.ui.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import theme.BoxTheme
import app.widget.data.CountDownEventDbData

/** The BoxTheme wrapper case 1 runs with the composer it is handed. */
private val themedContent: @Composable (Function2<Any?, Int, kotlin.Unit>) -> kotlin.Unit = { inner ->
    BoxTheme(null) { inner.invoke(currentComposer, 0) }
}

class ComposableContentLambda(private val content: Function2<Any?, Int, kotlin.Unit>,
    private val caseIndex: Int) : Function2<Any?, Any?, kotlin.Unit> {
    override operator fun invoke(p1: Any?, p2: Any?): kotlin.Unit {
        when(caseIndex) {
                    0 ->{
                        p1 as Composer
        content.invoke(p1, 0)
                    }
                    1 ->{
                        p1 as Composer
        // The cast treats the one-parameter composable lambda as Function3, with the Composer and
        // a changed flag of 0 appended. The nested instance uses case 0, so inside the theme it
        // calls content directly.
        @Suppress("UNCHECKED_CAST")
        (themedContent as Function3<Function2<Any?, Int, kotlin.Unit>, Composer, Int, kotlin.Unit>)
            .invoke(ComposableContentLambda(content, 0), p1, 0)
                    }
                    2 ->{
                        p1 as Composer
        content.invoke(p1, 0)
                    }
                    3 ->{
                        p1 as Composer
        content.invoke(p1, 0)
                    }
                    else -> {  p1 as CountDownEventDbData
                        // When p2 is null, content is not called at all. Each cast throws if p1
                        // has another type.
                        p2 as kotlin.Int?
        if (p2 != null) { content.invoke(p1, p2) } }
                }
    }

}

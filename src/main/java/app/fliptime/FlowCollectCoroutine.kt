/*
 * Passes each state the global store emits to a WidgetStateCollector bound to the fragment.
 */
package app.fliptime

import app.drink.WidgetStateCollector
import app.core3.AppGlobals

suspend fun flowCollect(fragment: DigitalClockFragment){
    AppGlobals.getStore().state.collect(
        WidgetStateCollector(fragment, 9)
    )
}

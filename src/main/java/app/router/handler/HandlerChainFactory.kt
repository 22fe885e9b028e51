/*
 * Builds the chain behind HandlerChain.instance, preloaded with a DefaultHandler.
 */
package app.router.handler

internal val HandlerChainFactory: () -> HandlerChain = {
    DefaultHandlerChain().apply {
        handlers.insertSorted(DefaultHandler(), 0)
    }
}

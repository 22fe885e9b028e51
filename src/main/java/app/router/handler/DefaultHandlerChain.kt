package app.router.handler

/**
 * The app's router chain, built by HandlerChainFactory.
 */
class DefaultHandlerChain : HandlerChain()

package app.upstream

/**
 * Role type ServiceAdapter implements; no member of it is called anywhere in the tree, so it
 * declares none.
 */
interface CoroutineUtils

package app.network

/**
 * Whether this client's clientConfig has been set yet (by RestClient.initConfig or HttpClients.init);
 * reading the lateinit property before that throws, so callers ask here first.
 */
fun RestClient.hasClientConfig(): Boolean = runCatching { clientConfig }.isSuccess

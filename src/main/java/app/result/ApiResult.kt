package app.result

/**
 * The outcome of one executed request: the parsed value (a body, a bitmap, the raw response or
 * "success") or, on failure, the RequestException describing it.
 */
class ApiResult(@JvmField val value: Any?)

package httpexception

/**
 * A failed request; the message names the cause and the url.
 */
class RequestException2(message: String?) : Exception(message)

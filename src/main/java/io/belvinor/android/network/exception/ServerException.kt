/*
 * Network exception that carries only a message string.
 */
package io.belvinor.android.network.exception

class ServerException(message: String) : NetworkException(message)

/*
 * Declared by ChannelWriter.put as an exception it may throw.
 */
package io.belvinor.android.packaging

class SignatureNotFoundException(message: String) : Exception(message)

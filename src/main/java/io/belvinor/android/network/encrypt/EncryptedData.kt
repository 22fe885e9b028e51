/*
 * Holds the query parameters and body bytes that an encryption step returns.
 */
package io.belvinor.android.network.encrypt

class EncryptedData(val queryMap: Map<String, String?>, val result: ByteArray) {
}

/*
 * Resolvers write results into the shared cache rather than returning them.
 */
package io.belvinor.android.network.dns

import java.util.concurrent.ConcurrentHashMap

abstract class DnsQuery(
  protected val cache: ConcurrentHashMap<String, IfDnsNode>
) {
  @Throws(Exception::class)
  abstract fun query(host: String)
}

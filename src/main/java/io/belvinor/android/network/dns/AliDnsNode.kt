/*
 * Ali HTTP DNS response body: host, resolved IP strings and TTL text.
 */
package io.belvinor.android.network.dns

import androidx.annotation.Keep

@Keep
internal data class AliDnsNode(
  val host: String = "",
  val ips: MutableList<String> = mutableListOf(),
  val ttl: String = ""
)

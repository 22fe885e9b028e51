/*
 * Cached resolution whose age is measured from construction; it counts as expired once the elapsed
 * time reaches the TTL.
 */
package io.belvinor.android.network.dns

import java.net.InetAddress
import java.util.concurrent.TimeUnit

class IfDnsNode private constructor(ips: List<InetAddress>, ttlSecondStr: String) {
  private val ttlMillis: Long
  private val initTimeMillis: Long
  val ips = mutableListOf<InetAddress>()

  init {
    this.ips.addAll(ips)
    // A non-numeric TTL throws NumberFormatException, while "60" gives 60000 ms.
    this.ttlMillis = TimeUnit.SECONDS.toMillis(ttlSecondStr.toLong())
    this.initTimeMillis = System.currentTimeMillis()
  }

  fun isExpired() = System.currentTimeMillis() - initTimeMillis >= ttlMillis

  companion object {
    fun parse(
      ips: List<InetAddress>,
      ttlSecondStr: String
    ) = IfDnsNode(ips, ttlSecondStr)
  }
}

/*
 * Resolves a host through a signed HTTP GET and stores the result in the shared cache. The request
 * carries an expiry timestamp and an MD5 signature over host, secret and that timestamp. The body
 * is parsed into AliDnsNode, and its IP strings and TTL become an IfDnsNode keyed by the host. A
 * missing body or an empty IP list throws and leaves the cache untouched.
 */
package io.belvinor.android.network.dns

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.util.Logger
import io.belvinor.android.network.util.md5
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

internal class AliDnsQuery(
  cache: ConcurrentHashMap<String, IfDnsNode>
) : DnsQuery(cache) {

  @Throws(UnknownHostException::class, NoSuchAlgorithmException::class)
  override fun query(host: String) {
    // signed request expires 60 seconds from now
    val t = System.currentTimeMillis() / 1000 + 60
    // The signature input is host, secret and expiry joined by hyphens, in that order.
    val s = md5("$host-$SIGN_SECRET-$t")
    val resp = IfNet.client("dns")
      .get(
          url = ALI_HTTP_DNS,
          clazz = AliDnsNode::class
      )
      .param("t", "$t")
      .param("host", host)
      .param("s", s)
      .exec()
    if (!resp.hasData()) {
      error("ali dns body is null")
    }

    val node = resp.data!!
    if (node.ips.isEmpty()) {
      error("fetch ali dns ip fail, host $host")
    }
    Logger.d("host ${node.host} ttl ${node.ttl} ip ${node.ips.first()}")

    this.cache[host] = IfDnsNode.parse(
        ips = node.ips.map { InetAddress.getByName(it) },
        ttlSecondStr = node.ttl
    )
  }

  companion object {
    // The JVM setting app.backend.url points HTTP DNS at the stand-in server (stubs/server) instead.
    private val ALI_HTTP_DNS = System.getProperty("app.backend.url", "http://203.107.1.33") + "/YOUR_ACCOUNT_ID/sign_d"
    private const val SIGN_SECRET = "YOUR_SIGN_SECRET"
  }
}

/*
 * OkHttp Dns that answers lookups from a TTL cache filled by an HTTP DNS resolver, and sends
 * ignored hosts to the system resolver. The resolver is chosen once at construction and shares the
 * cache map with this class, and the init block configures the "dns" client that both resolvers
 * call. Lookups for one host serialize on a per-host lock. The first failed query turns HTTP DNS
 * off for this instance, so every later lookup goes to the system resolver.
 */
package io.belvinor.android.network.dns

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.util.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

class HttpDns(
  private val ignoreHosts: MutableSet<String> = mutableSetOf(),
  useAli: Boolean
) : Dns {
  private val dnsCaches: ConcurrentHashMap<String, IfDnsNode> = ConcurrentHashMap()
  private val dnsQuery = if (useAli) AliDnsQuery(dnsCaches) else TencentDnsQuery(dnsCaches)
  @Volatile
  private var enableHttpDns = true
  private val lockMap: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

  init {
    IfNet.client("dns")
      .init(
          ClientConfig.Builder()
            .timeout(500L)
            .build()
      )

    // Loopback always resolves through the system resolver.
    ignoreHosts.add("127.0.0.1")
  }

  @Throws(UnknownHostException::class)
  override fun lookup(hostname: String): List<InetAddress> {
    return if (enableHttpDns && !ignoreHosts.contains(hostname)) {
      goHttpDns(hostname) { goSystemDns(it) }
    } else {
      goSystemDns(hostname)
    }
  }

  @Throws(UnknownHostException::class)
  private fun goSystemDns(host: String): List<InetAddress> {
    return Dns.SYSTEM.lookup(host)
  }

  @Throws(UnknownHostException::class)
  private fun goHttpDns(
    host: String,
    fallback: (String) -> List<InetAddress>
  ): List<InetAddress> {
    return synchronized(
        if (lockMap.containsKey(host)) lockMap[host]!! else Any().also { lockMap[host] = it }
    ) {
      // Checked again inside the lock, because another thread may have turned HTTP DNS off while
      // this one waited.
      return if (enableHttpDns) {
        var ips: IfDnsNode? = dnsCaches[host]
        if (ips == null || ips.isExpired()) {
          try {
            dnsQuery.query(host)
            ips = dnsCaches[host]!!
          } catch (e: Exception) {
            enableHttpDns = false
            Logger.e("httpdns failed", e)
            return fallback(host)
          }
        }
        ips.ips
      } else {
        return fallback(host)
      }
    }
  }
}

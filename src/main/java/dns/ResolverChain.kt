package dns

import android.content.Context
import java.net.UnknownHostException

/**
 * Looks up the given hosts through the HTTP DNS resolver (doh) when one is set. Any other host, or a
 * host doh cannot resolve, gets an empty list, which sends the OkHttp Dns wrapper on to the system
 * resolver.
 */
class ResolverChain(val context: Context, val hosts: Set<String>) : DnsResolver {

    var doh: DnsResolver? = null

    override fun query(host: String): List<String> {
        val resolver = doh
        if (resolver == null || host !in hosts) return emptyList()
        return try {
            resolver.query(host)
        } catch (e: UnknownHostException) {
            emptyList()
        }
    }
}

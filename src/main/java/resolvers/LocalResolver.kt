package resolvers

import dns.DnsResolver
import java.net.InetAddress
import java.net.UnknownHostException

/** Resolves host names with the system resolver (InetAddress); the shared [instance]. */
class LocalResolver private constructor() : DnsResolver {
    @Throws(UnknownHostException::class)
    override fun query(host: String): List<String> {
        val addresses = InetAddress.getAllByName(host).mapNotNull { it.hostAddress }
        if (addresses.isEmpty()) {
            throw UnknownHostException(host)
        }
        return addresses
    }

    companion object {
        @JvmField
        val instance = LocalResolver()
    }
}

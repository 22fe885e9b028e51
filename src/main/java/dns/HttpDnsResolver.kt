package dns

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import java.net.UnknownHostException

/**
 * Resolves through the Aliyun HTTPDNS service; the given hosts are resolved ahead of their first
 * lookup.
 */
class HttpDnsResolver(context: Context, hosts: Set<String>) : DnsResolver {

    val service: HttpDnsService = HttpDns.getService(context)

    init {
        service.setPreResolveHosts(ArrayList(hosts))
    }

    @Throws(UnknownHostException::class)
    override fun query(host: String): List<String> {
        val ips = service.getIpsByHostAsync(host)
        if (ips.isNullOrEmpty()) throw UnknownHostException(host)
        return ips.toList()
    }
}

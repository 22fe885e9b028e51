/*
 * Callable whose only branch copies the given host set into a new ArrayList, in the set's
 * iteration order, and passes it to the resolver's service. kind is ignored and the result is
 * Unit.
 */
package animation

import dns.HttpDnsResolver

import java.util.concurrent.Callable

class AssetCompositionCall(
  val kind: Int,
  val target: Any?,
  val argument: Any?,
) : Callable<Any?> {

  override fun call(): Any? {
    // Pre-resolves the given hosts with the resolver.
    when (kind) {
      else -> {
        val resolver = target as HttpDnsResolver
        val hosts = argument as Set<*>
        resolver.service.setPreResolveHosts(ArrayList<String>(hosts as Collection<String>))
        return Unit
      }
    }
  }
}

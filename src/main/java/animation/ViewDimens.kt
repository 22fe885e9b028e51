package animation

import com.airbnb.lottie.LottieAnimationView

import dns.HttpDnsResolver

import java.util.concurrent.Callable

class AssetCompositionCall(
  val kind: Int,
  val target: Any?,
  val argument: Any?,
) : Callable<Any?> {

  override fun call(): Any? {
    // Kind 0 loads a Lottie asset; any other kind pre-resolves DNS hosts.
    when (kind) {
      0 -> {
        val view = target as LottieAnimationView
        val fileName = argument as String?
        // Loads the asset, caching it under its file name only when the view caches compositions.
        return if (view.cacheComposition) {
          // For fileName "anim.json" the cache key is "asset_anim.json".
          CompositionLoader.loadAssetSync(view.context, fileName, "asset_$fileName")
        } else {
          CompositionLoader.loadAssetSync(view.context, fileName, null)
        }
      }
      else -> {
        val resolver = target as HttpDnsResolver
        val hosts = argument as Set<*>
        // Every element must be a String; the set is copied into a new list.
        resolver.service.setPreResolveHosts(ArrayList<String>(hosts as Collection<String>))
        return Unit
      }
    }
  }
}

package app.birth.action

import OooOO0o.OooOO0_2
import OooOO0o.OooOO0o_2
import OooOOo0.OooO0oo_2
import app.home.IndexedSupplier
import app.logging.logDebug

class UrlRedirectInterceptor : OooOO0_2 {
    override suspend fun OooO00o(chain: OooOO0o_2): Any {
        val request = chain.OooO0Oo
        val model = request.OooO0O0

        // Only ExploreImageRequest models are checked. Any other model continues down the chain
        // unchanged.
        return if (model is ExploreImageRequest) {
            // An id missing from either map yields null, so the requested URL is kept.
            val remoteUrl = ExploreImageUrls.remoteImages[model.id]
            val localUrl = ExploreImageUrls.localImages[model.id]
            var url = model.url
            // If the requested URL matches our remote default, prefer the local asset
            if (remoteUrl == model.url && localUrl != null) {
                logDebug(null, IndexedSupplier(7))
                url = localUrl
            }

            val builder = OooO0oo_2.OooO00o(request)
            builder.OooO0OO = url
            chain.OooO0O0(builder.OooO00o())
        } else chain.OooO0O0(request)
    }
}

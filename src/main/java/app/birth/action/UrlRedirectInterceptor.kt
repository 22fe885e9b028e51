/*
 * Applies the same rule for Coil as the Glide loader does. When an ExploreImageRequest still asks
 * for its registered remote URL and a local entry exists for its id, the request is rebuilt with
 * the local string as its data before the chain continues.
 */
package app.birth.action

import coil.intercept.Interceptor
import coil.request.ImageResult
import app.home.IndexedSupplier
import app.prefs2.AppUtils.logDebug

class UrlRedirectInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val model = request.data

        return if (model is ExploreImageRequest) {
            val remoteUrl = ExploreImageUrls.remoteImages[model.id]
            val localUrl = ExploreImageUrls.localImages[model.id] as String?
            var url = model.url
            // If the requested URL matches our remote default, prefer the local asset
            if (remoteUrl == model.url && localUrl != null) {
                logDebug(null, IndexedSupplier(7))
                url = localUrl
            }

            // The request is rebuilt even when no redirect applies, so the data passed on is
            // always a plain URL string instead of the ExploreImageRequest wrapper.
            val builder = request.newBuilder()
            builder.data(url)
            chain.proceed(builder.build())
        } else chain.proceed(request)
    }
}

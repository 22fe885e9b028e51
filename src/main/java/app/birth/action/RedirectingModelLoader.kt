/*
 * Chooses between a packaged asset and the network for each ExploreImageRequest, using the two URL
 * tables in ExploreImageUrls keyed by the request id. The choice is made once per buildLoadData
 * call, and the whole load is then handed to one of the two loaders supplied by the factory.
 */
package app.birth.action

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

/**
 * Loads images from assets if they match our specific [ExploreImageRequest] logic,
 * otherwise fallback to generic network loader.
 */
class RedirectingModelLoader(
    val assetLoader: ModelLoader<Uri, InputStream>,
    val networkLoader: ModelLoader<GlideUrl, InputStream>
) : ModelLoader<ExploreImageRequest, InputStream> {
    override fun buildLoadData(model: ExploreImageRequest, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        val remoteUrl = ExploreImageUrls.remoteImages[model.id]
        val localUrl: String? = ExploreImageUrls.localImages[model.id] as String?
        var url = model.url
        var isAsset = false

        // The asset is used only when the request still asks for the registered remote URL and a
        // local entry exists. A request with a different url, or an id missing from either table,
        // goes to the network.
        if (remoteUrl == model.url && localUrl != null) {
            url = localUrl
            isAsset = true
        }
        return if (isAsset) {
            assetLoader.buildLoadData(Uri.parse(url), width, height, options)
        } else {
            // Delegate to default network logic
            networkLoader.buildLoadData(GlideUrl(url), width, height, options)
        }
    }

    /**
     * Every ExploreImageRequest is accepted, so the choice above is the only routing point.
     */
    override fun handles(model: ExploreImageRequest): Boolean = true
}

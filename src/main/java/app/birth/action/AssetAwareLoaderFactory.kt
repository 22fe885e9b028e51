/*
 * Gives Glide a factory for ExploreImageRequest models. It builds a RedirectingModelLoader that
 * pairs an asset stream loader over this context's AssetManager with whatever loader Glide has
 * registered for GlideUrl to InputStream.
 */
package app.birth.action

import android.content.Context
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Factory to inject our Redirecting logic into Glide.
 */
class AssetAwareLoaderFactory(val context: Context) : ModelLoaderFactory<ExploreImageRequest, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ExploreImageRequest, InputStream> {
        return RedirectingModelLoader(
            AssetUriLoader.StreamFactory(context.assets).build(multiFactory),
            multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        )
    }
    /**
     * The factory holds nothing of its own, so teardown has nothing to release.
     */
    override fun teardown() {}
}

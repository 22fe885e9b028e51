/*
 * Registers with Glide a loader that turns ExploreImageRequest models into InputStreams through
 * AssetAwareLoaderFactory, then adds WebP support to the same registry.
 */
package app.bootstrap

import android.content.Context
import app.birth.action.AssetAwareLoaderFactory
import app.birth.action.ExploreImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.webp.WebpGlideLibraryModule
import com.bumptech.glide.module.LibraryGlideModule
import java.io.InputStream

class AppGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            ExploreImageRequest::class.java,
            InputStream::class.java,
            AssetAwareLoaderFactory(context),
        )
        // Hands the same context, Glide and registry to the WebP library module, so its components
        // sit beside the appended loader.
        WebpGlideLibraryModule().registerComponents(context, glide, registry)
    }
}

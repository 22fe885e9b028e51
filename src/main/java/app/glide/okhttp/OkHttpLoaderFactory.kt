/*
 * Registers OkHttp as Glide's loader for GlideUrl models by building OkHttpModelLoader instances
 * that all share the given client.
 */
package app.glide.okhttp

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call

class OkHttpLoaderFactory(client: Call.Factory) : ModelLoaderFactory<GlideUrl, InputStream> {
    private val client = client

    /**
     * Each call returns a new loader over the same client, and teardown leaves that client open.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return OkHttpModelLoader(client = client)
    }

    override fun teardown() {

    }
}

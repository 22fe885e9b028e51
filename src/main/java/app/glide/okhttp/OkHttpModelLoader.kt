/*
 * Turns every GlideUrl into a load backed by GlideOkHttpFetcher, using the URL itself as the cache
 * key, so width, height and options never change the request.
 */
package app.glide.okhttp

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream
import okhttp3.Call

class OkHttpModelLoader(private val client: Call.Factory) :
    ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        return ModelLoader.LoadData(
            model, GlideOkHttpFetcher(client, model)
        )
    }

    /**
     * Claims every GlideUrl, so this loader never declines a model.
     */
    override fun handles(glideUrl: GlideUrl): Boolean {
        return true
    }

}

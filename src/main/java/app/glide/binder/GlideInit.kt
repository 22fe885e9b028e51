package app.glide.binder

import com.bumptech.glide.module.LibraryGlideModule
import com.bumptech.glide.request.RequestOptions
import okhttp3.OkHttpClient

/**
 * What the app hands the Glide module (io.belvinor.android.sdk.glide.request.AppGlideModule)
 * before Glide first starts: AppInitializer sets [client] (the app's OkHttp client, used for
 * GlideUrl loads) and [module] (the app's own components); [defaultOptions] are applied last
 * over the module's default request options and add nothing unless set.
 */
object GlideInit {
    @JvmField
    var client: OkHttpClient? = null

    @JvmField
    var module: LibraryGlideModule? = null

    @JvmField
    var defaultOptions: RequestOptions = RequestOptions()
}

/*
 * Configures the generated "IfGlide" API. applyOptions sets the disk and memory caches, default
 * decode options, connectivity monitoring and log level. registerComponents swaps in an OkHttp
 * network loader when a client is available and then delegates to an optional extra module. Both
 * methods read shared settings from GlideInit while Glide builds its singleton, so values placed
 * there afterwards are not seen by these calls.
 */
package io.belvinor.android.sdk.glide.request

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import app.glide.binder.GlideInit
import app.glide.network.SafeDownsampleStrategy
import app.glide.okhttp.OkHttpLoaderFactory
import app.push.PushCallbackAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

@GlideModule(glideName = "IfGlide")
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        val option = GlideInit

        val diskCacheName = "glide_image_disk_cache"
        // The disk cache lives in the app's internal cache directory under this name and is capped
        // at 250 × 1024 × 1024 = 262,144,000 bytes.
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context, diskCacheName,
                250L * 1024 * 1024 // 250 MB
            )
        )

        // ARGB_8888 decoding, no hardware bitmaps and the safe downsampler are set first.
        // GlideInit.defaultOptions is applied last, so any values it sets override these.
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig()
                .downsample(SafeDownsampleStrategy())
                .apply(option.defaultOptions)
        )

        // The calculator caps memory use at 0.4 of the app's memory class, or 0.25 on low-RAM
        // devices. The memory cache and bitmap pool then get the sizes it splits out.
        val calculator = MemorySizeCalculator.Builder(context)
            .setLowMemoryMaxSizeMultiplier(0.25f)
            .setMaxSizeMultiplier(0.4f)
            .build()
        val memCacheSize = calculator.memoryCacheSize.toLong()
        val bitmapPoolSize = calculator.bitmapPoolSize.toLong()
        builder.setMemoryCache(LruResourceCache(memCacheSize))
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize))

        builder.setConnectivityMonitorFactory(PushCallbackAdapter(6))
        // Infix `and` binds tighter than `!=`, so this tests the FLAG_DEBUGGABLE bit. Debuggable
        // builds log at DEBUG and all others at WARN.
        val isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        builder.setLogLevel(if (isDebug) Log.DEBUG else Log.WARN)
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        val option = GlideInit
        // GlideUrl loads go through OkHttp only when a client is set. Otherwise Glide keeps its
        // default loader.
        option.client?.let {
            registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(it))
        }
        option.module?.registerComponents(context, glide, registry)
    }

    /**
     * Returning false skips scanning the manifest for older GlideModule entries. Only this module
     * and GlideInit.module contribute components.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

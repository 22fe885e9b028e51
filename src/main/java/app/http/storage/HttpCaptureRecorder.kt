/*
 * Saves each HTTP capture to the store, and only when caching is enabled also posts it to the
 * shared handler for the cache.
 */
package app.http.storage

import app.bundle.BaseHelper
import cache.settings.CacheSettings
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

class HttpCaptureRecorder(val store: HttpCaptureDao) {
    fun insert(httpCapture: HttpCapture) {
        store.insert(httpCapture)
        if (!CacheSettings.cacheEnabled) return
        BaseHelper.handler!!.post {
            CacheSettings.putCache(httpCapture)
        }
    }
    companion object {
        var instance: HttpCaptureRecorder? = null
    }
}

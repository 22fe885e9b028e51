/*
 * Runs one of three explore-screen jobs, chosen by kind, through Callable.call so a caller can run
 * it off the main thread.
 */
package app.remote

import app.birth.action.ExploreRepository
import app.bootstrap.AppContextHolder
import app.push.core.JsonParser
import app.widget4.GlideImageEngine
import app.widget4.MediaStorage
import io.belvinor.android.box.data.ExploreClassify
import java.io.IOException
import java.util.concurrent.Callable

@Suppress("DEPRECATION_ERROR")
class ExploreLoader(@JvmField val kind: Int) : Callable<Any?> {
    /**
     * Kind 0 throws NullPointerException when the repository has no classifies. Kind 1 can throw
     * IOException if the asset is missing. Any kind from 2 up clears image caches and returns the
     * last call's result.
     */
    @Throws(IOException::class)
    override fun call(): Any? = when (kind) {
        // 0: 读取缓存 (non-null)
        0 -> ExploreRepository.getInstance()
            .classifies
            ?.toTypedArray()!!
        // 1: 读取 assets/explore/data.json
        1 -> AppContextHolder.context.assets.open("explore/data.json").bufferedReader().use {
            it.readText()
        }.let {
            // Parses the whole asset text into an array, so kinds 0 and 1 both return Array-shaped
            // data.
            JsonParser.fromJson(
                Array<ExploreClassify>::class.java,
                it
            )
        }
        // 其余: 清理缓存
        else -> {
            GlideImageEngine.deleteOldPictures()
            GlideImageEngine.clearImageCaches()
            GlideImageEngine.deleteRecursively(MediaStorage.gifToVideoDirectory)
        }
    }
}

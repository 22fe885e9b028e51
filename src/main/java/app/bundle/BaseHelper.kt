/*
 * Provides an RxJava-style Completable base class plus a companion of shared helpers. create
 * subscribes an EmptyCompletableObserver through subscribe, which runs the subclass's
 * subscribeActual and sends unexpected failures to reportError before rethrowing them. reportError
 * hands errors to the shared volatile errorConsumer hook, and falls back to the current thread's
 * uncaught-exception handler. The other helpers keep no state beyond their arguments and cover
 * pixel and dp conversions, comparisons, OkHttp headers, Lottie assets and hybrid bridge handlers.
 * The two wallpaper launchers store a JSON list under one AppSettings key, then start
 * FragHubActivity with WallpaperDetailFragment, so that setting must be written before the
 * activity starts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bundle

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.compose.LottieCompositionSpec
import app.accessibility.PlatformException
import app.bootstrap.AppContextHolder
import app.bufferpool.UpdateManager
import app.countdown.widget.CountDownEventFragmentContent
import app.errors.throwIfFatal
import app.hybrid.handler.HybridActionHandler
import okhttp3.MediaType
import app.media3.MediaTaskCallback
import app.navigation.CommonUtils
import app.util7.AppHelper
import app.util8.UiEvent
import app.wallpaper2.WallpaperDetailFragment
import app.widget.data.StandbyPresentData
import app.widget.data.CountDownEventDbData
import app.widget2.WidgetFragment
import app.widget4.AppSettings
import app.widget4.JsonUtils
import codec.Decoder
import io.belvinor.android.network.domain.HttpHeaders as UrlParams
import flows.Flow2
import hybrid.bridge.HybridWebBridge
import hybrid.HybridActionDispatcher
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.MaterialItem
import java.io.Closeable
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import android.util.Log
import okhttp3.Headers
import okhttp3.Request
import io.reactivex.Scheduler
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.internal.util.ExceptionHelper
import standby.widget.RemoteViewsRenderJob
import theme.BoxTheme

abstract class BaseHelper protected constructor() {

    /**
     * 创建一个订阅者并订阅，返回该订阅者
     */
    open fun create(): Disposable {
        // The observer is returned as the Disposable, so the caller can cancel the subscription it
        // has just started.
        return EmptyCompletableObserver().also {
            subscribe(it)
        }
    }

    /**
     * 子类只需要实现 subscribeActual
     *
     * 订阅时遇到的异常交给 reportError，再包装成 NullPointerException 抛出
     */
    open fun subscribe(observer: CompletableObserver) {
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) { // NOPMD
            throw e
        } catch (e: Throwable) {
            // throwIfFatal runs before reportError, so it can end the method before the error is
            // reported.
            e.throwIfFatal()
            reportError(e)

            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            // Keeping the original as the cause means the real failure still shows in the stack
            // trace of the rethrown exception.
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * None of the abstract members down to bindView is called in this class; only subscribeActual
     * is, and subscribe calls it.
     */
    abstract fun getMediaType(): MediaType

    abstract fun getTotalBytes(): Long

    abstract fun loadThumbnail(context: Context, targetSize: Size, data: Any, listener: RemoteViewsRenderJob): Any

    abstract fun handleEvent(event: UiEvent)

    abstract fun createLoader(context: Context, params: StandbyPresentData): Flow2

    abstract fun createDecoder(cache: UpdateManager): Decoder

    abstract fun bindView(data: UpdateManager, container: MediaTaskCallback)

    abstract fun subscribeActual(observer: CompletableObserver)

    companion object {
        @JvmField
        var handler: Handler? = null

        @JvmField
        var appContext: Context? = null

        @Volatile
        @JvmField
        var errorConsumer: Consumer<Throwable>? = null

        @JvmStatic
        fun reportError(error: Throwable?) {
            // The volatile field is read once into a local, so the null check and the accept call
            // use the same consumer even if another thread replaces it.
            val consumer = errorConsumer
            var e = error ?: NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            // Only these exception types reach the consumer as they are; any other type, such as
            // an IOException, arrives wrapped in an UndeliverableException.
            if (e !is OnErrorNotImplementedException && e !is MissingBackpressureException
                && e !is IllegalStateException && e !is NullPointerException
                && e !is IllegalArgumentException && e !is CompositeException
            ) {
                e = UndeliverableException(e)
            }
            if (consumer != null) {
                try {
                    consumer.accept(e)
                    return
                } catch (fatalError: Throwable) {
                    // If the consumer itself throws, its error goes to the uncaught handler first,
                    // and then the method falls through and reports the original error the same
                    // way.
                    fatalError.printStackTrace()
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, fatalError)
                }
            }
            e.printStackTrace()
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
        }

        @JvmStatic
        fun callNonNull(callable: Callable<*>): Scheduler {
            try {
                // The Callable's exceptions, the null check and a failed cast to Scheduler are all
                // caught below and passed through ExceptionHelper.wrapOrThrow.
                val o = callable.call()
                ObjectHelper.requireNonNull(o, "Scheduler Callable result can't be null")
                return o as Scheduler
            } catch (ex: Throwable) {
                throw ExceptionHelper.wrapOrThrow(ex)
            }
        }

        @JvmStatic
        fun pxToDip(context: Context, pxValue: Int): Float {
            val scale = context.getResources().getDisplayMetrics().density
            // At density 2.0, 30 px becomes 15.0 dp; the result is not rounded.
            return pxValue / scale
        }

        @JvmStatic
        fun dipFloatToPx(context: Context, dipValue: Float): Int {
            // This rounds to the nearest integer: 10 dp at density 2.625 gives 26.25, which
            // becomes 26.
            return dipFloatToFloat(context, dipValue).roundToInt()
        }

        @JvmStatic
        fun dipFloatToFloat(context: Context, dipValue: Float): Float {
            val scale = context.getResources().getDisplayMetrics().density
            return dipValue * scale
        }

        @JvmStatic
        fun compareNullsFirst(obj1: Comparable<*>?, obj2: Comparable<*>?): Int {
            // The identity check comes first, so two nulls, or the same object passed twice,
            // compare as 0; after that, null sorts before any non-null value.
            if (obj1 === obj2) {
                return 0
            } else if (obj1 == null) {
                return -1
            } else if (obj2 == null) {
                return 1
            } else {
                // 由于已过滤 NULL 值，转换为不可为空类型
                val comparable1 = obj1 as Comparable<Any>
                // This is an unchecked cast, so objects of unrelated types fail only inside
                // compareTo.
                return comparable1.compareTo(obj2)
            }
        }

        @JvmStatic
        fun dimenPx(context: Context, id: Int): Int {
            return context.getResources().getDimensionPixelSize(id)
        }

        @JvmStatic
        fun addHeaders(builder: Request.Builder, headers: UrlParams) {
            val params = headers.headers
            // An empty map returns early and leaves the builder's existing headers in place.
            if (params.isEmpty()) return
            val headersBuilder = Headers.Builder()

            for ((key, value) in params) {
                // Headers.Builder.add keeps repeated names as separate entries.
                headersBuilder.add(key, value)
            }

            // Request.Builder.headers replaces every header already set on the builder with this
            // set.
            builder.headers(headersBuilder.build())
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null is ignored, and only an IOException from close is swallowed and logged; any
            // other exception still propagates.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ex: IOException) {
                    Log.e("IOUtil", "closeSecure IOException")
                }
            }
        }

        @JvmStatic
        fun dipIntToPx(context: Context, dipValue: Int): Int {
            return dipIntToFloat(context, dipValue).roundToInt()
        }

        @JvmStatic
        fun dipIntToFloat(context: Context, dipValue: Int): Float {
            val scale = context.getResources().getDisplayMetrics().density
            return dipValue * scale
        }

        @JvmStatic
        fun minOf(a: Float, vararg b: Float): Float {
            var result = a
            for (value in b) {
                // With no extra arguments, a is returned; with Math.min, a NaN anywhere makes the
                // result NaN, and maxOf below behaves the same way.
                result = Math.min(result, value)
            }
            return result
        }

        @JvmStatic
        fun maxOf(a: Float, vararg b: Float): Float {
            var result = a
            for (value in b) {
                result = Math.max(result, value)
            }
            return result
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // This reads the density from the application held by AppContextHolder, so no Context
            // is needed, but the holder must be set first.
            val scale = AppContextHolder.application.resources.displayMetrics.density
            // Adding 0.5 and truncating rounds half up for non-negative values: 10 dp at density
            // 2.625 gives 26.75, which becomes 26.
            return (dp * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun newWidgetConfigFragment(family: String): WidgetFragment {
            val args = bundleOf("widget_family" to family)
            // The family string reaches the fragment only through its arguments Bundle, under the
            // key widget_family.
            return WidgetFragment().apply { arguments = args }
        }

        @JvmStatic
        fun nodeNotFound(id: String): PlatformException {
            // This builds the exception and returns it; the caller decides whether to throw it.
            return PlatformException("can't find node: $id", null)
        }

        @JvmStatic
        fun fetchLottieTask(context: Context, spec: LottieCompositionSpec.Asset, key: String?): LottieTask<LottieComposition> {
            if (spec !is LottieCompositionSpec.Asset) throw NoWhenBranchMatchedException()
            // When the caller passes Lottie's internal default key, it is replaced by a per-asset
            // key, so "a.json" is cached as "asset_a.json".
            if (key == "__LottieInternalDefaultCacheKey__") {
                val assetName = spec.assetName
                val cacheKey = "asset_$assetName"
                return LottieCompositionFactory.fromAsset(
                    context.applicationContext, assetName, cacheKey,
                )
            } else {
                val assetName = spec.assetName
                // Any other key, null included, is passed to LottieCompositionFactory as it is.
                return LottieCompositionFactory.fromAsset(
                    context.applicationContext, assetName, key,
                )
            }
        }

        @JvmStatic
        fun openWallpaperDetailFromItems(context: Context, id: String?, items: List<MaterialItem>) {
            var foundTarget = false
            // The filter sets a flag as a side effect: it keeps nothing before the first item
            // whose id matches, and after that only items of type wallpaper. For A, B(match,
            // wallpaper), C(video), D(wallpaper), the result is B and D; if no id matches, the
            // list is empty.
            val wallpapers = items.filter {
                if (it.item.id == id) foundTarget = true
                foundTarget && it.itemType == "wallpaper"
            }.map { it.item }

            // The list travels through AppSettings instead of the Intent, under the same key used
            // by openWallpaperDetailFromData.
            AppSettings.putSetting("key_wallpaper_detail_data_flow", JsonUtils.toJson2(wallpapers))
            val args = bundleOf("id" to id)
            val intent = Intent(context, FragHubActivity::class.java)
            val fragmentArgs = bundleOf("fragment_hub" to WallpaperDetailFragment::class.java)
            // The fragment class and the id share one extras Bundle, which FragHubActivity
            // receives.
            fragmentArgs.putAll(args)
            context.startActivity(intent.putExtras(fragmentArgs))
        }

        @Composable
        @JvmStatic
        fun CountDownEventScreen(
            selectedIds: List<CountDownEventDbData>,
            data: List<CountDownEventDbData>,
            onUpdate: (CountDownEventDbData, Int) -> Unit,
            onDelete: (CountDownEventDbData) -> Unit,
            onAdd: (Any?) -> Unit,
        ) {
            // BoxTheme is given null as its first argument and wraps the content.
            BoxTheme(null) {
                CountDownEventFragmentContent(selectedIds, data, onUpdate, onDelete, onAdd)
            }
        }

        @JvmStatic
        fun registerRgHandlers(bridge: HybridWebBridge) {
            val host = bridge.host
            // Each bridge name is bound to a dispatcher or handler built from the bridge's host
            // and an integer code; HybridActionHandler is used only for rg_close.
            bridge.registerHandler("rg_webview_ui_config", HybridActionDispatcher(host, 2))
            bridge.registerHandler("rg_close", HybridActionHandler(host, 29))
            bridge.registerHandler("rg_toast", HybridActionDispatcher(host, 1))
            bridge.registerHandler("rg_open_webview", HybridActionDispatcher(host, 0))
        }

        @JvmStatic
        fun openWallpaperDetailFromData(context: Context, id: String, data: List<MaterialData>) {
            var foundTarget = false
            val wallpapers = mutableListOf<MaterialData>()

            // Unlike openWallpaperDetailFromItems, this keeps every entry from the first match to
            // the end, without checking its type; if nothing matches, an empty list is stored.
            for (wallpaper in data) {
                if (wallpaper.id == id) {
                    foundTarget = true
                }
                if (foundTarget) {
                    wallpapers.add(wallpaper)
                }
            }

            AppSettings.putSetting("key_wallpaper_detail_data_flow", JsonUtils.toJson2(wallpapers))

            // This Bundle carries a category entry and no id, so the screen identifies the start
            // only by the stored list.
            val args = bundleOf("category" to "")
            val intent = Intent(context, FragHubActivity::class.java)
            val fragmentArgs = bundleOf("fragment_hub" to WallpaperDetailFragment::class.java)
            fragmentArgs.putAll(args)
            CommonUtils.startActivityWithExtras(intent, fragmentArgs, intent, context, intent)
        }
    }
}

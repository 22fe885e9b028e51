/*
 * Groups unrelated platform callbacks in one class, and within this class the integer kind is read
 * only by construct and shouldSkip. The substantial paths create, configure and start a MediaCodec
 * by name and wrap it in SyncCodecAdapter. Others sort load errors into fallback choices and retry
 * delays, start a QQ SSO login through a shared static listener and lazily create the shared
 * ExploreRepository. The rest convert string lists to and from JSON and load a square,
 * center-cropped bitmap with Glide, while many extractor, loader and keyframe callbacks return
 * fixed values or do nothing.
 */
package app.platform

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.TrafficStats
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import animation.keyframes.KeyframeTrack
import com.airbnb.lottie.value.Keyframe
import app.analytics.WidgetUtils
import app.auth.LoginAuthenticator
import app.birth.action.ExploreRepository
import com.google.android.exoplayer2.util.TraceUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import app.db.typeref.StringListTypeRef
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import app.drink.WidgetActionHandler
import app.login.LoginTask
import app.mediacodec.SyncCodecAdapter
import com.google.android.exoplayer2.ParserException
import app.seeker.StreamSeeker
import app.skip.SkipRule
import app.skiptarget.SkipCandidate
import app.sso.error.SsoFailure
import app.sso.qq.QqSsoSession
import app.upstream.CoroutineUtils
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.Loader
import app.util7.AppHelper
import app.sso.createErrorException
import app.widget4.JsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MinSdkChecker
import io.belvinor.android.sso.login.qq.QQOAuthActivity
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import mtopsdk.mtop.intf.OooO0Oo_2
import org.json.JSONObject
import app.widget.data.WidgetThemeType

class ServiceAdapter(val kind: Int) : KeyframeTrack, ObjectConstructor<Any>, OooO0Oo_2, MediaCodecAdapter.Factory, ExtractorOutput, StreamSeeker, Loader.Callback<Loader.Loadable>, CoroutineUtils, SkipRule, ParsingLoadable.Parser<Any?>, LoginAuthenticator {

    /**
     * The provider argument is ignored and kind is always 12, which falls to the else branch of
     * both when expressions, so construct builds an ArrayList.
     */
    constructor(provider: Any) : this(12)

    @Throws(IOException::class)
    override fun createAdapter(config: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        // Declared outside the try so both catch blocks can release a codec that was created but
        // then failed to configure or start; if createCodec itself throws, codec is still null and
        // nothing is released before the rethrow.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            TraceUtil.beginSection("configureCodec")
            // Flags of 0 configure the codec as a decoder rather than with
            // MediaCodec.CONFIGURE_FLAG_ENCODE.
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            codec.start()
            TraceUtil.endSection()
            // Only a codec that has been both configured and started reaches SyncCodecAdapter.
            return SyncCodecAdapter(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun updateProgress(progressSeconds: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): Keyframe<*> {
        throw IllegalStateException("not implemented")
    }

    override fun advanceTo(timeSeconds: Float): Boolean {
        return false
    }

    override fun getStartProgress(): Float {
        return 0.0f
    }

    override fun createSeekMap(): SeekMap {
        // The duration passed here is the same constant that getRetryDelay returns for errors it
        // will not retry.
        return SeekMap.Unseekable(-9223372036854775807L)
    }

    override fun log(dbValue: Double) {
        WidgetUtils.logPrint(3, "" + dbValue)
    }

    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getSize(input: ExtractorInput): Long {
        return -1L
    }

    override fun seek(j: Long) {
    }

    override fun onLoadCanceled(loadable: Loader.Loadable, j: Long, j2: Long, bool: Boolean) {
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: InputStream): Any {
        // Only the first line of the stream is read and parsed as an xs:dateTime; later lines are
        // ignored and the result is the epoch time in milliseconds, boxed as Any.
        val bufferedReader = BufferedReader(InputStreamReader(stream))
        return Util.parseXsDateTime(bufferedReader.readLine())
    }

    override fun login(activity: FragmentActivity, callback: LoginTask) {
        // The caller's callback is wrapped so the SSO flow reports through m, while the failure
        // for a missing QQ app below goes straight to the unwrapped callback.
        val m = LoginTask(1, callback, WidgetActionHandler(25))
        val supportSSOLogin = AppHelper.getTencent(activity).isSupportSSOLogin(activity)
        val session = QqSsoSession.instance
        if (supportSSOLogin) {
            // QqSsoSession.listener acts as a single slot, so only one login can be pending; a
            // second call while it is set gets an error through m's target instead of opening a
            // second OAuth activity.
            if (QqSsoSession.listener != null) {
                val failure = session.createErrorException("流程有误")
                (m.target as LoginTask).onError(failure)
            } else {
                // The listener is registered before the activity starts, so it is already in place
                // when the OAuth screen begins.
                QqSsoSession.listener = m
                activity.startActivity(Intent(activity, QQOAuthActivity::class.java))
            }
            return
        }
        callback.onError(SsoFailure(session, "APP未安装"))
    }

    fun getInstance(): ExploreRepository {
        // Double-checked creation: the fast path reads without locking, and the second read inside
        // the lock on ExploreRepository.Companion makes concurrent first callers share one
        // instance.
        ExploreRepository.instance?.let { return it }
        synchronized(ExploreRepository.Companion) {
            var created = ExploreRepository.instance
            if (created == null) {
                created = ExploreRepository()
                ExploreRepository.instance = created
            }
            return created
        }
    }

    override fun shouldSkip(candidate: SkipCandidate, jsonObject: JSONObject?): Boolean {
        return when (kind) {
            20 -> !candidate.isMatched()
            else -> !candidate.isMatched()
        }
    }

    override fun construct(): Any {
        // Each call returns a new empty container: kind 2 gives a sorted TreeMap, 3 an
        // insertion-ordered LinkedTreeMap, 4 a LinkedHashSet, and every other kind an ArrayList.
        return when (kind) {
            // TreeMap keys must be mutually comparable, otherwise insertion throws
            // ClassCastException.
            2 -> TreeMap<Any, Any>()
            3 -> LinkedTreeMap<Any, Any>()
            4 -> LinkedHashSet<Any>()
            else -> ArrayList<Any>()
        }
    }

    fun getLimit(i: Int): Int {
        // Only an argument of exactly 7 yields 6; every other value, negatives included, yields 3.
        return if (i == 7) 6 else 3
    }

    override fun onLoadError(loadable: Loader.Loadable, j: Long, j2: Long, iOException: IOException, i: Int): Loader.LoadErrorAction {
        // Every load error stops the load without retrying, whatever the error count.
        return Loader.DONT_RETRY
    }

    override fun endTracks() {
    }

    override fun onLoadCompleted(loadable: Loader.Loadable, j: Long, j2: Long) {
    }

    override fun track(id: Int, type: Int): TrackOutput {
        // Each requested track gets a fresh DummyTrackOutput, so any sample data written to it is
        // discarded.
        return DummyTrackOutput()
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /** Room converter of WidgetStyleDaoImpl: the background style is stored as its ordinal. */
    fun scaleModeToInt(mode: WidgetThemeType?): Int? = mode?.ordinal

    companion object {
        @JvmField
        var instance: ServiceAdapter? = null

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: MediaCodecAdapter.Configuration): MediaCodec {
            // The codec is created by the exact name in codecInfo rather than by MIME type;
            // createByCodecName throws IOException if that codec cannot be created.
            val str: String = config.codecInfo.name
            TraceUtil.beginSection("createCodec:$str")
            val createByCodecName: MediaCodec = MediaCodec.createByCodecName(str)
            TraceUtil.endSection()
            return createByCodecName
        }

        @JvmStatic
        fun parseJsonList(str: String?): List<*>? {
            // Null input gives null, and other text is read as a list using the type from
            // StringListTypeRef, the inverse of toJsonString.
            if (str != null) {
                val type = StringListTypeRef().type
                return JsonUtils.fromJsonType(str, type) as List<*>?
            }
            return null
        }

        @JvmStatic
        fun resolveRetryPolicy(options: LoadErrorHandlingPolicy.FallbackOptions, info: LoadErrorHandlingPolicy.LoadErrorInfo): LoadErrorHandlingPolicy.FallbackSelection? {
            val e: IOException? = info.exception as IOException?
            if (e is HttpDataSource.InvalidResponseCodeException) {
                when (e.responseCode) {
                    // Only these HTTP status codes pick a fallback; any other status or non-HTTP
                    // error returns null. A 404 with both fallback types available selects type 1
                    // with a 300000 ms exclusion, and type 2 with 60000 ms is used only when type
                    // 1 is unavailable.
                    403, 404, 410, 416, 500, 503 -> {
                        if (options.isFallbackAvailable(1)) {
                            return LoadErrorHandlingPolicy.FallbackSelection(1, 300000L)
                        }
                        if (options.isFallbackAvailable(2)) {
                            return LoadErrorHandlingPolicy.FallbackSelection(2, 60000L)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getRetryDelay(info: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            // These exception types are never retried and all return the same constant instead of
            // a computed delay.
            val th: Throwable? = info.exception as IOException?
            if (th is ParserException) {
                return -9223372036854775807L
            }
            if (th is FileNotFoundException) {
                return -9223372036854775807L
            }
            if (th is HttpDataSource.CleartextNotPermittedException) {
                return -9223372036854775807L
            }
            if (th is Loader.UnexpectedLoaderException) {
                return -9223372036854775807L
            }
            var th2: Throwable? = th
            // The walk starts at the exception itself and follows every cause, so a DataSourceException
            // with reason 2008 nested at any depth matches.
            while (th2 != null) {
                if (th2 is DataSourceException && th2.reason == 2008) {
                    return -9223372036854775807L
                }
                th2 = th2.cause
            }
            // The delay grows by 1000 ms per earlier error and is capped at 5000: errorCount 1
            // gives 0, 3 gives 2000 and 7 gives min(6000, 5000) = 5000.
            return Math.min((info.errorCount - 1) * 1000, 5000).toLong()
        }

        @JvmStatic
        fun toJsonString(list: List<*>?): String? {
            // Null passes through as null rather than being serialized.
            if (list != null) {
                return JsonUtils.toJson2(list)
            }
            return null
        }

        @JvmStatic
        fun loadImage(context: Context, size: Int, placeholder: Drawable?, view: ImageView, uri: Uri?) {
            // override(size, size) decodes into a square target that centerCrop fills, and the
            // placeholder is shown while the bitmap loads.
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions().override(size, size).placeholder(placeholder).centerCrop())
                .into(view)
        }
    }
}

package app.platform

import android.content.Context
import android.graphics.Canvas
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.opengl.GLES20
import androidx.fragment.app.FragmentActivity
import app.bundle.BaseHelper
import cache.CachePair
import cache.CacheProvider
import cache.FallbackCacheProvider
import cache.TopBarConfigs
import callback.Callback2
import channel.ChannelSpecs
import com.google.gson.internal.ObjectConstructor
import com.meizu.cloud.pushinternal.DebugLogger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import gl.GlUtil
import handler.NextStepClickHandler
import io.belvinor.android.box.data.User
import io.belvinor.android.sso.login.wx.WechatOAuth
import java.io.IOException
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import app.widget4.JsonUtils
import label.LabelContent
import loading.AwardLoadingState
import loading.DefaultValues
import loading.FolderPickerAction
import loading.LogEntryType
import app.auth.LoginAuthenticator
import media.AppSelectorItem
import media.ChannelOpenException
import media.SessionHandle
import media.StateFlagSetter
import network.HttpResponse
import org.json.JSONObject
import provider.PlatformSelfProvider
import render.Listener
import render.RenderTask
import session.ChoosableItemContent
import session.DistanceViewModel
import session.PlatformSessionFactory
import session.PlatformSocketFactory
import app.sso.error.SsoFailure
import app.login.LoginTask
import anet.channel.util.StringUtils
import timesync.TimeOffsetClient
import validation.ResponseValidator
import app.analytics.WidgetUtils
import app.drink.WidgetActionHandler
import sso.wechat.WechatAuthHandler

class PlatformBridge(@JvmField val kind: Int) :
        NextStepClickHandler, ObjectConstructor<Any>, LabelContent, PlatformSessionFactory, PlatformSocketFactory, Callback2, AwardLoadingState,
        CacheProvider, AppSelectorItem, StateFlagSetter, ResponseValidator, RenderTask, Listener, PlatformSelfProvider, LoginAuthenticator {

    // Loads the time offset only once; later calls return early.
    @Throws(IOException::class)
    override fun load() {
        // loaderLock lets only one thread load at a time, so the offset is fetched once even under
        // concurrent calls. valueLock guards only the two fields.
        synchronized(TimeOffsetClient.loaderLock) {
            val valueLock = TimeOffsetClient.valueLock
            synchronized(valueLock) {
                if (TimeOffsetClient.isInitialized) {
                    return
                }
            }
            // Runs outside valueLock so readers of the offset are not held up by the load. If it
            // throws, isInitialized stays false and the next call tries again.
            val offsetMs = TimeOffsetClient.loadTimeOffsetMs()
            synchronized(valueLock) {
                // The offset is stored before the flag under the same lock, so a reader that sees
                // the flag also sees the offset.
                TimeOffsetClient.timeOffsetMs = offsetMs
                TimeOffsetClient.isInitialized = true
            }
        }
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun release() {}

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isSecurePlayback(mime: String, codecName: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return mime == "secure-playback" && codecName == "video/avc"
    }

    override fun isFalse(predicateResult: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun isEnabled(): Boolean = false

    override fun createSession(entryType: LogEntryType, defaults: DefaultValues): SessionHandle {
        return FolderPickerAction(entryType, defaults)
    }

    override fun unsupportedOp() {
        throw UnsupportedOperationException()
    }

    override fun unsupportedOpWithArgs(tag: Int, level: Int): DistanceViewModel {
        throw UnsupportedOperationException()
    }

    override fun isTrue(): Boolean {
        return true
    }

    override fun shouldSkip(response: HttpResponse, jsonObject: JSONObject): Boolean {
        return !when (kind) {
            20 -> response.isValid()
            else -> response.isValid()
        }
    }

    override fun noop() {}

    override fun noop2() {}

    override fun createDefaultSession(): SessionHandle {
        return FolderPickerAction(LogEntryType.DEFAULT, null)
    }

    override fun failLong(): Long {
        throw NoSuchElementException()
    }

    override fun failLongAlt(): Long {
        throw NoSuchElementException()
    }

    override fun unsupported(item: ChoosableItemContent) {
        throw UnsupportedOperationException()
    }

    override fun draw(canvas: Canvas): Boolean = true

    override fun next(): Boolean = false

    /**
     * Any kind besides 2 to 5, such as 0 from getDefaultInstance or 18 from getInstance, yields a
     * ConcurrentSkipListMap.
     */
    override fun construct(): Any = when (kind) {
        2 -> ConcurrentHashMap<Any, Any>()
        3 -> LinkedHashMap<Any, Any>()
        4 -> TreeSet<Any>()
        5 -> ArrayDeque<Any>()
        else -> ConcurrentSkipListMap<Any, Any>()
    }

    // Opens two channels on neighbouring ports; the one on the even port is returned and holds the other.
    @Throws(ChannelOpenException::class)
    override fun openSocketPair(sessionType: Int): CachePair {
        val first = TopBarConfigs()
        val second = TopBarConfigs()
        try {
            // The first channel's port is taken as given, and the second goes on its neighbour.
            // For example, 5004 pairs with 5005, and 5005 pairs with 5004.
            first.dataSource.open(ChannelSpecs.forPort(0))
            val localPort = first.localPort
            val isEven = (localPort % 2) == 0
            val pairPort = if (isEven) localPort + 1 else localPort - 1
            second.dataSource.open(ChannelSpecs.forPort(pairPort))
            // Whichever channel sits on the even port is returned, with the odd one attached as
            // pairedChannel.
            if (isEven) {
                first.pairedChannel = second
                return first
            }
            second.pairedChannel = first
            return second
        } catch (exception: java.io.IOException) {
            // Both are closed, including one that never opened, before the error is rethrown.
            BaseHelper.closeSilently(first)
            BaseHelper.closeSilently(second)
            throw exception
        }
    }

    // The absolute path reversed, behind a fixed prefix.
    override fun encodeFileName(file: java.io.File): String {
        // For example, /data/a.txt becomes null_._txt.a/atad/.
        return "null_._${StringBuffer(file.absolutePath).reverse()}"
    }

    override fun createSocketFactory(): CacheProvider {
        return FallbackCacheProvider()
    }

    override fun getSelf(includeParent: Boolean): PlatformSelfProvider {
        return this
    }

    override fun shutdown() {}

    override fun identity(value: Long): Long {
        return value
    }

    override fun destroy() {}

    override fun isCancelled(): Boolean {
        return false
    }

    override fun login(activity: FragmentActivity, callback: LoginTask) {
        val loginSource = LoginTask(1, callback, WidgetActionHandler(26))
        // Without the app installed, no request is sent and the callback gets an SsoFailure at
        // once.
        if (WidgetUtils.getWxApi(activity).isWXAppInstalled) {
            // Observer, pending callback and handler are all registered before sendReq, so the
            // reply has somewhere to go.
            activity.lifecycle.addObserver(WechatOAuth)
            WechatOAuth.pendingCallback = loginSource
            WechatAuthHandler.listeners.add(WechatOAuth.handler)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "exampleco.session"
            WidgetUtils.getWxApi(activity).sendReq(req)
        } else {
            callback.onError(SsoFailure(WechatOAuth, "APP未安装"))
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: PlatformBridge? = null

        @JvmField
        var cachedInstance: PlatformBridge? = null

        @JvmStatic
        fun getInstance(context: Context): PlatformBridge? {
            // Built once with kind 18; later calls return that instance whatever context is
            // passed.
            if (cachedInstance == null) {
                val bridge = PlatformBridge(18)
                context.assets
                cachedInstance = bridge
            }
            return cachedInstance
        }

        @JvmStatic
        fun getResourceId(context: Context, name: String, type: String): Int {
            DebugLogger.i("ResourceReader", "Get resource type $type $name")
            val applicationInfo = context.applicationInfo
            // getIdentifier returns 0 when the app's package has no resource of that name and
            // type.
            return context.resources.getIdentifier(name, type, applicationInfo.packageName)
        }

        @JvmStatic
        fun getConfigItem(context: Context?, keyPrefix: String?, key: String?): String? {
            // Returns null when context is missing, key is blank, or reading fails. A non-blank
            // prefix is joined to the key, so prefix "a_" and key "b" read "a_b".
            if (context != null && !StringUtils.isBlank("MtopConfigStore") && !StringUtils.isBlank(key)) {
                try {
                    val sharedPreferences = context.getSharedPreferences("MtopConfigStore", 0)
                    if (StringUtils.isNotBlank(keyPrefix)) {
                        return sharedPreferences.getString(keyPrefix + key, null)
                    }
                    return sharedPreferences.getString(key, null)
                } catch (e: Exception) {
                    ApiLogger.log(
                        "mtopsdk.ConfigStoreManager", null, null,
                        "[getConfigItem] getConfigItem error,store=MtopConfigStore,keyprefix=$keyPrefix,key=$key"
                    )
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun compileShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GlUtil.checkGlError("glCreateShader type=$type")
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            // A status of 0 means compilation failed. The shader is deleted before throwing so its
            // handle is not left behind, and the message carries the log and source.
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                val message = "Could not compile shader $type: " + GLES20.glGetShaderInfoLog(shader) + " source: " + source
                GLES20.glDeleteShader(shader)
                throw RuntimeException(message)
            }
            return shader
        }

        @JvmStatic
        fun getDefaultInstance(): PlatformBridge? {
            // The unlocked check is the fast path, and the second check under the lock stops two
            // threads each creating one. Volatile makes the published object visible whole.
            if (instance == null) {
                synchronized(PlatformBridge::class.java) {
                    if (instance == null) {
                        instance = PlatformBridge(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun parseUser(json: String): User {
            val user = JsonUtils.fromJson(User::class.java, json) as User?
            if (user == null) {
                return User()
            }
            return user
        }

        @JvmStatic
        fun saveInstanceConfig(context: Context?, keyPrefix: String?, value: String?) {
            if (context != null && !StringUtils.isBlank("MtopConfigStore")
                && !StringUtils.isBlank("instance_config")) {
                try {
                    // Stored under instance_config, with a non-blank keyPrefix prepended. Nothing
                    // is written when context is null, and failures are logged, not thrown.
                    val editor = context.getSharedPreferences("MtopConfigStore", 0).edit()
                    if (StringUtils.isNotBlank(keyPrefix)) {
                        editor.putString(keyPrefix + "instance_config", value)
                    } else {
                        editor.putString("instance_config", value)
                    }
                    // apply() updates the in-memory values at once and writes to disk in the
                    // background.
                    editor.apply()
                    return
                } catch (e: Exception) {
                    ApiLogger.log(
                        "mtopsdk.ConfigStoreManager", null, null,
                        "[saveConfigItem] saveConfigItem error,store=MtopConfigStore,keyprefix=" + keyPrefix
                            + ",key=instance_config"
                    )
                    return
                }
            }
        }
    }
}

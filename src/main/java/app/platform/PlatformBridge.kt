/*
 * Provides a collection factory that picks a container by its kind code, a WeChat sign-in entry
 * point, and static helpers for resource lookup, shared-preference config reads and writes, GLES
 * shader compilation and JSON user parsing. Two separate singletons are kept: getInstance builds
 * kind 18 and getDefaultInstance builds kind 0, and both codes fall through construct to a
 * ConcurrentSkipListMap. The config read and write helpers use the same store and the same
 * prefix-plus-key naming.
 */
package app.platform

import android.content.Context
import android.opengl.GLES20
import androidx.fragment.app.FragmentActivity
import com.google.gson.internal.ObjectConstructor
import com.meizu.cloud.pushinternal.DebugLogger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.google.android.exoplayer2.util.GlUtil
import io.belvinor.android.box.data.User
import io.belvinor.android.sso.login.wx.WechatOAuth
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import app.widget4.JsonUtils
import app.auth.LoginAuthenticator
import app.sso.error.SsoFailure
import app.login.LoginTask
import anet.channel.util.StringUtils
import app.analytics.WidgetUtils
import app.drink.WidgetActionHandler
import sso.wechat.WechatAuthHandler

class PlatformBridge(@JvmField val kind: Int) : ObjectConstructor<Any>, LoginAuthenticator {

    /**
     * Codes 2 to 5 pick a specific container, and any other code yields a ConcurrentSkipListMap.
     * Each call returns a new empty instance.
     */
    override fun construct(): Any = when (kind) {
        2 -> ConcurrentHashMap<Any, Any>()
        3 -> LinkedHashMap<Any, Any>()
        4 -> TreeSet<Any>()
        5 -> ArrayDeque<Any>()
        else -> ConcurrentSkipListMap<Any, Any>()
    }

    override fun login(activity: FragmentActivity, callback: LoginTask) {
        // Only this wrapper is handed to the WeChat flow. The not-installed branch reports
        // straight to the original callback.
        val loginSource = LoginTask(1, callback, WidgetActionHandler(26))
        if (WidgetUtils.getWxApi(activity).isWXAppInstalled) {
            // The observer, pending callback and listener are all set up before sendReq, so the
            // auth reply has somewhere to land.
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
            // This lazy creation takes no lock. The first call builds a kind-18 bridge, and later
            // calls return that same object whatever context they pass.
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
            return context.resources.getIdentifier(name, type, applicationInfo.packageName)
        }

        @JvmStatic
        fun getConfigItem(context: Context?, keyPrefix: String?, key: String?): String? {
            // A null context or a blank key returns null without reading storage.
            if (context != null && !StringUtils.isBlank("MtopConfigStore") && !StringUtils.isBlank(key)) {
                try {
                    val sharedPreferences = context.getSharedPreferences("MtopConfigStore", 0)
                    // With a prefix, the stored key is the plain concatenation, so prefix "a" and
                    // key "b" read entry "ab". A blank prefix reads the bare key, and a missing
                    // entry gives null.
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
            GlUtil.checkGlError()
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            // A zero status means compilation failed. The shader is deleted before the throw, and
            // the message carries the info log and the full source. On success the caller owns the
            // returned handle.
            if (status[0] == 0) {
                val message = "Could not compile shader $type: " + GLES20.glGetShaderInfoLog(shader) + " source: " + source
                GLES20.glDeleteShader(shader)
                throw RuntimeException(message)
            }
            return shader
        }

        @JvmStatic
        fun getDefaultInstance(): PlatformBridge? {
            // Double-checked locking: the volatile field lets the unlocked check see a fully built
            // instance, and the check inside the lock stops two threads from both creating one.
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
            // A null parse result becomes an empty User, so this never returns null.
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
                    val editor = context.getSharedPreferences("MtopConfigStore", 0).edit()
                    // This uses the same naming as getConfigItem, so getConfigItem with key
                    // "instance_config" and the same prefix reads this value back.
                    if (StringUtils.isNotBlank(keyPrefix)) {
                        editor.putString(keyPrefix + "instance_config", value)
                    } else {
                        editor.putString("instance_config", value)
                    }
                    // apply writes to disk asynchronously, so the method returns before the value
                    // is persisted.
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

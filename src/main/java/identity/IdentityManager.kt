/*
 * Keeps the app-wide Identity in a LiveData that changes only by applying transformation functions
 * on the main thread, and reads the oaid cert, preferring the copy saved in preferences over the
 * bundled asset.
 */
package identity

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.bundle.LogDispatcher
import app.logging.withName
import app.metrics2.OaidHandler
import app.prefs2.AppUtils

// Result codes of the mdid SDK init call
internal val errorMessages = mapOf(
    1008610 to "调用成功，获取接口是同步的",
    1008614 to "调用成功，获取接口是异步的",
    1008616 to "证书未初始化或证书无效",
    1008611 to "不支持的厂商",
    1008612 to "不支持的设备",
    1008613 to "加载配置文件出错",
    1008615 to "SDK 调用出错"
)


object IdentityManager {
    // Must be assigned before readOaidCert reads the assets, or the access throws.
    lateinit var context: Application

    internal val logger = LogDispatcher.withName("TrackingIdentity")

    var initialized = false

    val dispatcher = OaidHandler(27)

    val mainHandler = Handler(Looper.getMainLooper())

    val identityState = MutableLiveData(Identity.EMPTY)

    // Applies the action to the current value and sets the result at once when on the main thread;
    // otherwise it posts the update there, because LiveData's value setter requires the main
    // thread.
    fun dispatchValueUpdate(action: Identity.() -> Identity) {
        val isMainThread = Looper.getMainLooper() == Looper.myLooper()
        if (isMainThread) identityState.value = action.invoke(getIdentity())
        else mainHandler.post { identityState.value = action.invoke(getIdentity()) }
    }

    // Never null, since the state starts as Identity.EMPTY and actions return non-null values.
    @JvmStatic
    fun getIdentity(): Identity = identityState.value!!

    // A stored cert wins over the one bundled in the assets
    fun readOaidCert(): String = AppUtils.sp.getString("oaid_cert", null)
        ?: runCatching {
            // Any failure to open or read the asset is rethrown as an IllegalStateException.
            context.assets.open("oaid_cert.pem").bufferedReader().use { it.readText() }
        }.getOrElse { error("read assets/oaid_cert.pem fail") }
}

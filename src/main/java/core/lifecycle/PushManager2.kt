/*
 * Process-wide push registry. Vendors are keyed by name, and the enabled subset comes from the
 * comma-separated "push_vendors" preference. start() starts the enabled vendors and stops the
 * rest. The preference helpers do nothing, or return "", until prefs is set. Click and image tasks
 * are queued on the main looper through post(). onRegistered publishes the vendor's token to
 * AppGlobals only while a listener is set.
 */
package core.lifecycle

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.bootstrap.AppGlobals
import app.bootstrap.PushToken
import app.push.image.ImageTask

object PushManager2: Startable {
    var prefs: SharedPreferences? = null
    var notificationManager: NotificationManager? = null
    var listener: PushListener? = null
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val vendors = LinkedHashMap<String, PushVendor>()
    val registeredVendors = HashSet<String>()
    val activeVendors = HashSet<String>()

    fun getPref(key: String?): String {
        val pref = prefs
        return pref?.getString(key, null) ?: ""
    }

    fun putPref(key: String?, value: String) {
        val prefs = prefs ?: return
        prefs.edit().also { it.putString(key, value) }.apply()
    }

    fun removePref(key: String?) {
        val prefs = prefs ?: return
        prefs.edit().also { it.remove(key) }.apply()
    }

    /**
     * Builds the enabled set once and caches it in registeredVendors, so vendors must be added
     * before it is first filled. While the cache is empty, each call rereads the preference. For
     * "a,b,x" with vendors a and b added, the set is {a, b}.
     */
    fun getVendors(): HashSet<String> {
        val set = registeredVendors
        if (set.isEmpty()) {
            val str = getPref("push_vendors")
            Log.d("ifpush", str)
            val split = str.split(",")
            for (s in split) {
                if (vendors.isEmpty()) continue
                for (entry in vendors.entries) {
                    if (entry.key == s) {
                        set.add(s)
                        break
                    }
                }
            }
        }
        return set
    }

    fun handleMessage(notificationId: Int, payload: String?, openActivity: Boolean,
        context: Context) {
        Log.i("ifpush", "push notification content: $payload")
        // payload must be non-null, or the cast throws.
        post(this, PushClickTask(notificationId, payload as String, openActivity, context))
    }

    fun onRegistered(vendor: String, regId: String) {
        Log.i("ifpush", "push vendor $vendor reg id: $regId")
        if (listener != null) {
            AppGlobals.sName = vendor
            val pushToken = PushToken(vendor, regId)
            AppGlobals.sScope.value = pushToken
            AppGlobals.sCurrent = pushToken
        }
    }

    fun post(manager: PushManager2, action: () -> Any?) {
        // A zero delay still defers the task until the main looper's current message finishes.
        mainHandler.postDelayed(PushTask(action), 0L)
    }

    override fun start() {
        getVendors().forEach {
            vendors[it]?.start()
            val id = vendors[it]?.getRegistrationId() ?: ""
            // ImageTask is queued only for vendors that already report a non-empty registration
            // id.
            if (id.isNotEmpty()) post(this, ImageTask(4, it, id))
        }
        vendors.filter { it.key !in getVendors() }.forEach { it.value.stop() }
    }

    override fun stop() {
        vendors.values.forEach { it.stop() }
    }
}

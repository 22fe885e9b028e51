/*
 * Keeps the signed-in User in memory, in AppHelper.currentUser and in AppSettings, and refreshes
 * widgets whenever it changes. The login paths (login2, and refreshWechatUser through fetchUser
 * and UserCallback) publish the user to UserLiveData and start syncUserData, which uploads push
 * tokens. logout clears the stored state, deletes the server device token or clears the client
 * cache, cancels notifications and restarts the push vendors. The companion's getInstance provides
 * one shared instance.
 */
package app.user

import app.bootstrap.AppGlobals
import app.bootstrap.AppInitializer
import app.bootstrap.SentryLogger
import app.lanvino.SwitchCallback
import app.client.ApiClient
import app.client.response.ResponseCollector
import app.history.NetworkConverterUtils
import app.bootstrap.PushToken
import kotlinx.coroutines.flow.filterNotNull
import app.push.core.JsonParser
import app.session2.NoOpSessionListener
import app.util7.AppHelper
import app.vip.ui2.CallbackAdapter
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import core.lifecycle.PushManager2
import io.belvinor.android.box.data.Response
import io.belvinor.android.box.data.User
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.protocol.User as SentryUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserManager {
    /**
     * This starts from AppHelper.currentUser, and init falls back to the JSON that setUser saved.
     */
    @JvmField
    var user: User? = AppHelper.currentUser

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so the token collection runs on
     * the main thread.
     */
    val scope = MainScope()

    private var syncJob: Job? = null

    init {
        if (user == null) {
            // runCatching swallows any exception from reading or parsing and leaves user null.
            user = runCatching {
                val data = AppSettings.get("", "key_user_data")
                JsonParser.getInstance().fromJson(User::class.java, data)
            }.getOrNull()
        }
    }

    /**
     * Mirrors the user to AppHelper and AppSettings, or removes both keys when it is null. It then
     * refreshes each added widget: common widgets through requestAllForCommon, others through
     * requestUpdate.
     */
    fun setUser(user: User?) {
        this.user = user
        AppHelper.currentUser = user
        if (user != null) {
            AppSettings.putSetting("key_user_data", JsonParser.toJson(user))
            AppSettings.putSetting("key_user_id", user.id)
        } else {
            AppSettings.getMmkv().remove("key_user_data")
            AppSettings.getMmkv().remove("key_user_id")
        }

        WidgetRegistry.allWidgets.values.forEach {
            if (it.isAdded()) {
                if (it.isCommonWidget()) it.requestAllForCommon() else it.requestUpdate()
            }
        }
    }

    fun refreshWechatUser() {
        // Does nothing before the core SDK is initialized or while the WeChat login flag is false.
        if (!AppInitializer.isCoreSdkInitialized) return
        val isLogin = AppSettings.get(false, "key_user_wechat_is_login")
        if (isLogin) {
            // The cached or saved user only gates the call. What UserCallback kind 0 stores is the
            // copy returned by /v1/users/me.
            val user = AppHelper.currentUser ?: runCatching {
                val data = AppSettings.get("", "key_user_data")
                JsonParser.getInstance().fromJson(User::class.java, data)
            }.getOrNull()
            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                fetchUser(UserCallback(this, 0))
            }
        }
    }

    /**
     * Marks phone login, publishes the user and reports its id to the session listener, falling
     * back to the no-op listener when none is set. setUser is not called, so the user field and
     * AppSettings keep their previous values.
     */
    fun login2(user: User) {
        AppSettings.putSetting("key_user_phone_is_login", true)
        var observer = UserLiveData.instance
        if (observer == null) {
            observer = UserLiveData()
            UserLiveData.instance = observer
        }
        observer.update(user)
        val id = user.id
        (NetworkConverterUtils.sessionListener ?: NoOpSessionListener.instance).login(id)
        // The Sentry user is set only when the looker is installed and logging is not disabled. A
        // missing looker is logged to logcat instead.
        if (SentryLogger.lookerInstalled) {
            if (!SentryLogger.logDisabled) {
                val sentryUser = SentryUser()
                sentryUser.setId(user.id)
                sentryUser.setUsername(user.nickname)
                Sentry.setUser(sentryUser)
            }
        } else {
            SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when setUser")
        }
        WidgetRegistry.requestSharedAlbumWidgets(false)
        syncUserData()
    }

    /**
     * Local state is cleared and null is published before the server and push cleanup, so
     * observers and widgets see the logged-out state first.
     */
    fun logout() {
        user = null
        AppHelper.currentUser = null
        AppSettings.putSetting("key_user_phone_is_login", false)
        AppSettings.putSetting("key_user_wechat_is_login", false)
        AppSettings.getMmkv().remove("key_user_data")
        AppSettings.getMmkv().remove("key_user_id")
        AppSettings.getMmkv().remove("key_user_has_friend")
        var observer = UserLiveData.instance
        if (observer == null) {
            observer = UserLiveData()
            UserLiveData.instance = observer
        }
        observer.update(null as User?)
        WidgetRegistry.requestUpdateAll()

        // With a non-empty credential token, the server is asked to delete this device's token for
        // AppGlobals.sName. Without one, only the client cache is cleared.
        if (ApiClient.getCredentials().token.isNotEmpty()) {
            val request = ApiClient.defaultClient.newRequest(Response::class.java, "/v1/users/deleteDeviceToken").apply {
                addParam(AppGlobals.sName, "vendor")
            }.asFlow()
            ResponseCollector(request).collect()
        } else {
            ApiClient.clearCache()
        }
        val activeVendors = PushManager2.activeVendors
        val notifications = PushManager2.notificationManager
        // Each active vendor entry is converted with toInt and used as a notification id. The
        // collection is emptied only when a notification manager exists.
        if (notifications != null) {
            for (vendor in activeVendors) {
                notifications.cancel(vendor.toInt())
            }
            activeVendors.clear()
        }
        // Each registered vendor's adapter gets onStart, and a vendor with no adapter entry is
        // skipped.
        for (vendor in PushManager2.getVendors()) {
            val adapter = PushManager2.vendors[vendor]
            adapter?.onStart()
        }
    }

    // Reports each received push token to the server
    fun syncUserData() {
        // Each call replaces the previous collection in scope, so repeated calls report each token
        // once.
        syncJob?.cancel()
        syncJob = scope.launch {
            // filterNotNull skips null values, and collectLatest moves on to the newest token. The
            // cast throws if sScope emits anything other than a PushToken.
            AppGlobals.sScope.filterNotNull().collectLatest {
                UpdateDeviceTokenAction().invoke(it as PushToken)
            }
        }
    }

    companion object {
        /**
         * Reads the id that setUser stored, and returns the default argument when none is saved.
         */
        fun getUserId(): String {
            return AppSettings.get("", "key_user_id")
        }

        @JvmStatic
        fun isPhoneLogin(): Boolean {
            return AppSettings.get(false, "key_user_phone_is_login")
        }

        fun hasFriend(): Boolean {
            return AppSettings.get(false, "key_user_has_friend")
        }

        /**
         * The flag is written before shared-album widgets are refreshed.
         */
        fun setHasFriend(value: Boolean) {
            AppSettings.putSetting("key_user_has_friend", value)
            WidgetRegistry.requestSharedAlbumWidgets(false)
        }

        /**
         * The subscription is not kept. Each emitted item reaches the callback cast to User,
         * wrapped in SwitchCallback and CallbackAdapter with their numeric arguments as given.
         */
        fun fetchUser(callback: (User) -> Unit) {
            ApiClient.defaultClient.newRequest(User::class.java, "/v1/users/me").asFlow()
                .doOnNext(CallbackAdapter(SwitchCallback({ callback(it as User) }, 15), 3)).subscribe()
        }

        @Volatile
        private var current: UserManager? = null

        /** The companion itself, under the name the compiled callers read it (UserManager.pool.getInstance()). */
        @JvmField
        val pool: Companion = this

        /** The one UserManager (Java callers' name for [getInstance]). */
        fun getUserManager(): UserManager = getInstance()

        /** The one UserManager, as [getInstance] gives it. */
        var instance: UserManager
            /**
             * Setting instance replaces the manager that every later getInstance call returns.
             */
            @JvmName("instance") get() = getInstance()
            set(value) { current = value }

        @JvmStatic
        fun getInstance(): UserManager {
            // Double-checked locking: the fast path reads current without a lock, and the recheck
            // inside synchronized ensures concurrent first calls build only one UserManager.
            var localInstance = current
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = current
                    if (localInstance == null) {
                        localInstance = UserManager().also { current = it }
                    }
                }
            }
            // Both branches leave localInstance assigned, so the non-null assertion holds.
            return localInstance!!
        }
    }
}

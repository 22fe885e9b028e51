/*
 * Records a freshly logged-in user across the app's shared state, then decides where the activity
 * goes next. handleLoginResponse first sets the login flags in AppSettings, stores the user in the
 * shared UserLiveData, and reports the user id to the session listener and to Sentry. It then
 * starts the boot, sync and fetch calls, shows a toast, posts a LoginStateEvent and refreshes
 * ExploreRepository. Last, it reads the launching intent's extras and takes the first route that
 * matches.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.invocation.BluetoothViewState
import app.album.publish.AlbumLoginFragment
import app.album.publish.AlbumMainFragment
import app.auth.LoginAuthenticator
import app.birth.action.ExploreRepository
import app.boot.BootManager
import app.data.store.PermissionDialogHelper
import org.greenrobot.eventbus.EventBus as EventHub
import app.dialog.LoginStateEvent
import app.history.NetworkConverterUtils
import app.push.core.ToastUtils
import app.bootstrap.SentryLogger
import app.session2.NoOpSessionListener
import app.user.UserCallback
import app.user.UserLiveData
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.pyramid.PyramidSettingActivity
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter

/**
 * The activity supplies the string resource, the launching intent and the target that is finished
 * at the end of every route except the upload one.
 */
class LoginHandler(val activity: AppCompatActivity, authenticator: LoginAuthenticator) {
    fun handleLoginResponse(response: LoginResponse) {
        val userManager = UserManager.instance
        val user = response.user
        AppSettings.putSetting("key_user_wechat_is_login", true)

        // Lazily create the shared holder before storing the user
        var userInfoHolder = UserLiveData.instance
        if (userInfoHolder == null) {
            userInfoHolder = UserLiveData()
            UserLiveData.instance = userInfoHolder
        }
        // Replaces whatever user the shared holder held before, whether it was just created or
        // reused.
        userInfoHolder.update(user)

        (NetworkConverterUtils.sessionListener ?: NoOpSessionListener.instance).login(user.id)

        // Attach the logged-in user to crash reports
        if (SentryLogger.lookerInstalled) {
            // The Sentry user is set only when the looker is installed and logging is not
            // disabled. When it is installed but disabled, nothing is set and nothing is logged.
            if (!SentryLogger.logDisabled) {
                val sentryUser = io.sentry.protocol.User()
                sentryUser.id = user.id
                sentryUser.username = user.nickname
                Sentry.setUser(sentryUser)
            }
        } else {
            SentryLogcatAdapter.e("BoxSentry", "Looker Not Installed!! when setUser")
        }

        BootManager.requestUserBoot()

        userManager.syncUserData()
        UserManager.fetchUser(UserCallback(userManager, 1))
        ToastUtils.showToast(activity.getString(R.string.login_success))
        
        val loginEvent = LoginStateEvent()
        EventHub.getDefault().post(loginEvent)
        
        ExploreRepository.getInstance().refresh()
        
        // Only users with a bound phone get the phone-login flag and the shared album widget
        // request. For other users that flag is left as it was.
        if (response.user.isBindPhone) {
            AppSettings.putSetting("key_user_phone_is_login", true)
            WidgetRegistry.requestSharedAlbumWidgets(false)
        }

        // Missing extras act as an empty bundle, so every flag below reads false and the flow ends
        // in the plain finish at the bottom.
        val extras = activity.intent.extras ?: Bundle()
        val widgetData = extras.getParcelable<ExploreItemData<*>>("widget_data")
        // The checks run in a fixed order and the first match returns. For example, with both
        // widget_data and login_in_album set, only the widget settings page opens.
        if (widgetData != null) {
            WidgetHelper.startWidgetSettings(activity, widgetData, "")
            AppUtils.finishSafely(activity)
            return
        }

        if (extras.getBoolean("login_in_album", false)) {
            var intent: Intent
            // Both cases open FragHubActivity; the bound-phone state picks AlbumMainFragment or
            // AlbumLoginFragment as its hosted fragment.
            if (response.user.isBindPhone) {
                intent = Intent(activity, FragHubActivity::class.java)
                intent.putExtras(bundleOf("fragment_hub" to AlbumMainFragment::class.java))
                AppUtils.startIntent(activity, intent)
            } else {
                intent = Intent(activity, FragHubActivity::class.java)
                intent.putExtras(bundleOf("fragment_hub" to AlbumLoginFragment::class.java))
                AppUtils.startIntent(activity, intent)
            }
            AppUtils.finishSafely(activity)
            return
        }

        if (extras.getBoolean("login_for_feedback", false)) {
            WidgetHelper.openFeedbackPage(activity)
            AppUtils.finishSafely(activity)
            return
        }

        if (extras.getBoolean("login_for_upload", false)) {
           // This is the only route that leaves the activity open here. The dialog gets this
           // handler wrapped in BluetoothViewState with kind 5 as its callback.
           PermissionDialogHelper.showBindPhoneDialogWithDefaults(activity, activity.lifecycle, BluetoothViewState(this, 5)::invoke, 2)
        } else if (extras.getBoolean("login_for_pyramid", false))  {
            AppUtils.startPage(activity, PyramidSettingActivity::class, null)
            AppUtils.finishSafely(activity)
        } else {
            AppUtils.finishSafely(activity)
        }
    }
}

package app.sharemusic

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.client.ApiClient
import app.push.core.JsonParser
import app.selector.AppSelectorState
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.WidgetHelper.openLoginPage
import app.zentenix.ui2.LaunchNotificationAccessSetting
import io.belvinor.android.box.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click actions of the share-music widget settings (ShareMusicWidgetSettingContent).

/**
 * The notification switch: access is switched on or off only in the system's notification
 * access page, so that page opens whichever state [enabled] holds.
 */
@Suppress("UNUSED_PARAMETER")
internal fun toggleNotificationAccess(context: Context, enabled: Boolean) {
    LaunchNotificationAccessSetting(context)
}

/**
 * Runs [action] for a logged-in user (WeChat login flag, a known user, in memory or stored, and a
 * non-empty token, the checks UserManager.refreshWechatUser makes); otherwise the login page opens.
 */
internal fun runAfterLogin(context: Context, action: () -> Unit) {
    val loggedIn = AppSettings.get(false, "key_user_wechat_is_login") &&
        (AppHelper.currentUser ?: runCatching {
            JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
        }.getOrNull()) != null &&
        ApiClient.getCredentials().token.isNotEmpty()
    if (loggedIn) action() else openLoginPage(context, null)
}

/** Opens the app selector sheet (full list, saved picks preselected) in [scope]. */
@OptIn(ExperimentalMaterialApi::class)
internal fun showAppSelector(scope: CoroutineScope, appSelector: AppSelectorState, sheetState: ModalBottomSheetState) {
    scope.launch { showAppSelectorSheet(appSelector, sheetState) }
}

/*
 * Lifecycle callback that on every resume calls AppMapCache.reset(), refreshes a signed-in user in
 * the background and checks the notification listener before music sharing continues. The class is
 * itself the (owner, event) function, so it is added as a lifecycle observer, and it ignores every
 * event other than ON_RESUME. When the listener is enabled and no apps are selected yet, the
 * selector sheet opens on the supplied coroutine scope.
 */
package app.sharemusic

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.cache.AppMapCache
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.selector.AppSelectorState
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.WidgetHelper.isNotificationListenerEnabled
import app.widget4.WidgetHelper.toggleNotificationListenerService
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResumeObserver(
    private val viewModel: ShareMusicViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val selectedApps: State<List<ApplicationData>>,
    private val musicViewModel: AppSelectorState,
    private val sheetState: ModalBottomSheetState,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            AppMapCache.reset()
            // The login flag defaults to false, so when no value is stored the whole user refresh
            // is skipped.
            if (AppSettings.get(false, "key_user_wechat_is_login") as Boolean) {
                var user: User? = AppHelper.currentUser
                if (user == null) {
                    // Fall back to the user stored in preferences
                    user = runCatching {
                        // A failed cast or parse is caught by runCatching and yields null, so a
                        // bad stored value only skips the refresh.
                        val userJson = AppSettings.get("", "key_user_data") as String
                        JsonParser.getInstance().fromJson(User::class.java, userJson)
                    }.getOrNull()
                }
                if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                    // The refresh runs on the ViewModel's scope on the IO dispatcher, so it is
                    // tied to the ViewModel's lifetime rather than the composition's.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        UserManager.getInstance().refreshWechatUser()
                    }
                }
            }
            if (isNotificationListenerEnabled(context)) {
                if (selectedApps.value.isEmpty()) {
                    coroutineScope.launch {
                        showAppSelectorSheet(musicViewModel, sheetState)
                    }
                }
            } else {
                // With the listener off, the sheet is not opened on this resume; the next resume
                // checks the listener again.
                toggleNotificationListenerService(context)
                PermissionDialogHelper.showNotificationServiceDialog(context)
            }
        }
    }
}

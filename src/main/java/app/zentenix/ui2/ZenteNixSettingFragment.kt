/*
 * Hosts the setting page whose ZenteNixViewModel the guide and permission classes read and write.
 * The base class builds the view through ComposeBindingInflaterAlt and takes the view-ready
 * action, tracking callback and page type from the overrides. Each resume re-reads the
 * notification listener state into the view model and may turn the companion service off; an
 * EventBus Tag event sets the headset flag.
 */
package app.zentenix.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import app.album.publish.ViewModelOwnerProvider
import app.bluetooth.OverlayPermissionContract
import app.calendar.lunar.SettingsActionCallback
import app.callback.CallbackDispatcher
import app.client.ApiClient
import app.debug2.DispatchingLambda
import page.PageType
import app.prefs2.AppUtils
import ui.base.BindingFragment
import app.ui.components.GuideType as IndexedLabelSupplier
import app.user.UserManager
import app.util7.AppHelper
import app.widget.Tag
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.ui.binding.ComposeBinding as FragmentComposeBinding
import org.greenrobot.eventbus.Subscribe

public final class ZenteNixSettingFragment : BindingFragment<FragmentComposeBinding>() {
    val viewModel: ZenteNixViewModel by viewModels(ownerProducer = ViewModelOwnerProvider(this, 13))
    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the fragment is started; every result is forwarded to CallbackDispatcher(24).
     */
    val permissionLauncher: ActivityResultLauncher<() -> Unit> =
        registerForActivityResult(OverlayPermissionContract(this, 2)) { CallbackDispatcher(24).onActivityResult(it) }

    @Subscribe
    public final fun onEvent(event: Tag) {
        viewModel.setBluetoothHeadsetOpen(true)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.setLogTag(null, IndexedLabelSupplier(16))
        WidgetHelper.toggleNotificationListenerService(requireContext())
        // Refreshing on every resume lets the page reflect a listener permission changed in system
        // settings while it was in the background.
        viewModel.serviceEnabled.value = WidgetHelper.isNotificationListenerEnabled(requireContext())
        val islandViewModel = viewModel
        val userManager = UserManager.getInstance()
        // companionServiceOpen is cleared only for a logged-in VIP user with a current user and
        // non-empty token; otherwise it keeps its value.
        if ((AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.length > 0) {
            val user = userManager.user
            if (user != null && user.isVip) {
                if (ApiClient.getCredentials().token.length > 0 && AppHelper.getCurrentUser() != null) {
                    islandViewModel.companionServiceOpen.value = false
                }
            }
        }
    }

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
        return ComposeBindingInflaterAlt
    }

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit {
        return SettingsActionCallback(12)::invoke
    }

    override fun isTrackable(): Boolean {
        return true
    }

    override fun getLargeStyle(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun createViewReadyAction(): DispatchingLambda {
        return DispatchingLambda(this, 21)
    }
}

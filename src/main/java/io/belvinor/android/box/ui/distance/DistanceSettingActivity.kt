/*
 * Runs the distance widget settings screen: it works out which widget item is being edited from
 * the launching intent, passes that item and the widget id to the distance view model, starts a
 * paging refresh, and then sets the Compose content. Previews pick the 2x2 or 4x2 renderer from
 * the item's size and draw the distance view model's distance, user and address in the setting
 * view model's style. Each resume reports the page view and checks location permission, which may
 * open a permission dialog or a bind-phone dialog. Events, registered in onCreate and unregistered
 * in onDestroy, set the selected friend or close the page.
 */
package io.belvinor.android.box.ui.distance

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import app.user.UserManager
import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.Subscribe
import app.ui.distance.DistanceSettingProviderLambda
import com.bradalor.birth.R
import app.data.store.PermissionDialogHelper as Dialogs
import app.ui.distance.FriendsDistanceViewModel as DistanceViewModel
import friendevents.FriendsSelectedEvent
import helper.ActivityHelper
import app.client.ApiClient as Requests
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.data.User
import io.belvinor.android.box.widget.distance.CommonDistance2x2Widget
import io.belvinor.android.box.widget.distance.CommonDistance4x2Widget
import app.push.core.JsonParser
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.widget.data.DistanceWidgetDbData as DistanceWidgetData
import app.client.ApiClient
import page.PageType as PageStyle
import pageevents.ClosePageEvent
import app.dialog.BottomSheetPanel as PopupDialog
import app.birth.action.ExploreRepository
import app.util7.AppHelper
import common.Prefs
import androidx.activity.enableEdgeToEdge
import app.log.Logger as Tools
import app.analytics.WidgetUtils as PageTracker
import app.widget.store.WidgetViewModel as WidgetSettingViewModel

class DistanceSettingActivity : BaseActivity() {

    override fun getLargeStyle(): PageStyle = PageStyle.COMMON_WIDGET_EDIT

    fun getDistanceViewModel(): DistanceViewModel = distanceViewModel

    /**
     * The JvmName is needed because the property's default getter would have the same JVM
     * signature as the explicit getDistanceViewModel() above, and the two would clash.
     */
    @get:JvmName("distanceViewModel")
    val distanceViewModel by viewModels<DistanceViewModel> { app.ui.distance.DistanceSettingProviderLambda(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory }
    /**
     * Built by the same provider as distanceViewModel, but with kind 1 instead of 0.
     */
    private val settingViewModel by viewModels<WidgetSettingViewModel> { app.ui.distance.DistanceSettingProviderLambda(this, 1)() as androidx.lifecycle.ViewModelProvider.Factory }
    /** The store view model DistanceSettingProviderLambda's else kind hands out. */
    val widgetViewModel get() = settingViewModel

    /**
     * Lazy so that applicationContext is read only when a preview is first rendered, after the
     * activity is attached, and each renderer is built once.
     */
    private val widget2x2 = lazy { CommonDistance2x2Widget(applicationContext) }
    private val widget4x2 = lazy { CommonDistance4x2Widget(applicationContext) }

    val isBackEnabled: Boolean
        get() = true

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = app.ui.distance.DistanceSettingWidgetLambda(this, 0)

    /**
     * Wraps renderWidgetPreviews in a suspend lambda so the caller decides when, and in which
     * coroutine, rendering runs.
     */
    fun getPreviewAction(): suspend () -> List<ImageBitmap> = {
        renderWidgetPreviews()
    }

    // Renders the widget of the current size twice, once per preview mode (0 and 1).
    internal suspend fun renderWidgetPreviews(): List<ImageBitmap> {
        // Read once into a local so the null check and the isSmallWidget read see the same item.
        val data = widgetData
        // A null item or a non-small item uses the 4x2 renderer, so only an item whose
        // isSmallWidget is true gets 2x2 previews.
        return if (data == null || !data.isSmallWidget) {
            listOf(
                widget4x2.value.renderPreview(
                    settingViewModel.style.value,
                    DistanceWidgetData(
                        -1, 0.0, 0.0, 0,
                        distanceViewModel.distance.value,
                        distanceViewModel.user.value,
                        distanceViewModel.address.value
                    )
                ),
                widget4x2.value.renderPreview(
                    settingViewModel.style.value,
                    DistanceWidgetData(
                        -1, 0.0, 0.0, 1,
                        distanceViewModel.distance.value,
                        distanceViewModel.user.value,
                        distanceViewModel.address.value
                    )
                )
            )
        } else {
            listOf(
                widget2x2.value.renderPreview(
                    settingViewModel.style.value,
                    DistanceWidgetData(
                        -1, 0.0, 0.0, 0,
                        distanceViewModel.distance.value,
                        distanceViewModel.user.value,
                        distanceViewModel.address.value
                    )
                ),
                widget2x2.value.renderPreview(
                    settingViewModel.style.value,
                    DistanceWidgetData(
                        -1, 0.0, 0.0, 1,
                        distanceViewModel.distance.value,
                        distanceViewModel.user.value,
                        distanceViewModel.address.value
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to a destroyed activity.
        ActivityHelper.registerEvents(this)
        enableEdgeToEdge()

        // Runs before setContent so the view model already holds the widget item and id at the
        // first composition.
        handleIntent(intent)

        setContent {
            app.ui.distance.DistanceSettingContent(this@DistanceSettingActivity, 1)(androidx.compose.runtime.currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity gets the new widget's data and a fresh refresh without being
        // recreated.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Used only when the item has to be built from scratch, so a missing family there becomes
        // "small".
        val family = intent.getStringExtra("widget_family") ?: "small"
        // Resolution order: the parcelable extra, then a repository lookup by type and family,
        // then a newly built default item. With no extras, the lookup uses ("distance", "medium",
        // ""), and if that finds nothing, a "small" distance item is built.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreRepository.getInstance().findItem(
                intent.getStringExtra("widget_type") ?: "distance",
                intent.getStringExtra("widget_family") ?: "medium",
                ""
            )
            ?: ExploreItemData<ExploreItemDefaultEntry>(
                "", "widget",
                getString(R.string.app_widget_distance),
                "distance",
                family
            )
        // Is -1 when the intent carries no id.
        widgetId = intent.getIntExtra("id", -1)
        val viewModel = getDistanceViewModel()
        // Cannot be null here, because the elvis chain above ends in a constructor call.
        val data = widgetData!!
        val id = widgetId
        viewModel.widgetDataState.update { data }
        viewModel.widgetIdState.update { id }
        // Runs in viewModelScope, so the refresh is tied to the view model rather than to this
        // activity instance.
        viewModel.viewModelScope.launch {
            viewModel.refreshPagingData()
        }
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackAppView(this, getConfigureAction())
        // Checked on every resume, so a permission granted in system settings takes effect when
        // the user comes back.
        checkLocationPermission()
    }

    override fun onStart() {
        super.onStart()
        val request = Requests.getRequest(FriendListResponse::class.java, "/v1/friends/list").asFlow()
        val onSuccess: (FriendListResponse) -> Unit = {}
        request.doOnNext({ response: FriendListResponse -> onSuccess(response) }).subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.unregisterEvents(this)
    }

    /**
     * Returns true only if location permission is granted and the bind-phone check lets the user
     * through; otherwise it shows a dialog and returns false.
     */
    fun checkLocationPermission(): Boolean {
        Tools.log { "check location permission" }
        val locationEnable = ActivityHelper.hasPermissions(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Tools.log { "location permission granted: $locationEnable" }

        distanceViewModel.setLoading(locationEnable)
        if (!locationEnable) {
            // Confirming this dialog runs the same refresh as the page's own location request.
            Dialogs.requestLocationPermission(
                this,
                getString(R.string.app_widget_distance),
                getString(R.string.distance_location_dialog_desc)
            ) {
                DistanceSettingProviderLambda(this, 4)()
            }
            return false
        } else {
            // With permission granted, any dialog still open from an earlier check is closed.
            permissionDialog?.dismiss()
            distanceViewModel.setLoading(true)
        }
        val loginManager = UserManager.getInstance()
        // The bind-phone check runs only when the login flag in Prefs is true. The user comes from
        // AppHelper.currentUser, otherwise from the stored JSON, and a parse failure becomes null
        // instead of an exception.
        if (Prefs.get(false, "key_user_wechat_is_login")) {
            val userEntity = AppHelper.currentUser ?: runCatching {
                JsonParser.getInstance().fromJson(User::class.java, Prefs.get("", "key_user_data"))
            }.getOrNull()
            // A missing user or an empty token skips the check, and the method returns true.
            if (userEntity != null && ApiClient.getCredentials().token.isNotEmpty()) {
                val latestUserEntity = userEntity
                if (!latestUserEntity.isBindPhone) {
                    // The old dialog is dismissed before the field is replaced, so only one dialog
                    // stays referenced.
                    permissionDialog?.dismiss()
                    permissionDialog = Dialogs.showBindPhoneDialogWithDefaults(this, lifecycle, null, 4)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Kept so that later permission checks can dismiss whichever dialog is showing.
     */
    private var permissionDialog: PopupDialog? = null

    @Subscribe
    fun onEvent(event: FriendsSelectedEvent) {
        // Only the first selected user is used, and first() throws if the event's list is empty.
        val user = event.users.first()
        distanceViewModel.userState.update { user }
    }

    @Subscribe
    fun onEvent(event: ClosePageEvent) {
        // Any ClosePageEvent posted on the bus closes this page.
        finish()
    }
}

/*
 * Runs the share-music widget settings page. It resolves the widget being edited from the intent,
 * pushes that widget and its id into the view model, and loads friends. It also keeps the view
 * model in step with the notification listener state and with friend-list events. handleIntent
 * runs from onCreate before the content is set, and again from onNewIntent. Event-bus registration
 * in onCreate pairs with unregistration in onDestroy, and onEvent only receives events in between.
 */
package io.belvinor.android.box.ui.sharemusic

import app.user.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.Subscribe
import com.bradalor.birth.R
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import androidx.activity.enableEdgeToEdge
import app.widget.ListBox
import app.birth.action.ExploreRepository
import app.sharemusic.ShareMusicSettingCallback
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.FriendListResponse
import io.belvinor.android.box.data.User
import app.push.core.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.client.ApiClient
import page.PageType
import app.dialog.BottomSheetPanel
import helper.ActivityHelper
import app.analytics.WidgetUtils.createServiceIntent
import app.sharemusic.ShareMusicViewModel
import app.util7.AppHelper

class ShareMusicSettingActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    val viewModel: ShareMusicViewModel by viewModels { ShareMusicSettingCallback(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory }

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = { app.sharemusic.ShareMusicWidgetConfigurer(this, 0)(it) }

    override fun isImmersive(): Boolean = true

    var settingsHelper: BottomSheetPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.registerEvents(this)
        enableEdgeToEdge()

        handleIntent(intent)

        setContent {
            app.sharemusic.ShareMusicSettingContent(this@ShareMusicSettingActivity, 1).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    val configureAction: (Context, Int) -> Unit
        get() = { context, _ ->
            settingsHelper = BottomSheetPanel.create(context) {
                setContent {
                    WidgetSettingPanel(viewModel = viewModel) {
                        settingsHelper?.dismiss()
                    }
                }
            }.show()
        }

    override fun onStart() {
        super.onStart()
        val request = ApiClient.getRequest(FriendListResponse::class.java, "/v1/friends/list").asFlow()
        val onResponse = { _: FriendListResponse -> }
        request.doOnNext({ response: FriendListResponse -> onResponse(response) }).subscribe()
    }

    override var widgetId = -1

    fun handleIntent(intent: Intent) {
        // Resolution order: first the "widget_data" extra. Next comes a repository lookup by
        // widget_type (default "share-music") and widget_family (default "medium") with an empty
        // pattern. Last is a new item named from the share-music string resource. For example, an
        // intent carrying only widget_family "small" with no repository match gets a fallback item
        // with family "small".
        widgetData = intent.getParcelableExtra("widget_data") ?: run {
            ExploreRepository.getInstance().findItem(
                widgetType = intent.getStringExtra("widget_type") ?: "share-music",
                widgetFamily = intent.getStringExtra("widget_family") ?: "medium",
                pattern = ""
            ) ?: ExploreItemData<io.belvinor.android.box.data.ExploreItemDefaultEntry>(
                "", "widget",
                getString(R.string.app_widget_share_music),
                "share-music",
                intent.getStringExtra("widget_family") ?: "medium"
            )
        }
        widgetId = intent.getIntExtra("id", -1)
        val vm = viewModel
        // The elvis chain above ends in a constructor call, so the value just assigned is
        // non-null.
        val data = widgetData!!
        val id = widgetId
        vm.widgetDataFlow.update { data }
        vm.positionFlow.update { id }
        // loadFriends runs in the view model's scope, so it is cancelled only when the view model
        // is cleared, and each new intent starts another load.
        vm.viewModelScope.launch {
            app.sharemusic.loadFriends(vm)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reading the listener state on every resume lets expandedFlow change after the user
        // returns from system settings.
        val isEnabled = WidgetHelper.isNotificationListenerEnabled(this)
        viewModel.expandedFlow.update { isEnabled }
        createServiceIntent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cleanup pairs with registerEvents in onCreate.
        ActivityHelper.unregisterEvents(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    @Subscribe
    fun onEvent(event: ListBox) {
        val vm = viewModel
        val list = event.items
        // The visibility update runs on the IO dispatcher inside the view model scope, not tied to
        // the activity's lifetime.
        vm.viewModelScope.launch(Dispatchers.IO) {
            app.sharemusic.updateFriendsVisibility(list as ArrayList<User>, vm)
        }
    }

    companion object {
        // True when a WeChat-logged-in user has not bound a phone number yet.
        fun needBindPhone(activity: ShareMusicSettingActivity): Boolean {
            val manager = UserManager.getInstance()
            // This returns true only when the login flag is set, a user is found, the credentials
            // token is non-empty, and the manager's user is not bound. A user is found from the
            // current user or by parsing the stored JSON, and runCatching turns a parse failure
            // into null. The found user is only null-checked; the bind state is read from
            // manager.user.
            if (AppSettings.get(false, "key_user_wechat_is_login")) {
                val user = AppHelper.currentUser ?: runCatching {
                    val json = AppSettings.get("", "key_user_data")
                    JsonParser.getInstance().fromJson(User::class.java, json)
                }.getOrNull()
                if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                    val currentUser = manager.user!!
                    if (!currentUser.isBindPhone) {
                        return true
                    }
                }
            }
            return false
        }
    }
}

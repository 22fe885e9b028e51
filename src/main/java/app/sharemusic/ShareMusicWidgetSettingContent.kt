/*
 * Lays out the share-music widget setting rows inside a caller's Column, one after another.
 * Switch, friend and app data arrive as State objects, so reading their values here recomposes the
 * rows when they change. Each row's click hands off to a helper: toggleNotificationAccess,
 * runAfterLogin, ShareMenuActions or showAppSelector.
 */
package app.sharemusic

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.selector.AppSelectorState
import app.ui.components.NodeFragmentManager
import app.ui.components.SwitchSettingItem
import app.ui.components.TextSettingItem
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

// Content of the share-music widget settings: notification switch, friend picker,
// music follow entry, app selector entry and the list of selected apps.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.ShareMusicWidgetSettingContent(
    switchState: State<Boolean>,
    context: Context,
    onFriendsClick: () -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    appSelector: AppSelectorState,
    sheetState: ModalBottomSheetState,
    selectedFriends: State<List<*>>,
    selectedApps: State<List<ApplicationData>>,
) {
    // The strings are resolved here, during composition, because stringResource is composable and
    // cannot be called inside the click lambdas below.
    val toggleSwitchName = stringResource(R.string.dynamic_island_type_switch_notification_switch_title)
    val toastNotGainedPermission = stringResource(R.string.permission_do_not_gained)
    val toastGainedPermission = stringResource(R.string.permission_do_gained)
    val switchOn = !switchState.value
    // The click reads switchState.value when it happens, not the value captured at composition.
    SwitchSettingItem(
        Modifier.clickable { toggleNotificationAccess(context, switchState.value) },
        R.drawable.ic_di_type_switch_notification,
        toggleSwitchName,
        toastNotGainedPermission,
        toastGainedPermission,
        switchOn
    )
    // The click passes onFriendsClick to runAfterLogin instead of calling it directly. The
    // subtitle is more_friends when no friend is selected; otherwise the count goes into
    // have_selected_friend_count, so 3 friends yields that format string with 3.
    TextSettingItem(
        Modifier.clickable { runAfterLogin(context, onFriendsClick) },
        R.drawable.ic_users,
        stringResource(R.string.choose_friends),
        if (selectedFriends.value.isEmpty()) stringResource(R.string.more_friends) else String.format(
            stringResource(R.string.have_selected_friend_count),
            selectedFriends.value.size
        )
    )
    // ShareMenuActions(context, 1) returns a function, which the trailing () invokes on each
    // click.
    NodeFragmentManager(
        Modifier.fillMaxWidth(),
        R.drawable.ic_music_follow,
        stringResource(R.string.music_follow)
    ) { ShareMenuActions(context, 1)() }
    // The coroutine scope is passed along because showing a ModalBottomSheetState is a suspend
    // call.
    NodeFragmentManager(
        Modifier.fillMaxWidth(),
        R.drawable.ic_window,
        stringResource(R.string.share_music_select_app_tip)
    ) { showAppSelector(scope, appSelector, sheetState) }
    // One SelectedApp row per selected app, in list order; an empty list adds no rows.
    selectedApps.value.forEach { SelectedApp(it) }
}

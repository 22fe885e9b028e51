/*
 * Builds the settings screen for a distance widget. DistanceSettingPage collects the view model's
 * flows into Compose state and keeps a pager in step with the selected index. It then passes those
 * values and callbacks down to DistanceWidgetSetting. That composable assembles three setting rows
 * and hands them, with the pager, theme list and insert/update suspend callbacks, to
 * widgetSetting. Each callback is wrapped in remember, keyed on its inputs, so recomposition
 * reuses the same instance instead of building a new one.
 */
package app.ui.distance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.charging.compose.ActionDispatcher
import app.callbacks.DialogActionLambda
import app.debug2.DispatchingLambda
import app.music.notification.DispatchLambda
import app.ui.components.ComposableThunk
import app.ui.components.WidgetTitleItem as remarkField
import app.ui.components.BluetoothSettingItems.Item as settingItem
import components.settingSwitchItem
import app.ui.components.widgetSetting
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import androidx.core.os.bundleOf
import app.widget4.AppUtils
import io.belvinor.android.box.ui.distance.FriendsListActivity
import kotlinx.coroutines.flow.update

@Composable
fun DistanceSettingPage(
    viewModel: FriendsDistanceViewModel,
    data: List<ThemeItemInfo>,
    requestPermission:Function0<Unit>,
    onCheck:Function0<Unit>
) {

    val widgetDataFlow = viewModel.widgetDataFlow.collectAsState()
    val loadingFlow = viewModel.loadingFlow.collectAsState()
    val index = viewModel.selectedIndexFlow.collectAsState()
    // The pager opens on the view model's selected index, and its page count is read from
    // data.size through a lambda rather than fixed once.
    val pageState = rememberPagerState(initialPage = index.value, pageCount = {
        data.size
    })
    val nearby= viewModel.nearbyFriends.collectAsState()
    val user= viewModel.userFlow.collectAsState()
    val visible= viewModel.visibleFlow.collectAsState()
    val nickName= viewModel.nicknameFlow.collectAsState()
    // Both sync effects run only when there are pages; with an empty list no scroll collector is
    // created and no scroll is requested.
    if(data.isNotEmpty()){
        val pageScrollCollector = remember(pageState,viewModel) {
            PagerScrollCollector(pageState,viewModel)
        }
        // Keyed on pageState, so the collector runs once per pager inside the effect's coroutine
        // scope and is cancelled when the composable leaves or the pager changes.
        LaunchedEffect(pageState) {
            pageScrollCollector.invoke(this)
        }
        // Reacts to index changes coming from the view model; the currentPage check skips
        // redundant scrolls, e.g. index 2 with the pager already on page 2 does nothing.
        LaunchedEffect(index.value) {
            if(pageState.currentPage != index.value){
                pageState.scrollToPage(index.value)
            }
        }
    }
    val title= stringResource(R.string.custom_nick_name)
    val hint= stringResource(R.string.input_remarks)
    val onUpdate= remember(viewModel){
        DispatchingLambda(viewModel,18)
    }
    // Closing the remarks field sets visibleState to false whatever its current value.
    val onReset= remember(viewModel){
        { viewModel.visibleState.update { false } }
    }
    // The nickname entry is limited to 12 characters.
    remarkField(visible.value,title,hint,nickName.value, maxLength = 12, onUpdate, onReset)
    // needVip falls back to false when the widget data has no config.
    DistanceWidgetSetting(viewModel,
        widgetDataFlow.value,
        user.value,
        loadingFlow.value, pageState,
        data,
        nearby.value,
        widgetDataFlow.value.config?.needVip?:false,
        onInsert = remember(viewModel){
            ImageLoadCoroutine(viewModel)
        },
        onUpdate = remember(viewModel){
            // The cast gives the continuation the suspend () -> Unit type that the onUpdate
            // parameter expects.
            DistanceUpdateContinuation(viewModel, null) as suspend () -> Unit
        },
        onCheck, requestPermission)
}

@Composable
fun DistanceWidgetSetting(
    viewModel: FriendsDistanceViewModel,
    widgetData: ExploreItemData<*>,
    user: User,
    authrized: Boolean,
    pagerState: PagerState,
    themeData: List<ThemeItemInfo>,
    nearby: Boolean,
    needVip: Boolean,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
    onCheck:Function0<Unit>,
    requestPermission:Function0<Unit>) {
    val context= LocalContext.current
    val backgroundInfo= viewModel.nicknameFlow.collectAsState()
    val modifier= Modifier.fillMaxSize()
    val preview = DistanceBitmapLambda
    // Setting rows are built as a ColumnScope slot and rendered by widgetSetting. The friend row
    // opens FriendsListActivity with the current user's id under select_user_id, and only when the
    // call to onCheck yields true.
    val items: @Composable ColumnScope.() -> Unit = {
        val checkFriendClick = remember(onCheck,user,context){
            { if ((onCheck as () -> Any?)() == true) AppUtils.startPage(context, FriendsListActivity::class, bundleOf("select_user_id" to user.id)) }
        }
        settingItem(
            modifier = Modifier.clickable(onClick = checkFriendClick),
            text = user.nickname.ifEmpty {
                // An empty nickname shows the more-friends text instead.
                stringResource(R.string.more_friends)
            },
            icon = R.drawable.ic_users,
            title = stringResource(id = R.string.choose_friends)
        )
        val clickRemarks = remember(onCheck,viewModel){
            ActionDispatcher(3,onCheck,viewModel)
        }
        settingItem(
            Modifier.clickable(onClick = { clickRemarks() }),
            R.drawable.ic_bluetooth_name,
            stringResource(id = R.string.custom_nick_name),
            backgroundInfo.value.ifEmpty {
                // With no custom nickname collected, the default nickname text is shown.
                stringResource(id = R.string.default_nick_name)
            }
        )
        val clickAuth = remember(requestPermission){
            // The switch's auto flag is the negation of authrized, so it is set while authrized is
            // false.
            ComposableThunk(requestPermission,6)
        }
        settingSwitchItem(modifier = Modifier.clickable(
            onClick = { clickAuth() }
        ),
            R.drawable.ic_location,
            stringResource(id = R.string.locate_authrize),
            stringResource(id = R.string.permission_do_not_gained),
            stringResource(id = R.string.text_permission_gained),
            auto = !authrized
        )
    }
    val showResetDialog =  remember(onCheck,viewModel,context){
        DialogActionLambda(onCheck,viewModel,10,context)
    }
    // The nearby flag is passed as isEdit, and showResetDialog is what widgetSetting receives as
    // its onCheck.
    widgetSetting(modifier =modifier,
        widgetData = widgetData,
        pagerState = pagerState,
        themeData = themeData,
        needVip = needVip,
        isEdit = nearby,
        preview = preview,
        setting = items,
        onCheck = showResetDialog,
        onInsert=onInsert, onUpdate = onUpdate)
}

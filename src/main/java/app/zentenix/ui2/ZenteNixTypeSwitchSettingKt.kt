/*
 * Builds the Compose settings screen that turns notification, cancel-notification, music and
 * life-service features on or off. Each row shows a permission prompt until notification access is
 * granted, and for life service until write-settings access is granted too.
 * ZenteNixTypeSwitchSetting wraps the screen content in a modal bottom sheet holding an app
 * selector seeded from the view model's receivership packages, with confirmation routed through
 * AppCache. A companion-device association request (dispatch) is shared by the content and the
 * sheet; whenever its system dialog closes or the request fails, updateDimissAuthorize reads the
 * current associations and stores whether any exist.
 */
@file:JvmName("ZenteNixTypeSwitchSettingKt")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.zentenix.ui2

import android.companion.AssociationRequest
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.bluetooth.popup.ZenteNixViewModel
import app.selector.rememberApplicationSelectorState
import app.ui.components.BluetoothSettingItems
import app.widget8.rememberFolderSheetState

import com.bradalor.birth.R

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

import kotlinx.coroutines.launch
import lifesvc.LifeSVC
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import app.bootstrap.AppContextHolder
import app.selector.AppSelectorState
import app.selector.appSelectorSheet
import app.widget4.AppSettings
import app.widget8.SheetStateHolder
import app.zentenix.ui.ZenteNixContentLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a permission row until notification access is held, then a switch whose description
 * follows cancelNotificationIsOpen. Turning the switch on while no receiving packages are set
 * calls onDetailClick instead of onSwitch. For example, checked=true with an empty list calls
 * onDetailClick, and checked=false always calls onSwitch. Either way,
 * updateCancelNotificationIsOpen then receives the new checked value.
 */
@Composable
@JvmName("cancelNotificationSwitchSettingItem")
fun CancelNotificationSwitchSettingItem(modifier: Modifier, hasNotificationPermission: Boolean, cancelNotificationIsOpen: Boolean, updateCancelNotificationIsOpen: (Boolean) -> Unit, onDetailClick:()->Unit, onSwitch:()->Unit, receivershipPackageNames: List<String>) {
    // Read during composition so the click lambdas below can use the context later, outside
    // composition.
    val context = LocalContext.current
    if (!hasNotificationPermission) {
        BluetoothSettingItems.PermissionSettingItem(modifier = Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        }, icon = R.drawable.ic_dynamic_island_chat, title = stringResource(id = R.string.dynamic_island_type_switch_cancel_notification_switch_title), desc = stringResource(id = R.string.permission_do_not_gained), hint = "", needEnterSetting = true)
    } else {
        // Even with permission held, clicking the row itself still calls
        // LaunchNotificationAccessSetting; only the toggle callback changes state.
        BluetoothSettingItems.SwitchSettingItem(modifier = Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        }, icon = R.drawable.ic_dynamic_island_chat, title = stringResource(id = R.string.dynamic_island_type_switch_cancel_notification_switch_title), desc = stringResource(
            if (cancelNotificationIsOpen) R.string.dynamic_island_type_switch_cancel_notification_switch_open_desc else R.string.dynamic_island_type_switch_cancel_notification_switch_desc), toggle = { checked, _ ->
            if (checked && receivershipPackageNames.isEmpty()) onDetailClick() else onSwitch()
            updateCancelNotificationIsOpen.invoke(checked)
        }, hasValue = cancelNotificationIsOpen)
    }
}

/**
 * Same permission gate as the other rows; once access is held, the switch only forwards the
 * checked value to updateNotificationIsOpen.
 */
@Composable
@JvmName("notificationSwitchSettingItem")
fun NotificationSwitchSettingItem(modifier:Modifier,hasNotificationPermission:Boolean,notificationOpen:Boolean,updateNotificationIsOpen:(Boolean)->Unit) {
    val context = LocalContext.current
    if(!hasNotificationPermission){
        BluetoothSettingItems.PermissionSettingItem(modifier = Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        },icon = R.drawable.ic_di_type_switch_notification, title = stringResource(id = R.string.dynamic_island_type_switch_notification_switch_title), desc = stringResource(id = R.string.permission_do_not_gained), hint = "", needEnterSetting = true)
    }else{
        // The switch is wrapped in a background Column so the clickable modifier covers the whole
        // block rather than the switch row alone.
        Column(BluetoothSettingItems.settingItemBackground(Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        }),verticalArrangement = Arrangement.Top) {
            BluetoothSettingItems.SwitchSettingItem(icon = R.drawable.ic_di_type_switch_notification, title = stringResource(id = R.string.dynamic_island_type_switch_notification_switch_title), toggle = { checked, _ ->
                updateNotificationIsOpen.invoke(checked)
            }, hasValue = notificationOpen)
        }
    }
}

/**
 * Permission-gated music switch; the lyric checkbox is composed only while musicOpen is true, so
 * turning music off hides the lyric option without changing musicLyricOpen.
 */
@Composable
@JvmName("musicSwitchSettingItem")
fun MusicSwitchSettingItem(modifier: Modifier,hasNotificationPermission: Boolean,musicOpen:Boolean,musicLyricOpen: Boolean,updateMusicIsOpen:(Boolean)->Unit,updateMusicLyricIsOpen:(Boolean)->Unit) {
    val context = LocalContext.current
    if (!hasNotificationPermission) {
        BluetoothSettingItems.PermissionSettingItem(modifier = Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        }, icon = R.drawable.ic_di_type_switch_music, title = stringResource(id = R.string.dynamic_island_type_switch_music_switch_title), desc = stringResource(id = R.string.permission_do_not_gained), hint = "", needEnterSetting = true)
    } else {
        Column(BluetoothSettingItems.settingItemBackground(Modifier.clickable {
            LaunchNotificationAccessSetting(context)
        }), verticalArrangement = Arrangement.Top) {
            BluetoothSettingItems.SwitchSettingItem(icon = R.drawable.ic_di_type_switch_music, title = stringResource(id = R.string.dynamic_island_type_switch_music_switch_title), toggle = { checked, _ ->
                updateMusicIsOpen.invoke(checked)
            }, hasValue = musicOpen)
            if(musicOpen){
                if(hasNotificationPermission){
                    Spacer(modifier = Modifier.padding(5.dp))
                    // The checkbox passes the negation of the current value, so false becomes true
                    // and true becomes false; the caller stores it and the next recomposition
                    // redraws the icon.
                    CheckBoxItem(text = stringResource(id = R.string.dynamic_island_type_switch_music_switch_option_1),create = {
                        updateMusicLyricIsOpen.invoke(!musicLyricOpen)
                    }, checked = musicLyricOpen)
                }
            }
        }
    }
}

/**
 * Needs both notification and write-settings permission before the switch appears; until then a
 * single permission row asks for whichever is missing.
 */
@Composable
@JvmName("lifeServiceSwitchSettingItem")
fun LifeServiceSwitchSettingItem(hasNotificationPermission:Boolean,hasWriteSettingPermission: Boolean,lifeServiceOpen:Boolean,onSwitch:(Boolean, io.belvinor.android.box.view.BoxSwitchView?)->Unit) {
    val context = LocalContext.current
    if (hasNotificationPermission && hasWriteSettingPermission) {
        BluetoothSettingItems.SwitchSettingItem(icon = R.drawable.ic_life_service, title = stringResource(id = R.string.life_service), desc = stringResource(id = R.string.life_service_desc), toggle = onSwitch, hasValue = lifeServiceOpen)
        // Keyed on lifeServiceOpen, the effect runs on first composition and again on each change,
        // so the subscriber is launched or cancelled to match the stored state. While permissions
        // are missing the effect is not in the composition at all.
        LaunchedEffect(lifeServiceOpen){
            if (lifeServiceOpen) {
                LifeSVC.launchDataSubscriber(context)
            } else {
                LifeSVC.cancelDataSubscriber(context)
            }
        }
    } else {
        BluetoothSettingItems.PermissionSettingItem(modifier = Modifier.clickable {
            // Notification access is requested first; the write-settings screen is offered only
            // once notification access is already granted.
            if(!hasNotificationPermission) {
                LaunchNotificationAccessSetting(context)
            }else{
                LaunchWriterSetting(context)
            }
        }, icon = R.drawable.ic_life_service, title = stringResource(id = R.string.life_service), desc = stringResource(id = R.string.permission_do_not_gained), hint = stringResource(id = R.string.text_permission_gained), needEnterSetting = true)
    }
}

/**
 * Entry composable for the screen: it wires the view model, the bottom-sheet selector and the
 * companion association request together, and passes onFinish on to the content.
 */
@Composable
@JvmName("zenteNixTypeSwitchSetting")
fun ZenteNixTypeSwitchSetting(viewModel: ZenteNixViewModel = viewModel(),onFinish:()->Unit){
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Shared mutable flag handed to both the sheet content and the screen content so either side
    // can set it and the other sees the change.
    val updateFlag = remember {
        mutableStateOf(false)
    }
    val sheetState = rememberFolderSheetState()
    // Reading the state value here makes the screen recompose when the package list changes; every
    // stored package enters the selector already marked selected.
    val receiverShipPackages = viewModel.receivershipPackagesState.value
    val appSelectorData = receiverShipPackages.map {
        ApplicationData(appPackage = it, isSelected = true)
    }
    val selectorState = rememberApplicationSelectorState(apps = appSelectorData)
    // Only enabled while the sheet is visible, so back first hides the sheet; when the sheet is
    // hidden, back falls through to normal handling.
    BackHandler(
        enabled = sheetState.sheetState.isVisible,
        onBack = {
            scope.launch { sheetState.sheetState.hide() }
        }
    )
    // The activity result is ignored; any close of the system dialog just triggers
    // updateDimissAuthorize, which re-reads the actual associations.
    val dispatchLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = {
            viewModel.updateDimissAuthorize()
        })
    // Requests a companion association; the system dialog is started through dispatchLauncher.
    val dispatch = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only API 33 and above build a request; on older versions dispatch does nothing. No
            // device filters are added to the builder here.
            val builder = AssociationRequest.Builder()
            val manager = context.getSystemService(
                CompanionDeviceManager::class.java)
            manager.associate(builder.build(),
                object : CompanionDeviceManager.Callback() {
                    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
                    override fun onAssociationPending(intentSender: IntentSender) {
                        // Starting the pending IntentSender through the launcher ensures the
                        // dialog's close reaches the onResult callback above.
                        dispatchLauncher.launch(
                            IntentSenderRequest.Builder(intentSender).build()
                        )
                    }

                    // A failed request also refreshes the stored flag, so the setting reflects the
                    // real associations even when no dialog was shown.
                    override fun onFailure(error: CharSequence?) {
                        viewModel.updateDimissAuthorize()
                    }
                },
                null
            )
        }
    }
    // The selector lives in the sheet content, while the type-switch screen is the layout's main
    // content underneath it.
    ModalBottomSheetLayout(sheetContent = {
        AppCache(sheetState, selectorState,viewModel, scope,dispatch, updateFlag)
    }, sheetState = sheetState.sheetState, sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), sheetBackgroundColor = Color.White) {
        // TypeSwitchSettingContent returns a composable lambda, and the trailing call composes it
        // in place with the same shared scope, sheet state, dispatch and flag.
        TypeSwitchSettingContent(onFinish, viewModel, scope, sheetState, dispatch, context, updateFlag)()
    }
}
/**
 * The whole row is the click target. create only reports the click; the caller decides the new
 * value and passes it back as checked.
 */
@Composable
@JvmName("checkBoxItem")
fun CheckBoxItem(text:String,checked:Boolean,create:()->Unit){
    Row(Modifier
        .fillMaxWidth()
        .padding(0.dp, 10.dp)
        .clickable(onClick = create), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, color = colorResource(id = R.color.dark_brown), fontSize = 14.sp)
        // The inner row fills the width left after the text and aligns end, which pushes the 20dp
        // state icon to the right edge.
        Row(
            Modifier
                .fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Image(
                painter = painterResource(id = if(checked) R.drawable.ic_dynamic_island_notification_type_selected else R.drawable.ic_dynamic_island_notification_type_unselected),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/**
 * Sheet content of the type-switch screen: the receiving-app selector. Confirmed apps go through
 * ZenteNixContentLambda's kind 2 (stores the package list, hides the sheet, then either closes the
 * selection dialog and runs [dispatch] or re-sends the companion status).
 */
@Composable
internal fun ColumnScope.AppCache(
    sheetState: SheetStateHolder,
    selectorState: AppSelectorState,
    viewModel: ZenteNixViewModel,
    scope: CoroutineScope,
    dispatch: () -> Unit,
    updateFlag: MutableState<Boolean>,
) {
    val onConfirm = ZenteNixContentLambda(viewModel, scope, sheetState, updateFlag, dispatch, 2)
    appSelectorSheet(
        title = stringResource(R.string.dynamic_island_type_switch_application_selector_title),
        viewModel = selectorState,
        onConfirm = { apps: List<ApplicationData> -> onConfirm(apps) },
        instant = false,
    )
}

/**
 * Called when the companion-device authorization dialog has closed (finished, cancelled or
 * failed). The result code is not read, so the grant is taken from the associations the system
 * now holds: it is stored as the companion permission flag and the cancel-with-companion option
 * follows it.
 */
fun ZenteNixViewModel.updateDimissAuthorize() {
    // Uses the app-wide context instead of a composition context, so it works from the launcher
    // and failure callbacks alike.
    val manager = AppContextHolder.context.getSystemService(CompanionDeviceManager::class.java)
    @Suppress("DEPRECATION")
    val granted = manager?.associations?.isNotEmpty() == true
    // The same boolean is both persisted and applied to the cancel-with-companion option, keeping
    // the two in step.
    AppSettings.putSetting("key_companion_device_service_permission_is_open", granted)
    setCancelCompanionNotification(granted)
}

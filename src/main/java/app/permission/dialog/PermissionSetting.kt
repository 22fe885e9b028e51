/*
 * Builds a permissions settings screen in Compose where each permission is a tappable row showing
 * an icon, a title, an optional description and a status icon. Tapping a row opens a system
 * settings screen or runs a callback. PermissionSetting wraps the page in a modal bottom sheet.
 * The page and the sheet share one coroutine scope, the sheet state, an application selector state
 * and a page-finished state, and the back key hides the sheet while it is showing. Row status
 * icons read PermissionViewModel values during composition, and allPermissionsGranted combines the
 * same values into one yes/no check for each permission service type. The bottom buttons pick
 * their label and action from PermissionPageState.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.permission.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.debug2.gradientBackground
import app.widget4.DeviceUtils
import app.flags.FeatureFlags
import app.permission.state.PermissionViewModel
import app.history.WidgetActionLambda as PermissionSettingSheetAction
import app.selector.rememberApplicationSelectorState
import app.ui.base.advancedShadow as coloredShadow
import app.widget8.rememberFolderSheetState
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws an orange header, then one rounded, shadowed white card whose rows depend on
 * permissService, lowerSDKVersion and showNotification. Example: with
 * "type_necessity_with_dynamic_island" and showNotification true, the card shows accessibility,
 * alert window, notification and application selector rows. The notification row appears because
 * the auto-start test at the third block fails for that service. For another service with
 * lowerSDKVersion false, on a non-MIUI device with the flag off, the card shows only accessibility
 * and alert window.
 */
@Composable
fun necessityPermission(viewModel: PermissionViewModel,permissService: String,lowerSDKVersion: Boolean,showNotification: Boolean, showApplicationSelector: () -> Unit) {
    // The context is captured by the remembered click lambdas below so they can call
    // startActivity.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.permission_setting_necessity_title),
            color = colorResource(id = R.color.box_orange),
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 15.dp)
            .padding(start = 15.dp, end = 15.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The accessibility row's status icon follows isBackgroundGranted(), and the dynamic
        // island service gets the _di description. The click lambda is remembered with context as
        // its key, so it keeps the same identity across recompositions and the remember inside
        // BoxPermissionSettingCustomItem is not rebuilt on every frame.
        BoxPermissionSettingCustomItem(
            icon = R.drawable.ic_permission_setting_accessibility,
            title = stringResource(R.string.permission_setting_accessibility_title),
            description = stringResource(
                if (permissService == "type_necessity_with_dynamic_island") R.string.permission_setting_accessibility_content_di
                else R.string.permission_setting_accessibility_content
            ),
            state = viewModel.isBackgroundGranted(),
            clickListener = remember(context) {
                { context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) }
            }
        )
        // The alert window row appears only when showNotification is true. Its status icon follows
        // notificationGranted and its tap opens the overlay permission settings screen.
        if (showNotification) {
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            BoxPermissionSettingCustomItem(
                icon = R.drawable.ic_permission_setting_alert_window,
                title = stringResource(R.string.permission_setting_alert_window_title),
                description = stringResource(
                    if (permissService == "type_necessity_with_dynamic_island") R.string.permission_setting_alert_window_content_di
                    else R.string.permission_setting_alert_window_content
                ),
                state = viewModel.notificationGranted.value,
                clickListener = remember(context) {
                    { context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) }
                }
            )
        }
        // The auto-start row needs both a newer SDK and a non-dynamic-island service, and even
        // then it shows only on MIUI or when the epsilon flag is on. In every other case of this
        // outer test the notification row is shown instead.
        if (!lowerSDKVersion && permissService != "type_necessity_with_dynamic_island") {
            if (DeviceUtils.isMiui() || FeatureFlags.isEpsilonEnabled()) {
                Spacer(modifier = Modifier.height(15.dp))
                Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
                Spacer(modifier = Modifier.height(15.dp))
                BoxPermissionSettingCustomItem(
                    icon = R.drawable.ic_permission_setting_auto_start,
                    title = stringResource(R.string.bluetooth_headset_permission_tips_fourth_subtitle),
                    description = stringResource(R.string.bluetooth_headset_permission_tips_fourth_desc),
                    state = viewModel.overlayGranted.value,
                    clickListener = remember(context) {
                        {
                            // Opens this app's own details page in system settings, addressed by a
                            // "package:" URI built from the running package name.
                            context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }
                    }
                )
            }
        } else {
            // Each row after the first is preceded by the same 15dp spacer, hairline divider and
            // 15dp spacer, so rows stay evenly separated whichever ones are present.
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            BoxPermissionSettingCustomItem(
                icon = R.drawable.ic_permission_setting_notification,
                title = stringResource(R.string.permission_setting_notification_title),
                description = stringResource(
                    if (permissService == "type_necessity_with_dynamic_island") R.string.permission_setting_notification_content_di
                    else R.string.permission_setting_notification_content
                ),
                state = viewModel.backgroundGranted.value,
                clickListener = remember(context) {
                    {
                        // EXTRA_APP_PACKAGE points the notification settings screen at this app.
                        // The status icon for this row follows backgroundGranted.
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                    }
                }
            )
        }
        // The application selector row counts as granted once getReceivershipPackages() is
        // non-empty. isProp is false, so a tap always calls showApplicationSelector, even after
        // apps have been chosen.
        if (permissService == "type_necessity_with_dynamic_island") {
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            BoxPermissionSettingCustomItem(
                icon = R.drawable.ic_di_type_switch_application,
                title = stringResource(R.string.permission_setting_application_selector_title),
                description = stringResource(R.string.permission_setting_application_selector_desc),
                state = viewModel.getReceivershipPackages().isNotEmpty(),
                isProp = false,
                clickListener = showApplicationSelector
            )
        }
    }
}

/**
 * Lays out one row: a weighted column holding the icon, title and optional description, followed
 * by a caller-supplied trailing block. In a Row, weighted children are measured last, so the
 * trailing block gets its own width first and the text column takes whatever width remains.
 */
@Composable
@JvmName("boxPermissionSettingCustomHorizontalItem")
fun BoxPermissionSettingCustomHorizontalItem(
    modifier: Modifier, @DrawableRes icon: Int, title: String, description: String, block: @Composable RowScope.() -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The icon is fixed at 24dp and tinted one grey whatever the drawable's own
                // colours are.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF6B728E))
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = title,
                    color = colorResource(id = R.color.dark_brown),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )
            }
            // An empty description adds neither text nor the 6dp spacer, so a row can be
            // title-only.
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                // The 34dp start padding equals the 24dp icon plus the 10dp spacer, which lines
                // the description up under the title text.
                Text(
                    text = description,
                    modifier = Modifier.padding(start = 34.dp, end = 30.dp),
                    color = colorResource(id = R.color.color_87807D),
                    fontSize = 12.sp
                )
            }
        }
        block()
    }
}

/**
 * Picks the trailing 18dp icon from a three-way state. null gives an arrow for action-only rows
 * with no status, true gives the granted mark and false gives the not-granted mark.
 */
@Composable
@JvmName("boxPermissionSettingCustomHorizontalItemEndImage")
fun BoxPermissionSettingCustomHorizontalItemEndImage(modifier: Modifier = Modifier,state: Boolean?) {
    val icon = when {
        state == null -> R.drawable.ic_arrow_right
        state -> R.drawable.ic_permission_setting_grant
        else -> R.drawable.ic_permission_setting_no_grant
    }
    Image(painter = painterResource(id = icon), contentDescription = null, modifier = modifier.size(18.dp))
}

/**
 * Wraps the horizontal item with a guarded click and a status icon. A tap reaches clickListener
 * only when state is not true or isProp is false. Example: state true with isProp true ignores the
 * tap; state null or false runs it; state true with isProp false also runs it. The lambda is
 * remembered on all four inputs, so a change in state is seen on the next tap.
 */
@Composable
@JvmName("boxPermissionSettingCustomItem")
fun BoxPermissionSettingCustomItem(modifier: Modifier = Modifier, @DrawableRes icon: Int, title: String, description: String, state: Boolean?, isProp: Boolean = true, clickListener: () -> Unit) {
    val context = LocalContext.current
    val click: () -> Unit = remember(state, isProp, context, clickListener) {
        {
            if (state != true || !isProp) {
                clickListener()
            }
        }
    }
    BoxPermissionSettingCustomHorizontalItem(
        modifier = modifier.clickable(onClick = click),
        icon = icon,
        title = title,
        description = description
    ) {
        BoxPermissionSettingCustomHorizontalItemEndImage(modifier = Modifier, state = state)
    }
}

/**
 * A full-width gradient confirm button. Clipping before the gradient rounds the gradient's
 * corners, and clickable comes before padding so the padding is part of the touch area.
 */
@Composable
@JvmName("finishBottomUI")
fun FinishBottomUI(onFinish: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.dialog_permission_background_confirm_4),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .gradientBackground()
                .clickable(
                    onClick = onFinish
                )
                .padding(vertical = 14.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Returns one combined check, and the service type is tested before the background flag. Dynamic
 * island needs isBackgroundGranted(), notificationGranted, backgroundGranted and a non-empty
 * receivership list. The background case drops the list check. Any other case needs only
 * isBackgroundGranted() and exactAlarmGranted. Example: background false, isBackgroundGranted()
 * true and exactAlarmGranted false gives false.
 */
fun allPermissionsGranted(permissonService: String,type: PermissionViewModel, background: Boolean
): Boolean {
    val backgroundState = type.backgroundGranted
    val notificationState = type.notificationGranted
    return if (permissonService == "type_necessity_with_dynamic_island") {
        type.isBackgroundGranted() && notificationState.value && backgroundState.value && type.getReceivershipPackages().isNotEmpty()
    } else if (background) {
        type.isBackgroundGranted() && notificationState.value && backgroundState.value
    } else {
        type.isBackgroundGranted() && type.exactAlarmGranted.value
    }
}

@Composable
@JvmName("permissionSetting")
fun PermissionSetting(type: String,onFinish: () -> Unit,background: Boolean,
    onBackgroundPermissionFinished: () -> Unit, viewModel: PermissionViewModel = viewModel()
) {
    val context = LocalContext.current
    // Only these four type strings turn on the alert window row, and any other type string hides
    // it.
    val showNotification = type == "type_necessity_with_dynamic_island" ||type == "type_necessity" || type == "type_necessity_without_notification" ||type == "type_life_service"
    val scope: CoroutineScope = rememberCoroutineScope()
    // Starts as false and is the single instance handed to both the sheet content and the page
    // below, so both see the same value.
    val pageFinishedState = remember { mutableStateOf(false) }
    val bottomSheetState = rememberFolderSheetState()
    // The current receivership packages are handed over as ApplicationData entries that are all
    // marked selected.
    val applicationSelectorState = rememberApplicationSelectorState(
        viewModel.getReceivershipPackages().map { packageName ->
            ApplicationData(packageName, isSelected = true)
        }
    )
    // The handler is enabled only while the sheet is visible, so at other times back goes to the
    // next handler. hide() suspends, so it runs in the composition's scope.
    BackHandler(bottomSheetState.sheetState.isVisible) {
        scope.launch {
            bottomSheetState.sheetState.hide()
        }
    }
    // The sheet content builds a PermissionSettingSheet from the shared states and calls its
    // invoke() inside with(...), so invoke runs with the sheet as its receiver.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState.sheetState,
        sheetContent = {
            with(PermissionSettingSheet(
                bottomSheetState,
                applicationSelectorState,
                viewModel,
                type,
                showNotification,
                scope,
                pageFinishedState,
            )) { invoke() }
        },
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White
    ) {
        // The page object is built and called at once through the trailing (), and it receives the
        // same scope and sheet state as the sheet so it can drive it.
        PermissionSettingPage(
            showNotification,
            onFinish,
            type,
            viewModel,
            pageFinishedState,
            context,
            scope,
            bottomSheetState,
            background,
            onBackgroundPermissionFinished,
        )()
    }
}

/**
 * Draws the bottom action area, whose buttons depend on pageFinishedState. onClick is the
 * remembered action from showBottomDialog, shared by the first-use and continue buttons.
 */
@Composable
fun backgroundBottomUI(
    pageFinishedState: MutableState<PermissionPageState>,
    background: Boolean,
    onFinish: () -> Unit,
    type: PermissionViewModel = viewModel()
) {
    val context = LocalContext.current
    val onClick = showBottomDialog(background, context,pageFinishedState)
    // A pending request from the view model is acted on during composition, but only when
    // background is false. The flag is cleared before onClick runs, so the recomposition that
    // follows does not fire the action again.
    if (type.pendingBottomDialog.value && !background) {
        type.pendingBottomDialog.value = false
        onClick()
    }
    // Any state other than CONTINUE shows one button. FIRST gets the first-use label and runs
    // onClick, while every other non-CONTINUE state gets the success label and runs onFinish.
    if (pageFinishedState.value != PermissionPageState.CONTINUE) {
        Box(modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp)) {
            Text(
                text = stringResource(
                    id =
                    if (pageFinishedState.value == PermissionPageState.FIRST) R.string.permission_setting_bottom_btn_first_use
                    else R.string.permission_setting_bottom_btn_success
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(12.dp))
                    .gradientBackground()
                    .clickable(
                        onClick = remember(pageFinishedState, onClick, context, onFinish) {
                            {
                                // The state is read at tap time rather than at composition time,
                                // so a change made by onClick is honoured by the next tap.
                                if (pageFinishedState.value == PermissionPageState.FIRST) onClick() else onFinish()
                            }
                        }
                    )
                    .padding(vertical = 14.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    } else {
        // CONTINUE shows two choices: a gradient continue button that runs the sheet action, and a
        // plain skip text under it that calls onFinish.
        Column {
            Spacer(modifier = Modifier.height(20.dp))
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp), contentAlignment = Alignment.BottomCenter) {
                Column {
                    Text(
                        text = stringResource(id = R.string.permission_setting_bottom_btn_continue),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .gradientBackground()
                            .clickable(
                                onClick = onClick
                            )
                            .padding(vertical = 14.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = R.string.permission_setting_bottom_btn_skip),
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onFinish),
                        color = colorResource(id = R.color.color_87807D),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws the background-permission header and a card where every row shares the single click action
 * from showBottomDialog. Tapping any row therefore runs the same sheet action, and each row's
 * state only decides whether the tap gets through.
 */
@Composable
fun backgroundPermission(background: Boolean, pageFinishedState: MutableState<PermissionPageState>,lowerSDKVersion: Boolean,
    type: PermissionViewModel = viewModel(), permissonService: String) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.permission_setting_background_title),
            color = colorResource(id = R.color.box_orange),
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    val click = showBottomDialog(background, context,pageFinishedState)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .coloredShadow(Color.Black, 0.07f, 12.dp, 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(vertical = 15.dp)
            .padding(start = 15.dp, end = 15.dp)
    ) {
        // The accessibility row and its trailing divider are left out entirely on lower SDK
        // versions, so the card then starts with the battery row.
        if (!lowerSDKVersion) {
            BoxPermissionSettingCustomItem(
                modifier = Modifier,
                icon = R.drawable.ic_permission_setting_accessibility,
                title = stringResource(id = R.string.permission_setting_accessibility_title),
                description = stringResource(R.string.permission_setting_accessibility_content),
                state = type.isBackgroundGranted(),
                isProp = true,
                clickListener = click
            )
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
        }
        // The battery optimisation row's status icon follows exactAlarmGranted.
        BoxPermissionSettingCustomItem(
            modifier = Modifier,
            icon = R.drawable.ic_permission_setting_battery_opt,
            title = stringResource(id = R.string.permission_setting_battery_opt_title),
            description = stringResource(id = R.string.permission_setting_battery_opt_content),
            state = type.exactAlarmGranted.value,
            isProp = true,
            clickListener = click
        )
        // The auto-start and lock rows appear only for services other than dynamic island. Their
        // state is null, so they show the arrow icon and every tap gets through.
        if (permissonService != "type_necessity_with_dynamic_island") {
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            // Positional arguments in declaration order: modifier, icon, title, description,
            // state, isProp, clickListener.
            BoxPermissionSettingCustomItem(Modifier, R.drawable.ic_permission_setting_auto_start,
                stringResource(id = R.string.permission_setting_autostart_title),
                stringResource(id = R.string.permission_setting_autostart_content),
                null, true, click
            )
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            BoxPermissionSettingCustomItem(Modifier, R.drawable.ic_permission_setting_lock,
                stringResource(id = R.string.permission_setting_lock_title),
                stringResource(R.string.permission_setting_lock_content),
                null,
                true,
                click
            )
        }
    }
}

/**
 * Returns a lambda remembered on context, background and pageFinishedState. Each call builds a
 * fresh PermissionSettingSheetAction from those three values and invokes it at once.
 */
@Composable
fun showBottomDialog(background: Boolean, context: Context,pageFinishedState: MutableState<PermissionPageState>): () -> Unit {
    return remember(context, background, pageFinishedState) {
        { PermissionSettingSheetAction(context, background, pageFinishedState)() }
    }
}

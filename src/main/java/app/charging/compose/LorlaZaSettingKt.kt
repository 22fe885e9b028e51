/*
 * Draws a vertically scrolling settings screen for a charging animation in Jetpack Compose.
 * LorlaZaSetting keeps no state of its own: it renders only from the flags and UI state it is
 * given, and passes every tap and toggle back out through the callbacks it receives. The header
 * card from HeadsetTopForNew is always shown. When enable is false, the only other content is a
 * two-row section. When enable is true, the screen adds the trail banner, the preview button built
 * by BluetoothSettingButton, a permission warning, the three window tiles from ChargingUpload and
 * the full settings section, with BoxDivider separating rows.
 */
@file:JvmName("LorlaZaSettingKt")

package app.charging.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.bluetooth.ui.AlertSwitchToggle
import app.bluetooth.ui.ComposeContentFactory
import app.bluetooth.ui.ToggleThenAction
import app.bluetooth.ui.WidgetCallbackInvoker
import app.callbacks.LorlaZaSettingUiState
import app.debug2.GradientBackgroundModifier
import app.debug2.GradientOutlineModifier
import app.intents.ContextIntentAction
import app.lifeservice.ui.PyramidSwitchBinder
import app.lifeservice.ui.PyramidSwitchFactory
import app.routes.ContextRouteAction
import app.selection.TypeSelectionGate
import app.ui.base.advancedShadow
import app.ui.components.BluetoothSettingItems
import app.widget4.WidgetHelper
import com.bradalor.birth.R

/**
 * Stateless screen. Every boolean arrives from the caller, so a toggle only changes on screen
 * after the caller updates its state in response to the matching callback and recomposes this
 * function.
 */
@Composable
fun LorlaZaSetting(
    modifier: Modifier,
    settingUiState: LorlaZaSettingUiState,
    hasAllPermission: Boolean,
    enable: Boolean,
    isEnhancedStability: Boolean,
    onSwitchToggle: (Boolean) -> Unit,
    needShowAd: () -> Boolean,
    showAdDialog: () -> Unit,
    zenteNixOpened: Boolean,
    onZenteNixClick: () -> Unit,
    onPermissionClick: () -> Unit,
    onPreviewClick: () -> Unit,
    showTrail: Boolean,
    trailText: String,
    onTrailClick: () -> Unit,
    onBackgroundPermissionClick: () -> Unit,
    updateEnhancedStabilityIsClicked: (Boolean) -> Unit,
    updateVideo: (String) -> Unit,
    updateImage: (String) -> Unit,
    isHeadsetConnected: Boolean,
    isVideoVoiceEnabled: Boolean,
    onVideoVoiceStateClick: (Boolean) -> Unit,
    isShowBottomBtn: Boolean,
    onBottomBtnShowClick: (Boolean) -> Unit,
    onAddWidgetClick: () -> Unit,
    isStandby: Boolean,
    updateStandby: (Boolean) -> Unit
) {
    // Read once here so that the non-composable click handlers built below (route, intent and
    // switch wrappers) can be given a plain Context.
    val context = LocalContext.current
    // Used twice: as the column's side padding and as the height of the top spacer, so the top gap
    // always matches the side margins.
    val topHorizontalPadding = 20.dp


    // Despite its name, this value is only used as the height of vertical spacers (15dp), never as
    // horizontal padding.
    val rowHorizontalPadding = 15.dp
    val verticalSpace = 10.dp
    // Modifier order matters here. The white background comes before the padding, so it fills the
    // margins too. The scroll is applied after the padding, so scrolled content stays inside the
    // 20dp side margins.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = topHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {

        Spacer(Modifier.height(topHorizontalPadding))

        // 头部蓝牙状态 + 开关
        Box(modifier = Modifier.fillMaxWidth()) {
            // Starts as the empty Modifier, so the header card gets no outline unless the
            // condition below holds. This condition is the same one that shows the trail banner,
            // so the outline and the banner always appear together.
            var topModifier: Modifier = Modifier
            if (showTrail && enable) {
                // composed defers building the outline until composition and hands the Modifier
                // receiver to GradientOutlineModifier.
                topModifier = topModifier.composed { GradientOutlineModifier(this) }
            }
            // onSwitchToggle reaches the header switch only through the AlertSwitchToggle wrapper,
            // which is also given the context and the two ad callbacks, then cast to the (View,
            // Boolean) shape the card expects.
            HeadsetTopForNew(
                isEnabled = enable,
                modifier = topModifier,
                onSwitch = AlertSwitchToggle(
                    context,
                    needShowAd,
                    showAdDialog,
                    onSwitchToggle,
                    1
                ) as (View, Boolean) -> Unit,
                isHeadsetConnected = isHeadsetConnected
            )
        }

        if(showTrail && enable) {
            // The 40dp horizontal padding comes before the gradient, so the banner is inset on
            // both sides. The clickable comes before the 8dp vertical padding, so taps on that
            // padding still reach onTrailClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .composed { GradientBackgroundModifier(this) }
                    .clickable { onTrailClick() }
                    .padding(vertical = 8.dp)
            ) {
                Text(
                    text = trailText,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }

        // The weight(1f) on the button lets it take the Row's full width, and the Row itself is
        // centred in the column.
        if (enable) {
            Spacer(Modifier.height(10.dp))
            //添加预览
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start
            ) {
                BluetoothSettingButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    name = stringResource(R.string.charging_animation_preview),
                    onClick = onPreviewClick
                )
            }
        }

        if (enable) {
            // Both the warning row and its 10dp spacer disappear together once hasAllPermission
            // becomes true.
            if (!hasAllPermission) {
                //权限管理
                Spacer(Modifier.height(10.dp))
                BluetoothSettingItems.contentItem(
                    modifier = Modifier.clickable { onPermissionClick() },
                    iconId = R.drawable.ic_bh_warning,
                    title = stringResource(R.string.bluetooth_headset_setting_essential_permission),
                    changeActionContent = ChargingSettingContents.permissionTrailing()
                )
            }

            Spacer(Modifier.height(rowHorizontalPadding))
            Text(
                text = stringResource(R.string.charging_animation_setting_image_tips),
                color = colorResource(R.color.dark_brown),
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 2.dp)
            )

            Spacer(Modifier.height(verticalSpace))

            // Each flag needs a matching windowType and a non-empty path. For example, windowType
            // "window_type_video" with an empty videoPath gives false. Because windowType cannot
            // equal both strings, at most one of the two flags is true here.
            val isSelectVideo = settingUiState.windowType == "window_type_video" && (settingUiState.videoPath.isNotEmpty())
            val isSelectImage = settingUiState.windowType == "window_type_image" && (settingUiState.imagePath.isNotEmpty())
            // ChargingUpload further masks both flags with isStandby, so the tile highlights can
            // differ from the two values computed above.
            ChargingUpload(
                context = context,
                onTrailClick = onTrailClick,
                updateVideo = updateVideo,
                updateImage = updateImage,
                isVideo = isSelectVideo,
                isImage = isSelectImage,
                isStandby = isStandby,
                updateStandby = updateStandby
            )

            Spacer(Modifier.height(verticalSpace))

            Column(
                modifier = BluetoothSettingItems.sectionModifier(),
                verticalArrangement = Arrangement.Top
            ) {
                // Navigation is built by ContextRouteAction from the context and a fixed argument,
                // and that result is passed straight in as the onClick.
                BluetoothSettingItems.actionItem(
                    modifier = Modifier.clickable(onClick = ContextRouteAction(context, 28)),
                    icon = R.drawable.ic_bluetooth_theme_square,
                    title = stringResource(R.string.bluetooth_headset_theme_square),
                    actionText = ""
                )
                BoxDivider()
                // A new ToggleThenAction is built on every click from the enhanced-stability
                // updater and the background-permission callback, then invoked at once. The
                // trailing content reflects isEnhancedStability through ComposeContentFactory.
                BluetoothSettingItems.contentItem(
                    modifier = Modifier.clickable(
                        onClick = { ToggleThenAction(
                            updateEnhancedStabilityIsClicked,
                            onBackgroundPermissionClick,
                            1
                        ).invoke() }
                    ),
                    iconId = R.drawable.ic_enhanced_stability,
                    title = stringResource(R.string.set_bluetooth_background_permission),
                    changeActionContent = ComposeContentFactory(isEnabled = isEnhancedStability, 1)
                )
                // Evaluated during composition. The divider sits inside the condition, so hiding
                // this row does not leave two dividers next to each other.
                if (!WidgetHelper.isWidgetAccessibilityEnabled(context)) {
                    BoxDivider()
                    BluetoothSettingItems.actionItem(
                        modifier = Modifier.clickable(onClick = ContextIntentAction(context, 15)),
                        icon = R.drawable.ic_bluetooth_close_system_bh,
                        title = stringResource(R.string.charging_animation_accessibility),
                        actionText = ""
                    )
                }

                BoxDivider()
                // The typed (Boolean) callback is cast to (Any?) -> Unit before being wrapped. The
                // two toggle rows differ only in their callback and in the integer passed to
                // WidgetCallbackInvoker.
                BluetoothSettingItems.toggleItem(
                    iconId = R.drawable.ic_charging_video_voice,
                    title = stringResource(R.string.charging_animation_video_voice),
                    toggleState = isVideoVoiceEnabled,
                    onToggle = WidgetCallbackInvoker(onVideoVoiceStateClick as (Any?) -> Unit, 1)
                )

                BoxDivider()
                BluetoothSettingItems.toggleItem(
                    iconId = R.drawable.ic_charging_camera,
                    title = stringResource(R.string.charging_animation_bottom_btn),
                    toggleState = isShowBottomBtn,
                    onToggle = WidgetCallbackInvoker(onBottomBtnShowClick as (Any?) -> Unit, 2)
                )

                BoxDivider()
                // The trailing text only reflects zenteNixOpened. The click does not change it
                // here; it just calls onZenteNixClick.
                BluetoothSettingItems.actionItem(
                    modifier = Modifier.clickable { onZenteNixClick() },
                    icon = R.drawable.ic_charging_dynamic_island,
                    title = stringResource(R.string.text_charging_dynamic_island),
                    actionText = if (zenteNixOpened) {
                        stringResource(R.string.text_opened)
                    } else {
                        stringResource(R.string.text_closed)
                    }
                )

                BoxDivider()
                BluetoothSettingItems.actionItem(
                    modifier = Modifier.clickable { onAddWidgetClick() },
                    icon = R.drawable.ic_window,
                    title = stringResource(R.string.bluetooth_headset_add_widget),
                    actionText = ""
                )
            }
            Spacer(Modifier.height(rowHorizontalPadding))

        } else {
            // Disabled branch. These two rows repeat the last two rows of the enabled section, so
            // any change to either row must be made in both places.
            Spacer(Modifier.height(rowHorizontalPadding))
            Column(
                modifier = BluetoothSettingItems.sectionModifier(),
                verticalArrangement = Arrangement.Top
            ) {
                BluetoothSettingItems.actionItem(
                    modifier = Modifier.clickable { onZenteNixClick() },
                    icon = R.drawable.ic_charging_dynamic_island,
                    title = stringResource(R.string.text_charging_dynamic_island),
                    actionText = if (zenteNixOpened) {
                        stringResource(R.string.text_opened)
                    } else {
                        stringResource(R.string.text_closed)
                    }
                )

                BoxDivider()
                BluetoothSettingItems.actionItem(
                    modifier = Modifier.clickable { onAddWidgetClick() },
                    icon = R.drawable.ic_window,
                    title = stringResource(R.string.bluetooth_headset_add_widget),
                    actionText = ""
                )
            }
        }
    }
}

/**
 * Draws the rounded header card. On the left is a connection image; on the right is a status line
 * with a small icon, and beneath it an Android View switch aligned to the bottom end.
 */
@Composable
fun HeadsetTopForNew(
    isEnabled: Boolean,
    modifier: Modifier,
    onSwitch: (View, Boolean) -> Unit,
    isHeadsetConnected: Boolean
) {
    val context = LocalContext.current

    val topRadius = 12.dp
    val paddingHorizontal = 12.dp
    val paddingVertical = 15.dp

    val displayY = 67.dp
    val displayX = 83.dp

    // The caller's modifier, which may carry the gradient outline, is outermost. The shadow is
    // drawn before the clip so it is not cut off by the rounded corners, and the white background
    // is added after the clip so it takes the 12dp rounded shape.
    val outerModifier = modifier
        .advancedShadow(
            color = Color.Black,
            alpha = 0.07f,
            blurRadius = topRadius
        )
        .clip(RoundedCornerShape(topRadius))
        .background(Color.White)

    // Padding is added after outerModifier, so the white rounded background also covers the
    // 15dp/12dp inner padding.
    Row(
        modifier = outerModifier
            .padding(vertical = paddingVertical, horizontal = paddingHorizontal),
        horizontalArrangement = Arrangement.Start
    ) {

        // The image is 83dp wide by 67dp tall, chosen purely by isHeadsetConnected. The isEnabled
        // flag does not affect it.
        Image(
            painter = painterResource(
                if (isHeadsetConnected) {
                    R.drawable.ic_charging_connected
                } else {
                    R.drawable.ic_charging_disconnect
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(displayX, displayY),
        )

        Spacer(Modifier.width(paddingHorizontal))

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(
                        if (isHeadsetConnected) {
                            R.drawable.ic_permission_setting_grant
                        } else {
                            R.drawable.ic_bh_disconnected
                        }
                    ), contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(6.dp))
                // weight(1f) together with single-line ellipsis makes a long status string shrink
                // instead of pushing out the 8dp end spacer.
                Text(
                    text = context.getString(
                        if (isHeadsetConnected) {
                            R.string.charging_animation_connected
                        } else {
                            R.string.charging_animation_disconnected
                        }
                    ),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Spacer(Modifier.width(8.dp))
            }
            Spacer(Modifier.height(paddingVertical))

            Box(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.BottomEnd),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // AndroidView calls factory once to create the switch View and wire onSwitch
                    // to it. It calls update after creation and again whenever isEnabled changes,
                    // which is how the View's on/off state follows the parameter.
                    AndroidView(
                        factory = { PyramidSwitchFactory(onSwitch as (String, Boolean) -> Unit, 2)(it) as View },
                        modifier = Modifier.size(46.dp, 28.dp),
                        update = { PyramidSwitchBinder(isEnabled, 2)(it) }
                    )
                }
            }
        }
    }
}

@Composable
fun BoxDivider() {
    // Inset 36dp from the start edge, with 12dp above and below. Each BoxDivider therefore adds 12
    // + 1 + 12 = 25dp of height between rows.
    Divider(
        modifier = Modifier.padding(
            start = 36.dp,
            top = 12.dp,
            bottom = 12.dp
        ),
        color = colorResource(id = R.color.color_F2F2F2),
        thickness = 1.dp
    )
}

@Composable
fun BluetoothSettingButton(
    modifier: Modifier,
    name:String,
    onClick:()->Unit
){
    // clickable is applied before the 12dp vertical padding, so the whole padded button area
    // responds to taps. The border uses a 25dp rounded shape.
    Row(
        modifier = modifier
            .border(1.dp, colorResource(id = R.color.box_orange), RoundedCornerShape(25.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with box_orange, the same colour as the border, whatever colours the
        // drawable itself contains.
        Image(
            painter = painterResource(id = R.drawable.ic_upload_play),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = R.color.box_orange)
            )
        )

        Spacer(Modifier.width(4.dp))

        // 绘制文字
        Text(
            text = name,
            color = colorResource(id = R.color.color_4d4d4d),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Lays out three equal-weight tiles (static image, video, standby), separated by 10dp spacers. The
 * selected flags only drive the highlights; the tiles' click handlers report choices through the
 * update callbacks.
 */
@Composable
fun ChargingUpload(
    modifier: Modifier = Modifier,
    context:Context,
    onTrailClick:() -> Unit,
    updateVideo:(String) -> Unit,
    updateImage:(String) -> Unit,
    isVideo:Boolean,
    isImage:Boolean,
    isStandby:Boolean,
    updateStandby:(Boolean) -> Unit
) {

    // Standby mode takes precedence over the image and video selection
    val isVideo = isVideo && !isStandby;
    val isImage = isImage && !isStandby;

    // After masking, standby wins. For example, with isVideo true and isStandby true, isVideo
    // becomes false and only the standby tile is highlighted.
    Row(horizontalArrangement = Arrangement.Start) {
        // The image handler is given both updateImage and updateStandby, so one click handler has
        // access to both the window choice and the standby flag.
        BluetoothSettingItems.windowItem(
            modifier = Modifier.weight(1f),
            actionable = false,
            selected = isImage,
            icon = R.drawable.ic_bh_static_image,
            title = stringResource(R.string.bluetooth_headset_static_image_window),
            onClick = NextStepClickHandler(context, updateImage, updateStandby, 0)
        )
        Spacer(Modifier.width(10.dp))
        // Only this tile passes actionable = true. Its click goes through TypeSelectionGate, which
        // is given onTrailClick along with the video and standby updaters.
        BluetoothSettingItems.windowItem(
            modifier = Modifier.weight(1f),
            actionable = true,
            selected = isVideo,
            icon = R.drawable.ic_bh_video,
            title = stringResource(R.string.bluetooth_headset_video_window),
            onClick = TypeSelectionGate(
                onAction = onTrailClick,
                context = context,
                updateWindowType = updateVideo,
                updateStandby = updateStandby,
                4
            )
        )
        Spacer(Modifier.width(10.dp))
        // Builds a fresh OnSelectWrapper around updateStandby on each click and invokes it at
        // once.
        BluetoothSettingItems.windowItem(
            modifier = Modifier.weight(1f),
            actionable = false,
            selected = isStandby,
            icon = R.drawable.ic_bh_standby,
            title = stringResource(R.string.bluetooth_headset_standby_window),
            onClick = { OnSelectWrapper(updateStandby, 0).invoke() }
        )
    }
}

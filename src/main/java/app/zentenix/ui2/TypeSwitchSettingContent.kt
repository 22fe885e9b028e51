/*
 * Builds a settings screen with a fixed toolbar above a white scrolling column of switch rows.
 * Each row reads its on/off state from the shared ZenteNixViewModel and sends taps back to one of
 * the view model's handlers. Because every `.value` is read during composition, the screen
 * recomposes when the view model changes a state. The app-list bottom sheet is opened by launching
 * SheetShowCoroutine in the supplied scope. This happens from both the selector row and the
 * cancel-notification row's switch.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.zentenix.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.bluetooth.popup.ZenteNixViewModel
import app.widget8.SheetStateHolder
import app.ui.base.actionButton as ShowActionBar
import app.ui.components.settingItem
import app.ui.components.toggleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callers supply a scope that outlives any single tap, because a sheet show launched in it keeps
 * running after the click handler returns. The context is used only by the life-service handler.
 */
internal class TypeSwitchSettingContent(
    private val onBackClick: () -> Unit,
    private val switchState: ZenteNixViewModel,
    private val appListRef: CoroutineScope,
    private val appListState: SheetStateHolder,
    private val onDetailClick: () -> Unit,
    private val context: Context,
    private val selectedAppState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Only the holder objects are kept here; their values are read at each use below, so a
        // change still triggers recomposition.
        val pendingCancelNotificationState = switchState.pendingCancelNotificationState
        val pendingMusicLyricOpenState = switchState.pendingMusicLyricOpenState
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar sits outside the scrolling column, so it stays in place while the rows
            // scroll.
            ShowActionBar(stringResource(R.string.dynamic_island_type_switch_toolbar_title), onBack = onBackClick)
            Spacer(Modifier.height(15.dp))
            // The background is set before the padding, so the white also fills the 20dp side
            // margins. The scroll modifier comes last, so those margins do not scroll sideways.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.height(15.dp))
                // The pending lyric state is passed as the first argument here, as it is to the
                // cancel-notification and music rows.
                NotificationSwitchSettingItem(Modifier, pendingMusicLyricOpenState.value, switchState.notificationOpenState.value
                ) {
                    switchState.onNotificationSwitchStateChanged()
                }
                Spacer(Modifier.height(15.dp))
                // The whole row is clickable. Showing the sheet suspends, so it is launched in the
                // supplied scope rather than called directly from the click lambda.
                settingItem(modifier = Modifier.clickable { appListRef.launch { SheetShowCoroutine(appListState)() } }, actionIcon = R.drawable.ic_right_arrow, icon = R.drawable.ic_di_type_switch_application, title = stringResource(R.string.dynamic_island_type_switch_application_selector_title), desc = stringResource(R.string.dynamic_island_type_switch_application_selector_desc))
                Spacer(Modifier.height(15.dp))
                // The first toggle callback only flips the app switch in the view model. The
                // separate onSwitch callback below opens the app list.
                CancelNotificationSwitchSettingItem(
                    Modifier,
                    pendingMusicLyricOpenState.value,
                    switchState.appOpenState.value,
                    updateCancelNotificationIsOpen = {
                        switchState.onAppSwitchStateChanged()
                    },
                    onDetailClick = {
                        onDetailClick()
                    },
                    onSwitch = {
                        selectedAppState.value = true
                        appListRef.launch { SheetShowCoroutine(appListState)() }
                    },
                    receivershipPackageNames = switchState.receivershipPackagesState.value
                )
                Spacer(Modifier.height(15.dp))
                // The new checked value is ignored, and the handler is called without arguments,
                // so the view model alone decides the next state.
                toggleItem(
                    modifier = Modifier,
                    icon = R.drawable.ic_di_type_switch_headset,
                    title = stringResource(R.string.dynamic_island_type_switch_headset_switch_title),
                    checked = switchState.headsetOpenState.value,
                    onCheckedChange = { _, _ ->
                        switchState.onHeadsetSwitchStateChanged()
                    }
                )
                Spacer(Modifier.height(15.dp))
                toggleItem(
                    modifier = Modifier,
                    icon = R.drawable.ic_di_type_switch_charging,
                    title = stringResource(R.string.dynamic_island_type_switch_charging_switch_title),
                    checked = switchState.chargingOpenState.value,
                    onCheckedChange = { _, _ ->
                        switchState.onChargingSwitchStateChanged()
                    }
                )
                Spacer(Modifier.height(15.dp))
                MusicSwitchSettingItem(
                    Modifier,
                    pendingMusicLyricOpenState.value,
                    switchState.musicOpenState.value,
                    switchState.musicLyricOpenState.value,
                    updateMusicIsOpen = switchState::updateMusicIsOpen,
                    updateMusicLyricIsOpen = switchState::updateMusicLyricIsOpen
                )
                Spacer(Modifier.height(15.dp))
                // The third argument is true only when both flags are true. For example,
                // cancelCompanionNotificationState true with pendingCancelNotificationState false
                // gives false.
                LifeServiceSwitchSettingItem(pendingCancelNotificationState.value, switchState.lifeServiceOpenState.value,
                    switchState.cancelCompanionNotificationState.value && pendingCancelNotificationState.value,
                    onSwitch = { _, _ ->
                        switchState.onLifeServiceSwitchStateChanged(context)
                    }
                )
                Spacer(Modifier.height(15.dp))
                // The box fills the width inside the column's 20dp side padding. It then adds 13dp
                // above and below, plus an uneven 15dp start and 10dp end inset.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 13.dp)
                        .padding(start = 15.dp, end = 10.dp)
                ) {
                    // This note is written directly in the source, unlike the other labels, which
                    // are read with stringResource. It is centered at 14sp in a muted color.
                    Text(
                        text = "\uD83C\uDFB6 支持网易云、QQ音乐、Spotify、AppleMusic等常用播放器的灵动岛识别\n\n网易云音乐请在【设置】->【通知栏样式】找到【状态栏样式】切换为【系统样式】保证能正常识别歌曲",
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.color_9F9D9C),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

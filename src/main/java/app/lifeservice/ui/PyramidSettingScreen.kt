@file:JvmName("PyramidSettingScreenKt")

package app.lifeservice.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.permission.dialog.BoxPermissionSettingCustomItem
import app.ui.base.actionButton as TitleBar
import com.bradalor.birth.R
import lifecycle.LifecycleKt

/**
 * The life-service (pyramid) settings screen: the life-service switch and the two permissions it
 * needs (accessibility service, drawing over other apps). The screen reads them again each time it
 * resumes, so coming back from a settings page shows the new state.
 */
@Composable
fun PyramidSetting(modifier: Modifier?) {
    val context = LocalContext.current
    val viewModel: LifeServiceViewModel = viewModel()
    // The switch may only go on while both permissions are held.
    val enabledState = remember(viewModel) {
        derivedStateOf { viewModel.isWithdrawing.value && viewModel.isAgreed.value }
    }
    val refresh = remember(context, viewModel, enabledState) {
        LifeServiceActionHandler(context, viewModel, enabledState, 1)
    }
    LifecycleKt.observeLifecycle(null, refresh)

    Column((modifier ?: Modifier).fillMaxSize().background(colorResource(R.color.color_F8F8F8))) {
        TitleBar(stringResource(R.string.life_service), onBack = { (context as? Activity)?.finish() })
        PyramidSettingSection(Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_life_service), contentDescription = null, modifier = Modifier.size(40.dp))
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(R.string.life_service),
                        color = Color(0xFF403B39),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500)
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(stringResource(R.string.life_service_desc), color = colorResource(R.color.color_87807D), fontSize = 12.sp)
                }
                Spacer(Modifier.width(12.dp))
                // The switch itself (PyramidSettingContent, the screen's Java lambda).
                (composableLambda(currentComposer, -1221796641, true, PyramidSettingContent(viewModel, enabledState, context))
                    as @Composable () -> Unit)()
            }
        }
        PyramidSettingSection(Modifier.padding(15.dp)) {
            BoxPermissionSettingCustomItem(
                icon = R.drawable.ic_permission_setting_accessibility,
                title = stringResource(R.string.permission_setting_accessibility_title),
                description = stringResource(R.string.permission_setting_accessibility_content),
                state = viewModel.isBluetoothGuideShown.value,
                clickListener = remember(context) {
                    { context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) }
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            Divider(color = colorResource(id = R.color.black_ar20), thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(15.dp))
            BoxPermissionSettingCustomItem(
                icon = R.drawable.ic_permission_setting_alert_window,
                title = stringResource(R.string.permission_setting_alert_window_title),
                description = stringResource(R.string.permission_setting_alert_window_content),
                state = viewModel.isWithdrawing.value,
                clickListener = remember(context) {
                    { context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) }
                }
            )
        }
    }
}

/** One white, rounded card of the settings screen holding [content]. */
@Composable
fun PyramidSettingSection(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        content()
    }
}

/**
 * The life-service switch: a BoxSwitchView (PyramidSwitchFactory kind 0) that reports
 * (checked, switch view) to [onCheckedChange] and shows [checked] (PyramidSwitchBinder kind 0).
 */
@Composable
fun PyramidSwitch(modifier: Modifier, onCheckedChange: (Any?, Any?) -> Unit, checked: Boolean) {
    val factory = remember(onCheckedChange) { PyramidSwitchFactory(onCheckedChange, 0) }
    val update = remember(checked) { PyramidSwitchBinder(checked, 0) }
    AndroidView(
        factory = { factory(it) as View },
        modifier = modifier,
        update = { update(it) }
    )
}

/** Modifier.size(width.dp, height.dp) for the screen's Java lambdas (PyramidSettingContent's 52 x 26 dp switch). */
fun sizeDp(modifier: Modifier, width: Int, height: Int): Modifier = modifier.size(width.dp, height.dp)

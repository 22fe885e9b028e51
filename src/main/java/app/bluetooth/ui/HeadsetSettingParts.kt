package app.bluetooth.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.debug2.applyBackgroundGradient
import app.ui.components.BluetoothSettingItems
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity

// Parts of the headset setting page (HeadsetSetting) and of its dialogs.

/** The trailing part of the missing-permission row: the arrow that leads to the permission page. */
@Composable
fun RowScope.PermissionWarningTrailing() {
    BluetoothSettingItems.SettingItemTrailing(null)
}

/** The trailing part of the background-permission row: a red dot while its tip is unread, then the arrow. */
@Composable
fun RowScope.EnhancedStabilityTrailing(isEnhancedStabilityOpen: Boolean) {
    ComposeContentFactory(isEnhancedStabilityOpen, 1)(this)
}

/** Opens the home page's square tab on the headset popup themes. */
fun openThemeSquare(context: Context) {
    AppUtils.startPage(
        context, AgreementActivity::class,
        bundleOf("home_square_tab_type" to "home_square_tab_type_bluetooth_ear_pop")
    )
}

/**
 * Opens the system Bluetooth settings, where the ROM's own headset popup (see app.rom.RomUtils)
 * is switched off.
 */
fun openCloseSystemAlertGuide(context: Context) {
    AppUtils.startIntent(context, Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
}

/** A white 20dp-corner dialog card: [title], [body], then the cancel and confirm buttons. */
@Composable
private fun HeadsetDialogCard(
    title: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    body: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 38.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = colorResource(R.color.dark_brown), fontSize = 18.sp)
        Spacer(Modifier.height(16.dp))
        body()
        Spacer(Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                stringResource(R.string.text_cancel),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(R.color.color_F2F2F2))
                    .clickable { onCancel() }
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.dark_brown),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.text_confirm),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .applyBackgroundGradient()
                    .clickable { onConfirm() }
                    .padding(vertical = 12.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** The grey single-line input of the headset dialogs, showing [hint] while empty. */
@Composable
private fun HeadsetDialogField(value: String, hint: String, keyboardType: KeyboardType, onValueChange: (String) -> Unit) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        textStyle = TextStyle(color = colorResource(R.color.dark_brown), fontSize = 16.sp),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.color_F2F2F2))
            .padding(horizontal = 15.dp, vertical = 12.dp),
        decorationBox = { inner ->
            if (value.isEmpty()) {
                Text(hint, color = colorResource(R.color.light_brown), fontSize = 16.sp)
            }
            inner()
        }
    )
}

/**
 * The popup-duration dialog of the advanced settings: the seconds are typed in and handed to
 * [onConfirm] as text (the view model parses and stores them); cancel calls [onDismiss].
 */
@Composable
fun DismissDelayDialogContent(onDismiss: () -> Unit, onConfirm: (String) -> Unit, context: Context) {
    var seconds by remember { mutableStateOf("") }
    HeadsetDialogCard(
        title = context.getString(R.string.bluetooth_advanced_setting_duration),
        onCancel = onDismiss,
        onConfirm = { onConfirm(seconds) }
    ) {
        HeadsetDialogField(seconds, context.getString(R.string.unit_second), KeyboardType.Number) { input ->
            seconds = input.filter { it.isDigit() }
        }
        Spacer(Modifier.height(10.dp))
        Text(
            stringResource(R.string.dialog_dismiss_delay_hint),
            color = colorResource(R.color.light_brown),
            fontSize = 14.sp
        )
    }
}

/**
 * The text dialog of CustomTextFieldDialog (the headset's custom name): [title], a field showing
 * [hint] while empty; confirm hands the text to [onConfirm] and closes through [onDismissRequest].
 */
@Composable
fun CustomTextFieldDialogContent(
    onDismissRequest: () -> Unit,
    title: String,
    onConfirm: (String) -> Unit,
    hint: String
) {
    var text by remember { mutableStateOf("") }
    HeadsetDialogCard(
        title = title,
        onCancel = onDismissRequest,
        onConfirm = {
            onConfirm(text)
            onDismissRequest()
        }
    ) {
        HeadsetDialogField(text, hint, KeyboardType.Text) { text = it }
    }
}

/**
 * The enhanced-mode dialog body: the state picture [image] (scanning, success, failed), [title]
 * and [subtitle], and a button that closes it through [onDismissRequest].
 */
@Composable
fun EnhancedModeDialogContent(onDismissRequest: () -> Unit, subtitle: String, title: String, image: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 38.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(image), null, Modifier.size(160.dp))
        Spacer(Modifier.height(12.dp))
        Text(title, color = colorResource(R.color.dark_brown), fontSize = 18.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(subtitle, color = colorResource(R.color.medium_gray), fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))
        Text(
            stringResource(R.string.text_confirm),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .applyBackgroundGradient()
                .clickable { onDismissRequest() }
                .padding(vertical = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Starts activity [T] (in a new task from a non-activity context); a start the system refuses
 * (activity not found, not exported) is logged and dropped instead of crashing the click.
 */
inline fun <reified T : android.app.Activity> Context.safeStartActivity() {
    val intent = Intent(this, T::class.java)
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        android.util.Log.w("safeStartActivity", "cannot start ${T::class.java.name}", e)
    }
}

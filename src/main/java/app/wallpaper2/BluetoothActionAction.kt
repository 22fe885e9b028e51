/*
 * A single click handler whose branch is fixed by the constructor used. The Context-first
 * four-argument constructor gives kind 2, which checks the headset feature and passes a kind 1
 * action to the ad helper. Kind 1 passes a kind 0 action to the bluetooth permission request. Kind
 * 0 launches ApplyBluetoothPictureCoroutine. The fields are stored loosely typed and cast back in
 * invoke, so each branch depends on the constructor having filled them with the matching types.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.bundle.bundleOf
import app.widget4.AppUtils as ActivityLauncher
import app.widget4.AppSettings
import app.data.store.PermissionDialogHelper
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.selector.AppSelectorState as ApplicationRegistry
import app.analytics.WidgetUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click action: [kind] 0 applies the picture to the saved bluetooth device,
 * 1 asks for bluetooth permissions first, 2 checks the feature state first,
 * 3 picks an application in the selector.
 */
class BluetoothActionAction : Function0<Unit> {
    /**
     * Any value other than 0, 1 or 2 falls into the else branch, which handles the application
     * selector.
     */
    private val kind: Int
    /**
     * A Context for kinds 0 to 2, the application registry otherwise. A mismatch between kind and
     * contents fails with ClassCastException in invoke.
     */
    private val context: Any
    /**
     * The busy flag for kinds 0 to 2, the search text field state otherwise.
     */
    private val act: MutableState<*>
    /**
     * Holds the CoroutineScope for kinds 0 to 2, or the chosen ApplicationData. filename holds the
     * MaterialData, or the nullable keyboard controller.
     */
    private val path: Any?
    private val filename: Any?

    constructor(
        context: Context,
        act: MutableState<Boolean>,
        path: CoroutineScope,
        filename: MaterialData
    ) {
        kind = 2
        this.context = context
        this.act = act
        this.path = path
        this.filename = filename
    }

    /**
     * Used by the kind 2 and kind 1 branches to build the next step, with the kind passed
     * explicitly.
     */
    constructor(
        context: Context,
        path: CoroutineScope,
        filename: MaterialData,
        act: MutableState<Boolean>,
        kind: Int
    ) {
        this.kind = kind
        this.context = context
        this.path = path
        this.filename = filename
        this.act = act
    }

    constructor(
        registry: ApplicationRegistry,
        application: ApplicationData,
        textState: MutableState<TextFieldValue>,
        keyboard: SoftwareKeyboardController?
    ) {
        kind = 3
        context = registry
        path = application
        act = textState
        filename = keyboard
    }

    /**
     * The casts are unchecked because act is stored as MutableState<*>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val data = filename as MaterialData
                val ctx = context as Context
                // The click is tracked only when a tracking activity is found for the context.
                val page = WidgetUtils.getTrackingActivity(ctx)
                if (page != null) {
                    WidgetUtils.trackEventWithPage("use_content_click", page, WallpaperTrackingAction(data, 1))
                }
                val state = act as MutableState<Boolean>
                // The flag is set before the device lookup, so both outcomes must reset it. The
                // coroutine resets it when a device is found, and the else branch resets it
                // otherwise.
                state.value = true
                val bluetoothLabelsJson = AppSettings.get<String>("", "key_bluetooth_current_device")
                // A stored device counts only if its JSON parses and has a non-empty address.
                val bluetoothLabel = JsonParser.getInstance().fromJson<Bluetooth?>(Bluetooth::class.java, bluetoothLabelsJson)?.takeIf { !it.address.isNullOrEmpty() }
                if (bluetoothLabel != null) {
                    (path as CoroutineScope).launch(Dispatchers.Main, block = ApplyBluetoothPictureCoroutine(data, ctx, bluetoothLabel, state))
                } else {
                    ToastUtils.showToast(ctx.getString(R.string.bluetooth_not_found))
                    state.value = false
                }
            }
            1 -> {
                val ctx = context as Context
                PermissionDialogHelper.requestBluetoothPermissions(
                    ctx,
                    BluetoothActionAction(ctx, path as CoroutineScope, filename as MaterialData, act as MutableState<Boolean>, 0)
                )
            }
            2 -> {
                val ctx = context as Context
                val state = act as MutableState<Boolean>
                // Taps are ignored while the busy flag is true, so a second apply cannot start
                // during a run.
                if (!state.value) {
                    // When the headset feature is off, the user gets a tip and is sent to
                    // AgreementActivity on the bluetooth tab instead of continuing.
                    if (!AppSettings.isBluetoothHeadsetActive()) {
                        ToastUtils.showToast(ctx.getString(R.string.earpopup_not_open_tip))
                        val bundle = bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth")
                        ActivityLauncher.startPage(ctx, AgreementActivity::class, bundle)
                    } else {
                        // A kind 1 action is passed as the follow-up step for the
                        // bluetooth_headset key.
                        PermissionDialogHelper.showWidgetAdIfEnabled(
                            ctx,
                            "bluetooth_headset",
                            "",
                            BluetoothActionAction(ctx, path as CoroutineScope, filename as MaterialData, state, 1)
                        )
                    }
                }
            }
            else -> {
                val registry = context as ApplicationRegistry
                val application = path as ApplicationData
                // The app is toggled with false, and its name is written into the text field. The
                // keyboard is hidden only if a controller exists.
                registry.toggleApp(application, false)
                val value = TextFieldValue(application.name)
                (act as MutableState<TextFieldValue>).value = value
                val controller = filename as SoftwareKeyboardController?
                controller?.hide()
            }
        }
    }
}

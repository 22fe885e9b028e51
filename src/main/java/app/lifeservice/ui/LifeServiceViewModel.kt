package app.lifeservice.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.widget4.AppSettings

/**
 * State of the life-service (pyramid) settings screen. permissionStateCoroutine refreshes every
 * field each time the screen resumes; Java lambdas of the screen read them as fields.
 */
class LifeServiceViewModel : ViewModel() {
    /** Whether the app may draw over other apps (Settings.canDrawOverlays). */
    @JvmField
    val isWithdrawing: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the app's accessibility service is on; the screen's accessibility row shows it. */
    @JvmField
    val isBluetoothGuideShown: MutableState<Boolean> = mutableStateOf(false)

    /** The accessibility result as the switch's permission check reads it. */
    @JvmField
    val isAgreed: MutableState<Boolean> = mutableStateOf(false)

    /** The stored life-service switch ("key_life_service_is_open"). */
    @JvmField
    val lifeServiceOpen: MutableState<Boolean> = mutableStateOf(AppSettings.get(false, "key_life_service_is_open"))
}

/*
 * Holds Compose state for an edit-profile form and for the system-info screens in one ViewModel.
 * Each field is a MutableState, so assigning its value recomposes whatever reads it. Strings start
 * empty, numbers start at zero and flags start false; nothing in this class validates or saves the
 * values.
 */
package sysinfo.monitor

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * As a ViewModel, one instance is kept across configuration changes of its owner, so the form
 * values and the repository job survive a rotation.
 */
class EditStateViewModel : ViewModel() {

    /**
     * The metrics collection job InfoLoader.load starts; null until the first load.
     */
    var repository: Job? = null

    /**
     * progress is an Int that starts at 0, while score and rating below are Floats that start at
     * 0f.
     */
    val progress = mutableStateOf(0)

    /**
     * isEditing and isSaving are plain flags that nothing here changes; whoever drives the form
     * has to set and clear them.
     */
    val isEditing = mutableStateOf(false)
    val isSaving = mutableStateOf(false)

    val nickname = mutableStateOf("")
    val bio = mutableStateOf("")
    val score = mutableStateOf(0f)
    val email = mutableStateOf("")

    val rating = mutableStateOf(0f)
    val title = mutableStateOf("")

    val name = mutableStateOf("")
    val phone = mutableStateOf("")
    val gender = mutableStateOf("")
    val birthday = mutableStateOf("")
    val address = mutableStateOf("")
    val city = mutableStateOf("")
    val country = mutableStateOf("")

    val company = mutableStateOf("")
    val department = mutableStateOf("")
    val position = mutableStateOf("")
    val website = mutableStateOf("")

    val wechat = mutableStateOf("")
    val qq = mutableStateOf("")
    val weibo = mutableStateOf("")
    val twitter = mutableStateOf("")
    val github = mutableStateOf("")

    // Written each round by updateSystemInfo (SystemInfoUpdater), read by the battery, network and
    // chip info screens.
    val batteryLevel = mutableStateOf("")
    val batterySourceName = mutableStateOf("")
    val batterySign = mutableStateOf("")
    val batteryCurrent = mutableStateOf("")
    val batteryVoltage = mutableStateOf("")
    val batteryTech = mutableStateOf("")
    val batteryHealth = mutableStateOf("")
    val batteryTemp = mutableStateOf("")
    val networkType = mutableStateOf("")
    val localIpv4 = mutableStateOf("")
    val localIpv6 = mutableStateOf("")
    val wifiLinkSpeed = mutableStateOf("")
    val wifiFrequency = mutableStateOf("")
    val cpuTemperature = mutableStateOf("")

    // Display info, written by the system-info page loader (ExploreClickHandler kind 10), read by
    // SysInfoDisplayContent.
    val refreshRate = mutableStateOf("")
    val gPURenderName = mutableStateOf("")
    val gPUGLESV = mutableStateOf("")

}

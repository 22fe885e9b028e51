package app.lifeservice.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import app.bundle.bundleOf
import app.calendar.lunar.PermissionSettingType
import app.calendar.lunar.isGranted
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.utils.PermissionSettingActivity
import io.belvinor.android.box.view.BoxSwitchView

/**
 * Callbacks of the life-service screens; [kind] picks the body:
 *   - 0: the pyramid settings switch (checked, switch view): turning it on needs the screen's
 *     permissions ([enabledState]); without them the switch goes back off and the life-service
 *     permission page opens. Otherwise the choice is stored in "key_life_service_is_open".
 *   - 1: the pyramid settings screen's lifecycle observer: on every resume it reads the
 *     permissions and the stored switch again (permissionStateCoroutine).
 *   - [KIND_PERMISSION_SHEET]: the permission sheet's lifecycle observer (PermissionDialogContent):
 *     each time the screen resumes - first showing, and coming back from a settings page or a
 *     permission prompt - it reads every listed setting again and writes the result into [states],
 *     the map the rows and the next-step button read.
 */
class LifeServiceActionHandler private constructor(
    private val kind: Int,
    private val context: Context,
    private val permissions: List<PermissionSettingType>?,
    private val states: MutableMap<PermissionSettingType, Boolean>?,
    private val viewModel: LifeServiceViewModel?,
    private val enabledState: State<*>?,
) : (Any?, Any?) -> Unit {

    constructor(
        permissions: List<PermissionSettingType>,
        context: Context,
        states: MutableMap<PermissionSettingType, Boolean>
    ) : this(KIND_PERMISSION_SHEET, context, permissions, states, null, null)

    constructor(context: Context, viewModel: LifeServiceViewModel, enabledState: State<*>, kind: Int) :
        this(kind, context, null, null, viewModel, enabledState)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val checked = p1 as Boolean
                val switchView = p2 as BoxSwitchView?
                val model = viewModel!!
                if (checked && enabledState!!.value != true) {
                    // Reset to off so the switch never shows on while permissions are missing.
                    switchView?.setOpened(false)
                    ToastUtils.show(context.getString(R.string.toast_lack_of_necessary_permissions))
                    AppUtils.startPage(context, PermissionSettingActivity::class, bundleOf("type" to "type_life_service"))
                } else {
                    AppSettings.putSetting("key_life_service_is_open", checked)
                    model.lifeServiceOpen.value = checked
                }
            }
            1 -> {
                if (p2 == Lifecycle.Event.ON_RESUME) {
                    permissionStateCoroutine(context, viewModel!!, enabledState!!)
                }
            }
            else -> {
                if (p2 as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
                    permissions!!.forEach { states!![it] = it.isGranted(context) }
                }
            }
        }
    }

    private companion object {
        const val KIND_PERMISSION_SHEET = 2
    }
}

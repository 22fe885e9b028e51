/*
 * Closes the locked-screen charging activity after an animation has been applied. If the global
 * switch is off, it shows a hint and opens the agreement page on the charging-animation tab.
 * Otherwise it confirms success.
 */
package app.callbacks

import app.bundle.bundleOf
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity

class ApplyAnimationCoroutine(
    private val activity: LorlaZaWhenLockedActivity
) {
    fun run() {
        if (!AppSettings.isLorlaZaActive()) {
            ToastUtils.show(activity.getString(R.string.charging_need_global_open_tips))
            AppUtils.startPage(
                activity,
                AgreementActivity::class,
                bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
            )
        } else {
            ToastUtils.show(activity.getString(R.string.toast_apply_success))
        }
        // Runs on both branches, so the activity always closes.
        activity.finish()
    }
}

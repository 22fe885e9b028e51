/*
 * Acts on the user's choice from the update dialog. Ordinal 0 starts the APK download with the
 * stored options. Ordinals 1 and 2 clear the manager's third slot and re-run the upgrade check
 * when the update is forced. Only 1, on an optional update, saves a flag that skips the current
 * update.
 */
package app.flow

import app.bufferpool.UpdateManager
import app.dialog2.DialogResult
import app.update.prefs.UpdatePrefs
import io.belvinor.android.update.model.Upgrade
import java.io.File

// 更新对话框回调类
class UpdateCallback(
    private val state: UpdateManager,
    private val silent: Boolean,
    private val apkFile: File?,
    private val upgrade: Upgrade,
    private val installAfter: Boolean
) : (DialogResult) -> Unit {
    override fun invoke(proceed: DialogResult) {
        // Matching on ordinal ties each branch to DialogResult's declaration order, so reordering
        // its constants changes which branch runs.
        when (proceed.ordinal) {
            0 -> {
                state.downloadApk(silent, apkFile, upgrade, installAfter)
                return
            }

            1 -> {
                state.third = null
                if (upgrade.forceUpdate) {
                    state.onUpgradeChecked(upgrade, installAfter)
                    return
                }
                val sharedPreferences = (state.second as UpdatePrefs).prefs
                val edit = sharedPreferences.edit()
                edit.putBoolean("update_spf_key_ignore_current_update", true)
                // apply writes asynchronously, so the flag may not be on disk yet when this
                // returns.
                edit.apply()
                return
            }

            2 -> {
                state.third = null
                if (upgrade.forceUpdate) {
                    state.onUpgradeChecked(upgrade, installAfter)
                }
            }
        }
    }
}

package adapters

import app.photo.setting.SettingsValueSupplier

/**
 * The visibility check of a view that is shown only to some users ([kind] is the callers'
 * construction tag). Kind 1, FlipClockFragment's single-unlock button: shown unless the user
 * is a logged-in VIP — the same rule as SettingsValueSupplier(17), FlipTimeLambda's trial badge.
 */
class ViewFilter(@JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = SettingsValueSupplier(17).invoke() as Boolean
}

package app.invocation

import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity

/**
 * Behaves as a no-argument supplier; kind is fixed at construction, so each provider always yields
 * the same member.
 */
class ActivityStoreProvider(val activity: InvocationTextSettingActivity, val kind: Int) : () -> Any {
    // kind 0 supplies the view model store, any other kind the default creation extras
    override fun invoke(): Any {
        return when (kind) {
            0 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}

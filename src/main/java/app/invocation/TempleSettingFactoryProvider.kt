/*
 * Supplies the temple setting activity's default view model factory through a zero-argument
 * function that reads it on each call.
 */
package app.invocation

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity

class TempleSettingFactoryProvider(
    private val activity: InvocationTempleSettingActivity
) : Function0<ViewModelProvider.Factory> by {
    activity.defaultViewModelProviderFactory
}

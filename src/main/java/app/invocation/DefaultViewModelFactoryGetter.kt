/*
 * Returns the activity's default ViewModel factory each time it is invoked, so callers can fetch
 * it on demand.
 */
package app.invocation

import androidx.lifecycle.ViewModelProvider

import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity

class DefaultViewModelFactoryGetter(private val activity: InvocationTextSettingActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

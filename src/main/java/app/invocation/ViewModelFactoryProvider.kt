/*
 * Supplies the activity's default ViewModel factory on demand, reading it afresh at each invoke.
 */
package app.invocation

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity

class ViewModelFactoryProvider(
    private val activity: InvocationImageSettingActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

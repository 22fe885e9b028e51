/*
 * When invoked, returns the activity's defaultViewModelProviderFactory as it stands at that
 * moment, wrapped as a Function0.
 */
package app.photo.setting

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

class DefaultViewModelFactoryProvider(
    private val activity: WealthGodImageSettingActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

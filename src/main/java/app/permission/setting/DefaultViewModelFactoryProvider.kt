/*
 * Supplies the activity's default ViewModelProvider.Factory, reading the property again on every
 * invocation instead of caching it.
 */
package app.permission.setting

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.utils.PermissionSettingActivity

internal class DefaultViewModelFactoryProvider(
    private val activity: PermissionSettingActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

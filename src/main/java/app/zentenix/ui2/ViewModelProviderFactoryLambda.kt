/*
 * Supplies the activity's default ViewModelProvider.Factory, reading it only when the lambda is
 * invoked.
 */
package app.zentenix.ui2

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity

internal class ViewModelProviderFactoryLambda(private val activity: ZenteNixTypeSwitchSettingActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

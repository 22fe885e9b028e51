package app.subsidy

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity

/**
 * The subsidy setting page's view model factory: SubsidySettingLambda's view-model case builds the
 * WidgetViewModel of the page's widget (its id and explore item), which has no no-argument form.
 */
internal fun SubsidySettingActivity.subsidyViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
    initializer { SubsidySettingLambda(this@subsidyViewModelFactory, 2)(this) as WidgetViewModel }
}

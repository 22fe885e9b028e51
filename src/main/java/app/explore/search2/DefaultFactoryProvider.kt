/*
 * Supplies the search activity's default view-model factory each time it is called as a
 * no-argument function.
 */
package app.explore.search2

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.ui.search.ExploreSearchActivity

class DefaultFactoryProvider(private val activity: ExploreSearchActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

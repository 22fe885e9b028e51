/*
 * Returns the search activity's view-model store for id 0, or its default creation extras for any
 * other id, typed as Any.
 */
package app.explore.search2

import io.belvinor.android.box.ui.search.ExploreSearchActivity

class ViewModelStoreProvider(private val activity: ExploreSearchActivity, private val handlerId: Int) : () -> Any {
    override fun invoke(): Any = when (handlerId) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

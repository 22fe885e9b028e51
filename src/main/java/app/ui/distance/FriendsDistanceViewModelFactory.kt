/*
 * Builds a FriendsDistanceViewModel from the held widget id and data whatever class is requested.
 * The unchecked cast means it only suits requests for that view model.
 */
package app.ui.distance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.belvinor.android.box.data.ExploreItemData

class FriendsDistanceViewModelFactory(private val widgetId: Int, private val widgetData: ExploreItemData<*>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FriendsDistanceViewModel(widgetId, widgetData) as T
    }
}

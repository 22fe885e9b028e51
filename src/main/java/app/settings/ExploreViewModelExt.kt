package app.settings

import androidx.lifecycle.MutableLiveData
import app.birth.action.ExploreViewModel

/**
 * The explore view model's list holder under the name MySubscribedWidgetsFragment reads: the lazily
 * created live data of the loaded items (WidgetCallbacks kind 2 fills it with each response).
 */
@Suppress("UNCHECKED_CAST")
internal val ExploreViewModel.dataList: Lazy<MutableLiveData<Any?>>
    get() = data as Lazy<MutableLiveData<Any?>>

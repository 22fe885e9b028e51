package app.listitem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.belvinor.android.box.data.SettingMoreAppData
import kotlinx.coroutines.launch

/**
 * The settings tab's "more apps" rows: the moreApps entry of the dynamic config, loaded once by
 * [loadMoreApps] when the view model is created.
 */
class MoreAppsViewModel : ViewModel() {

    val moreAppsLiveData = MutableLiveData<List<SettingMoreAppData>>()

    init {
        viewModelScope.launch { loadMoreApps() }
    }
}

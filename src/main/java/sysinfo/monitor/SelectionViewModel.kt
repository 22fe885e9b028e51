/*
 * Keeps a widget's visibility, loading flag and selected style id as Compose state. The update
 * method looks up the stored system-info widget by id and copies its selectedStyle.
 */
package sysinfo.monitor

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.repository.WidgetRepository
import app.widget.dao.SystemInfoWidgetDaoImpl

class SelectionViewModel : ViewModel() {

    val isVisible = mutableStateOf(true)
    val isLoading = mutableStateOf(false)
    val selectedId = mutableStateOf(0)

    fun currentSelectedId()= selectedId.value

    fun update(id: Int) {
        // isLoading is true for any id except -1, and nothing here resets it. A missing row leaves
        // selectedId unchanged.
        isLoading.value = id != -1
        val item = (WidgetRepository.getInstance().db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl)
            .findById(id)
        if(item != null){
            selectedId.value = item.selectedStyle
        }
    }



}

/*
 * Holds the editable text and the saving, enabled and selection flags as Compose state, so screens
 * that read them recompose on change, and update loads stored text for an id.
 */
package app.invocation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import app.data.repository.WidgetRepository

class InvocationTextSettingViewModel : ViewModel() {

    val textState: MutableState<String> = mutableStateOf("")
    var text: String
        get() = textState.value
        set(value) {
            textState.value = value
        }

    val isSaving = mutableStateOf(false)
    val isEnabled = mutableStateOf(true)
    val hasSelection = mutableStateOf(false)


    /**
     * Any id other than -1 marks a selection, and if no row matches, text keeps its previous
     * value.
     */
    fun update(id: Int) {
        hasSelection.value = id != -1
        val item = WidgetRepository.getInstance().db.invocationTextDao().findById(id)
        if (item != null) {
            text = item.text
        }
    }

}

package sysinfo.monitor

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.widget.dao.WidgetStyleDao

/**
 * Each field is its own Compose state, so a write recomposes only the readers of that one field.
 */
class EditStateViewModel : ViewModel() {

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var repository: WidgetStyleDao

    val progress = mutableStateOf(0)

    val isEditing = mutableStateOf(false)
    val isSaving = mutableStateOf(false)

    val nickname = mutableStateOf("")
    val bio = mutableStateOf("")
    val score = mutableStateOf(0f)
    val email = mutableStateOf("")

    val rating = mutableStateOf(0f)
    val title = mutableStateOf("")

    val name = mutableStateOf("")
    val phone = mutableStateOf("")
    val gender = mutableStateOf("")
    val birthday = mutableStateOf("")
    val address = mutableStateOf("")
    val city = mutableStateOf("")
    val country = mutableStateOf("")

    val company = mutableStateOf("")
    val department = mutableStateOf("")
    val position = mutableStateOf("")
    val website = mutableStateOf("")

    val wechat = mutableStateOf("")
    val qq = mutableStateOf("")
    val weibo = mutableStateOf("")
    val twitter = mutableStateOf("")
    val github = mutableStateOf("")

}

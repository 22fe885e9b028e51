package app.desktop.theme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.AppContextHolder
import app.pridero.ui.ThemeInstallData
import app.pridero.ui.ThemeInstallIconItem
import com.bradalor.birth.R
import kotlinx.coroutines.flow.MutableStateFlow

class ThemeInstallViewModel : ViewModel() {

    /**
     * Resolved on every access, so the context is not held by the ViewModel.
     */
    private val context
        inline get() = AppContextHolder.instance.context

    /**
     * Stays empty until loadThemeIconsJob fills it.
     */
    val installStep = MutableStateFlow<List<ThemeInstallIconItem>>(listOf())


    val appList = ThemeInstallData.steps

    /**
     * Starts at step 0, which buttonText treats as the icon step.
     */
    val step = MutableLiveData(0)

    val loading = MutableLiveData(false)

    /**
     * Null means no result has been set yet.
     */
    val result = MutableLiveData<ThemeInstallIconItem?>()

    /**
     * 按钮文案
     */
    fun buttonText(step: Int, count: Int): String {
        if (step == 0) {
            if (count > 0) {
                // Example: with a count of 3, the count text is formatted with "3" and appended to
                // this label.
                val text = context.getString(R.string.theme_install_step_2_btn)
                return text + String.format(
                    context.getString(R.string.theme_install_step_2_btn_count),
                    count.toString()
                )
            } else {
                return context.getString(R.string.theme_install_step_2_btn_normal)
            }
        } else {
            // Every step other than 0 uses the step-1 label.
            return context.getString(R.string.theme_install_step_1_btn)
        }
    }

}

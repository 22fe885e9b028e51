package app.desktop.theme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.AppContextHolder
import app.pridero.ui.ThemeInstallData
import app.pridero.ui.ThemeInstallIconItem
import com.bradalor.birth.R
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.hybrid.handler.PayWidgetLambda
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
    @JvmField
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


    /**
     * The pager's pages, in the order of [appList]: the icon step first, then the wallpaper step.
     */
    val pages: List<ThemeInstallData>
        get() = appList as List<ThemeInstallData>

    /**
     * Marks every icon selected or unselected; the step count follows through the icon collector.
     */
    fun selectAll(selected: Boolean) {
        installStep.update { icons -> icons.map { it.copy(isSelected = selected) } }
    }

    /**
     * Toggles the selection of the clicked icon, matched by id.
     */
    fun onIconItemClicked(item: ThemeInstallIconItem) {
        installStep.update { icons ->
            icons.map { if (it.id == item.id) it.copy(isSelected = !it.isSelected) else it }
        }
    }

    /**
     * Hands the icon to the replace page (result) and opens it.
     */
    fun onIconItemLongClicked(context: Context, item: ThemeInstallIconItem) {
        PayWidgetLambda(20, this, context).invoke(item)
    }

    /**
     * The bottom button: on the icon page the selected icons go to [onInstallIconClick] (shortcut
     * install); on the wallpaper page the theme wallpaper is loaded and handed to
     * [onImageSettingClick] as a Bitmap.
     */
    fun onInstallClick(
        context: Context,
        page: Int,
        scope: CoroutineScope,
        imageRequest: ImageRequest,
        onImageSettingClick: (Bitmap) -> Unit,
        onInstallIconClick: (List<ThemeInstallIconItem>) -> Unit
    ) {
        if (page == 0) {
            val selected = installStep.value.filter { it.isSelected }
            // Nothing selected: no shortcut request (the install would wait for a completion that never comes).
            if (selected.isNotEmpty()) {
                onInstallIconClick(selected)
            }
        } else {
            scope.launch {
                // A failed load gives no drawable, and nothing is set.
                val drawable = context.imageLoader.execute(imageRequest).drawable
                drawable?.let { onImageSettingClick(it.toBitmap()) }
            }
        }
    }

}

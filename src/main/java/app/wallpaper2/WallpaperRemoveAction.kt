/*
 * Runs one step of removing a wallpaper. Step 1 hands step 2 to runIfLoggedIn. Step 2, like any
 * step other than 0 or 1, shows a confirmation dialog. Confirming that dialog runs step 0, which
 * asks the view model to delete the material by id and passes a HomeTabAction as the callback.
 */
package app.wallpaper2

import android.content.Context
import app.zentenix.ui2.HomeTabAction
import app.wallpaper.detail.WallpaperDetailViewModel
import app.widget4.DialogUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData

class WallpaperRemoveAction(
    private val context: Context,
    private val viewModel: WallpaperDetailViewModel,
    private val material: MaterialData,
    private val step: Int,
) : () -> Unit {

    /**
     * This constructor always builds step 0, the delete itself, and is used as the dialog's
     * confirm action.
     */
    constructor(viewModel: WallpaperDetailViewModel, material: MaterialData, context: Context) :
        this(context, viewModel, material, 0)

    // 0: 删除；1: 交给 AppCache 后打开确认框；2: 弹出确认框
    override fun invoke() {
        when (step) {
            // A null id becomes an empty string, so delete is still called.
            0 -> viewModel.delete(material.id ?: "", HomeTabAction(context, 16) as () -> Unit)
            1 -> runIfLoggedIn(
                context,
                WallpaperRemoveAction(context, viewModel, material, 2)
            )
            else -> {
                // Both texts come from string resources on each invoke, so they follow the current
                // locale.
                val title = context.getString(R.string.text_tips)
                val message = context.getString(R.string.my_widget_item_remove_dialog_title)
                DialogUtils.showConfirmDialog(
                    context,
                    title,
                    message,
                    onConfirm = WallpaperRemoveAction(viewModel, material, context)
                )
            }
        }
    }
}

/*
 * Builds the handler that takes a ready wallpaper bitmap and asks where to apply it. It first
 * closes any panel held in onDismissListener, then stores the new three-option panel there.
 * Picking an option closes the panel and hands the option index and a new loading dialog to
 * WallpaperSettingDialogCoroutine.
 */
package app.wallpaper2

import android.graphics.Bitmap
import app.data.store.PermissionDialogHelper
import com.bradalor.birth.R

/**
 * A getter, so each read builds a new lambda bound to this fragment.
 */
internal val WallpaperDetailFragment.WallpaperDetailBlock: (Bitmap) -> Unit
    get() = { bitmap ->
        // show dialog
        onDismissListener?.dismiss()
        onDismissListener = PermissionDialogHelper.showDialogWithData(
            rootContext,
            listOf(
                rootContext.getString(R.string.wallpaper_setting_dialog_launcher),
                rootContext.getString(R.string.wallpaper_setting_dialog_lock),
                rootContext.getString(R.string.wallpaper_setting_dialog_all)
            ),
            rootContext.getString(R.string.wallpaper_setting_dialog_title),
            0.3f,
            { index -> onDismissListener?.dismiss(); WallpaperSettingDialogCoroutine(bitmap, this).invoke(index as Int, app.widget4.DialogUtils.showLoadingDialog(context = rootContext)) },
            8
        )
    }

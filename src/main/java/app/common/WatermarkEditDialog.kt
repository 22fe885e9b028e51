package app.common

import android.content.Context
import app.data.store.PermissionDialogHelper

/**
 * The watermark sign sheet of the watermark photo setting: [onUseDefault] restores the built-in
 * sign, [onEditFromAlbum] picks a sign picture from the album. The sheet is
 * PermissionDialogHelper.showWatermarkEditSignDialog; this form takes the Java callbacks.
 */
fun showWatermarkEditDialog(context: Context, onUseDefault: () -> Any?, onEditFromAlbum: () -> Any?) {
    PermissionDialogHelper.showWatermarkEditSignDialog(context, { onUseDefault() }, { onEditFromAlbum() })
}

/*
 * Loads a shortcut's icon as a circle through the widget, using the rounded image source and
 * falling back to the plain path when it is null.
 */
package app.garnonix

import android.graphics.Bitmap
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import io.belvinor.android.box.widget.folder.GarnoNix4x4Widget

class CircleShortcutIconLoader(
    private val data: FolderWidgetShortcutData,
    private val widget: GarnoNix4x4Widget
) {

    suspend fun load(): Bitmap? {
        return widget.loadCircleBitmap(data.rounded ?: data.path)
    }
}

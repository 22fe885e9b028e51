/*
 * Builds a tracking action that sets the material's id as the content id when the id is non-null.
 */
package app.wallpaper2

import app.track.EventReporter
import io.belvinor.android.box.data.MaterialData

internal fun WallpaperIdSetter(material: MaterialData): EventReporter.() -> Unit = {
    contentInfoInit = {
        material.id?.let { setContentId(it) }
    }
}

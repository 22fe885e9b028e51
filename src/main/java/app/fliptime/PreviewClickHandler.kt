/*
 * Callback acting on a StandbyEditBinding that either flips the edit panel's visibility or, given
 * a photo path, loads that image and saves the path.
 */
package app.fliptime

// Kind 0 toggles the edit panel; any other kind applies the picked photo path.
class PreviewClickHandler(private val target: app.ui.binding.StandbyEditBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                target.editView.visibility = if (target.editView.visibility == android.view.View.VISIBLE) android.view.View.GONE else android.view.View.VISIBLE
            }
            else -> {
                // The payload must be a String or this cast throws. An empty path leaves the
                // panel, the image and the stored setting untouched.
                val selectedPath = payload as String
                if (selectedPath.isNotEmpty()) {
                    target.editView.visibility = android.view.View.GONE
                    app.prefs2.AppUtils.loadImage(target.image, selectedPath, app.shortcut.ShortcutActionHandler(9))
                    app.widget4.AppSettings.putSetting("key_standby_picture_time_selected_photo_path", selectedPath)
                }
            }
        }
    }
}

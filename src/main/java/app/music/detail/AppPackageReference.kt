/*
 * Holds a property reference to ApplicationData::appPackage.
 */
package app.music.detail

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

object AppPackageReference {
    val APP_PACKAGE = ApplicationData::appPackage
}

package app.pridero.ui

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

// Reference to the appPackage property of ApplicationData.
object AppPackagePropertyReference {
    /**
     * A property reference that can also be called as a getter function.
     */
    val instance = ApplicationData::appPackage
}

/*
 * Exposes ApplicationData's appPackage property reference, usable as a getter for the package of
 * an app.
 */
package app.selector

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

val AppPackageReference = ApplicationData::appPackage

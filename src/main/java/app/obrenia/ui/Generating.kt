/*
 * Holds the app chosen for recommendation while the summary is being generated.
 */
package app.obrenia.ui

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

data class Generating(val recommendedApp: ApplicationData) : PermissionState

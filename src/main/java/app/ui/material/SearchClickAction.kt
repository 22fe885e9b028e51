/*
 * Handles a click whose behaviour is picked by caseIndex, with primary and secondary cast to the
 * types that case expects. Case 0 opens the wallpaper detail for the tapped item and passes along
 * the fragment's current results. Every other value launches the chosen app and saves it as a
 * one-element JSON list under a settings key.
 */
package app.ui.material

import android.content.Context
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.bundle.BaseHelper
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.MaterialItem
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

internal class SearchClickAction(
    private val caseIndex: Int,
    private val primary: Any,
    private val secondary: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // A ClassCastException is thrown here if the arguments don't match caseIndex.
                val fragment = primary as MaterialSearchTypeFragment
                BaseHelper.openWallpaperDetailFromItems(
                    fragment.requireContext(),
                    (secondary as MaterialItem).item.id.orEmpty(),
                    fragment.viewModel.results,
                )
            }
            else -> {
                val context = primary as Context
                val app = secondary as ApplicationData
                WidgetHelper.launchApp(context, app.appPackage)
                AppSettings.putSetting(
                    "key_music_jump_last_selected_app",
                    JsonParser.toJson(AppUtils.singletonListOf(app)),
                )
            }
        }
    }
}

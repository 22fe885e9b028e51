/*
 * Hosts the theme install screen. On creation it starts loading the theme's icons when a theme
 * detail is available, builds a shortcut icon creator tied to this activity and hands the UI to a
 * Compose lambda. The view model is built lazily on first use, so onCreate is what first creates
 * it. runWithLogin lets the UI run an action directly once unlocked, or pass it through the dialog
 * helper first.
 */
package io.belvinor.android.box.ui.pridero

import app.track.EventReporter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.photo.setting.SettingsValueSupplier
import app.theme.preview.InstallLambda
import androidx.lifecycle.viewModelScope
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.util.shortcut.ShortcutIconCreator
import kotlinx.coroutines.launch
import page.PageType
import app.dialog.BottomSheetPanel
import app.birth.util.themeDetail
import app.desktop.theme.ThemeInstallViewModel
import app.desktop.theme.loadThemeIconsJob

class ThemeInstallActivity : BaseActivity() {

    /**
     * Built on the first read from SettingsValueSupplier(28) and cast; SYNCHRONIZED mode builds it
     * only once even if several threads read it, and a result of another type throws
     * ClassCastException.
     */
    val viewModelLazy: Lazy<ThemeInstallViewModel> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingsValueSupplier(28).invoke() as ThemeInstallViewModel
        }

    /**
     * lateinit: assigned in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortcutIconCreator: ShortcutIconCreator
    var dialogController: BottomSheetPanel? = null

    /**
     * While false, runWithLogin sends every action through the dialog helper instead of running it
     * directly.
     */
    var isUnlocked = false


    override fun getLargeStyle(): PageType = PageType.THEME_WALLPAPER_SELECT

    override fun isImmersive(): Boolean = true

    override fun getConfigureAction(): (EventReporter) -> Unit = {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Icon loading starts only when a theme detail exists, and runs in viewModelScope, so it
        // is tied to the view model's lifetime rather than to this activity instance.
        viewModelLazy.value.run {
            themeDetail?.also { detail ->
                viewModelScope.launch { loadThemeIconsJob(this@run, detail) }
            }
        }

        shortcutIconCreator = ShortcutIconCreator(this, this)

        setContent(null, composableLambdaInstance(-235031718, true, InstallLambda(this, 1)) as @Composable () -> Unit)
    }

    // Runs the action right away once unlocked, otherwise after the "theme" gate for the current theme.
    fun runWithLogin(action: () -> Unit) {
        if (this.isUnlocked) {
            action()
        } else {
            val detail = themeDetail
            // With no theme detail the id argument falls back to an empty string via orEmpty; the
            // action runs only if the helper invokes the trailing callback.
            PermissionDialogHelper.showWidgetAdIfEnabled(
                this,
                "theme",
                detail?.id.orEmpty()
            ) {
                action()
            }
        }
    }
}

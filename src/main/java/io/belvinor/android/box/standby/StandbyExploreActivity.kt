/*
 * Shows a Compose screen drawn edge to edge, behind transparent system bars with light icons. It
 * reads an optional StandbyId from the launching intent into the activity's view model, then
 * composes StandbyExploreContent.
 */
package io.belvinor.android.box.standby

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import app.media.MediaSessionUtils
import page.PageType
import app.standby.StandbyExploreContent
import app.standby.StandbyExploreViewModel
import androidx.compose.runtime.currentComposer

class StandbyExploreActivity : BaseActivity() {

    /**
     * viewModels() returns the instance held by this activity's ViewModelStore, so this delegate
     * and viewModelLazy share one view model.
     */
    private val viewModel: StandbyExploreViewModel by viewModels()

    /** The content ([StandbyExploreContent]) reads the view model through this holder: the same activity-scoped instance. */
    @JvmField
    val viewModelLazy = viewModels<StandbyExploreViewModel>()

    override fun getLargeStyle(): PageType = PageType.STANDBY_SHOP

    override fun isImmersive() = true

    override fun setupContent(savedInstanceState: Bundle?) {
        // edge-to-edge settings
        // 设置窗口不自动适配系统边框
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏透明
        window.statusBarColor = Color.TRANSPARENT
        // Below API 26 the navigation bar is given a solid black color, and from 26 it is
        // transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = getColor(R.color.black)
        } else {
            window.navigationBarColor = Color.TRANSPARENT
        }
        // 状态栏与导航栏使用浅色图标
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // False selects light icons, meant for the dark content behind the bars.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        // From API 29 contrast scrims are turned off, so nothing is drawn over the transparent
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaSessionUtils.disableStatusBarContrast(window)
            window.isNavigationBarContrastEnforced = false
        }

        // This is null when the extra is absent, as in the launch from StandbyActivity's first
        // icon.
        viewModel.standbyId = IntentCompat.getParcelableExtra(intent, "STAND_BY_ID", StandbyId::class.java)

        // The content receives this activity and reads the view model through viewModelLazy.
        setContent {
            StandbyExploreContent(this, 1).invoke(currentComposer, 0)
        }
    }
}

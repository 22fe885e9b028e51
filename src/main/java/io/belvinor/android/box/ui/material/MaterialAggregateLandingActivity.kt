/*
 * Hosts an immersive Compose landing screen. onCreate lets the window draw behind the system bars,
 * chooses colours for those bars, stores the intent's "id" extra in the LandingViewModel, then
 * sets LandingActivityContent wrapping LandingActivityComponent with that same view model. The
 * BaseActivity hooks below supply the status-bar setup, the immersive flag, the page type and a
 * configure action built from MaterialLandingLambda.
 */
package io.belvinor.android.box.ui.material

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.bradalor.birth.R
import app.ui.material.MaterialLandingLambda
import io.belvinor.android.box.base.BaseActivity
import io.sentry.android.core.NavigationBarContrast
import app.ui.material.LandingViewModel
import page.PageType
import app.util5.StatusBarUtils
import app.media.MediaSessionUtils

class MaterialAggregateLandingActivity : BaseActivity() {

    /**
     * The viewModels delegate creates this lazily on first read and keeps it across configuration
     * changes.
     */
    private val viewModel by viewModels<LandingViewModel>()

    /** The same view model for app.ui.material.LandingActivityContent, which reads this field. */
    @JvmField
    val viewModelLazy: Lazy<LandingViewModel> = lazy { viewModel }

    override fun setupStatusBar() {
        StatusBarUtils.setLightStatusBarIcons(this, false)
        StatusBarUtils.setStableFullscreen(this)
    }

    override fun isImmersive(): Boolean = true

    /**
     * Each time the returned function runs, it builds a MaterialLandingLambda with this activity
     * and 0 and calls it with the reporter.
     */
    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = { injector ->
        MaterialLandingLambda(this, 0)(injector)
    }

    override fun getLargeStyle(): PageType = PageType.OPERATIONAL_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            // Below API 26 the navigation bar takes the black colour resource, and from API 26 up
            // it is transparent like the status bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                navigationBarColor = this@MaterialAggregateLandingActivity.getColor(R.color.black)
            } else {
                navigationBarColor = Color.TRANSPARENT
            }
            @Suppress("DEPRECATION")
            WindowCompat.getInsetsController(this, decorView).run {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
            // Both calls run only on API 29 and later, the level at which Window gained status-bar
            // and navigation-bar contrast enforcement.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaSessionUtils.disableStatusBarContrast(this)
                NavigationBarContrast.disable(this)
            }
        }

        // A missing "id" extra becomes an empty string, so lastKeyword is never null. It is set
        // before setContent so the first composition already sees it.
        viewModel.lastKeyword = intent.getStringExtra("id").orEmpty()

        // The component gets the same viewModel instance that viewModelLazy exposes, so both read
        // one state.
        setContent {
            LandingActivityContent {
                LandingActivityComponent(
                    activity = this,
                    childComponent = null,
                    vm = viewModel,
                )
            }
        }
    }
}

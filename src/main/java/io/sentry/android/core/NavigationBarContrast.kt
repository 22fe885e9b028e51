// R8 API outline (Window.setNavigationBarContrastEnforced, API 29); not part of the Sentry SDK.
package io.sentry.android.core

import android.view.Window

object NavigationBarContrast {
    /**
     * Lets a transparent navigation bar stay fully transparent: the system draws no contrast scrim
     * behind it (what StandbyExploreActivity sets next to disableStatusBarContrast).
     */
    @JvmStatic
    fun disable(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}

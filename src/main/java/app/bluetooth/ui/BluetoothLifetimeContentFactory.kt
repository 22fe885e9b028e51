package app.bluetooth.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The content of one destination of the headset page's navigation graph (the guide and the
 * setting screen): navigation-compose's composable() content, taking the animated scope and the
 * back stack entry.
 */
interface BluetoothLifetimeContentFactory : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry)
}

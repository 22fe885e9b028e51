package common

import androidx.fragment.app.FragmentActivity
import app.util5.StatusBarUtils

/** Lays a Compose page under a transparent status bar with dark icons. */
fun initStatusBar(activity: FragmentActivity) {
    StatusBarUtils.setTranslucentStatusBar(activity)
    StatusBarUtils.setLightStatusBarIcons(activity, true)
}

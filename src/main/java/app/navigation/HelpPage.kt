package app.navigation

import android.content.Context
import app.widget4.WidgetHelper

/**
 * The help page's address. Stand-in: the page itself is not in the code.
 */
const val HELP_PAGE_URL = "https://help.example/"

/**
 * Opens the help page in the app's web view (share off, toolbar on, not hybrid: mask 510, as the
 * feedback page opens) — the "tutorial" link of the live-wallpaper tips (VipDialogCallback 3) and the
 * video-wallpaper action's fallback.
 */
fun CommonUtils.openHelpUrl(context: Context) {
    WidgetHelper.openWebView(context, HELP_PAGE_URL, false, false, false, 510)
}

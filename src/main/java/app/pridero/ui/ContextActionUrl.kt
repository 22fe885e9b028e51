package app.pridero.ui

import android.content.Context
import androidx.annotation.StringRes
import app.widget4.WidgetHelper.openWebView

/**
 * Opens the page whose address is the string resource [urlRes] (the agreement/copyright pages)
 * in the app's web view, with the flags the other agreement links use (510).
 */
fun Context.actionUrl(@StringRes urlRes: Int) {
    openWebView(this, getString(urlRes), false, false, false, 510)
}

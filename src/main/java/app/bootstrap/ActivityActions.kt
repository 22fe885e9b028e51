package app.bootstrap

import android.content.Intent
import app.view.flow.GenshinDetailFragment
import app.widget4.AppSettings
import io.belvinor.android.box.ui.GenshinLoginActivity

/**
 * Merged one-argument actions on an activity, chosen by kind. Only the kind the tree builds is here:
 * 27 = GenshinLoginActivity's intent handler (its getLeaveAction, which BaseActivity.onCreate runs on
 * the intent before the content is set up). A Genshin widget without a cookie opens that page; the
 * widget it came from ("widget_id") becomes the current Genshin widget, so the cookie the page's
 * bridge writes (HybridActionHandler 10) lands on it. Unless the intent named another fragment,
 * the page hosts the Genshin web page.
 */
class ActivityActions(private val activity: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            27 -> {
                val host = activity as GenshinLoginActivity
                val intent = p1 as Intent
                // No extra (-1) keeps the stored id.
                val widgetId = intent.getIntExtra("widget_id", -1)
                if (widgetId != -1) {
                    AppSettings.putSetting("key_widget_current_id", widgetId)
                }
                if (host.fragment == null) {
                    host.fragment = GenshinDetailFragment()
                }
            }
            else -> throw IllegalArgumentException("ActivityActions has no case $kind")
        }
    }
}

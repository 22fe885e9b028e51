/*
 * Runs one of four share-music menu actions chosen by mode: friends list, flow screen, settings,
 * or a web page.
 */
package app.sharemusic

import android.content.Context
import androidx.core.os.bundleOf
import app.links.WebUrls
import app.widget4.launchActivity
import app.util.openShareMusicSettings
import app.widget4.WidgetHelper.openWebView as openWebPage
import io.belvinor.android.box.ui.distance.FriendsListActivity
import io.belvinor.android.box.ui.sharemusic.ShareMusicFlowActivity

class ShareMenuActions(
    val context: Context,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val bundle = bundleOf("select_friend_is_single_mode" to false)
                context.launchActivity(FriendsListActivity::class, bundle)
            }

            // Launches the flow screen with no extras bundle.
            1 -> context.launchActivity(ShareMusicFlowActivity::class, null)

            2 -> openShareMusicSettings(context)

            else -> {
                // Any mode other than 0, 1 or 2, including a negative value, falls through to
                // opening the share-music web page.
                val url = WebUrls.shareMusicUrl()
                openWebPage(context, url, false, false, false, 506)
            }
        }
    }
}

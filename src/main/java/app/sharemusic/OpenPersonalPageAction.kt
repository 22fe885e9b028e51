/*
 * Opens the personal page activity for the user of a shared song, passing that user in a bundle
 * under the "target_user" key.
 */
package app.sharemusic

import android.content.Context
import androidx.core.os.bundleOf
import app.widget4.launchActivity
import io.belvinor.android.box.data.ShareMusicData
import io.belvinor.android.box.ui.sharemusic.ShareMusicPersonalActivity

class OpenPersonalPageAction(
    val context: Context,
    val data: ShareMusicData,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Each mode value, 0 or otherwise, builds the same bundle and launches the same activity.
        when (mode) {
            0 -> {
                val bundle = bundleOf("target_user" to data.user)
                context.launchActivity(ShareMusicPersonalActivity::class, bundle)
            }

            else -> {
                val bundle = bundleOf("target_user" to data.user)
                context.launchActivity(ShareMusicPersonalActivity::class, bundle)
            }
        }
    }
}

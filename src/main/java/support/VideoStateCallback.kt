package support

import android.view.View
import app.ui.binding.PlayerBinding

/**
 * Playback listener of a guide page (kind 4): receives AssetVideoState's placeholder flag, true
 * while the video is not ready. The page's placeholder image covers the player until then and is
 * hidden once the video plays. [isFirst] tells the first page, whose placeholder is its own
 * illustration.
 */
class VideoStateCallback(
    private val binding: PlayerBinding,
    private val isFirst: Boolean,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(showPlaceholder: Boolean) {
        binding.image.visibility = if (showPlaceholder) View.VISIBLE else View.INVISIBLE
    }
}

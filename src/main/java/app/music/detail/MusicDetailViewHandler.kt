/*
 * Handles clicks on the music detail screen's views, with behaviour fixed by `type`. The
 * two-argument constructor gives type 2. Type 0 toggles the blur panel, type 1 starts a local
 * trial and saves the flag that action handler type 0 reads, and any other type switches between
 * lyrics and clock.
 */
package app.music.detail

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.MusicPlayerBinding
import app.widget4.AppSettings
import com.bradalor.birth.R

class MusicDetailViewHandler(
    val fragment: FilmMusicPlayDetailFragment,
    val binding: MusicPlayerBinding,
    val type: Int
) : (View) -> Unit {

    constructor(binding: MusicPlayerBinding, fragment: FilmMusicPlayDetailFragment) : this(fragment, binding, 2)

    override fun invoke(p1: View) {
        when (type) {
            0->{
                // While the placeholder is showing, the blur panel is left as it is.
                if (!fragment.showingPlaceholder) binding.blurView.visibility =
                    if (binding.blurView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
            1->{
                fragment.notificationActive = true
                fragment.showMusicState(binding)
                AppSettings.putSetting(
                    "key_music_detail_page_is_local_trialing",
                    true
                )
            }
            else->{
                binding.lyricView.alpha = 1f
                // Each click flips `isSmallLayout`. When it is true, the lyrics and the opened
                // icon show and the clock is hidden.
                fragment.isSmallLayout = fragment.isSmallLayout.not()
                binding.lyricView.isVisible = fragment.isSmallLayout
                binding.clockText.isGone = fragment.isSmallLayout
                binding.secondImageView.setImageResource(
                    if (fragment.isSmallLayout) R.drawable.ic_music_action_lrc_opened else R.drawable.ic_music_action_lrc
                )
            }
        }
    }

}

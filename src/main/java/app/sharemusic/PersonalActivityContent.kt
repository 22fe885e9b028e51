/*
 * Renders the personal share-music page from the activity's user and viewModel, inside BoxCompose
 * with the activity.
 */
package app.sharemusic

import androidx.compose.runtime.Composable
import app.ui.base.BoxCompose
import io.belvinor.android.box.ui.sharemusic.ShareMusicPersonalActivity

@Composable
internal fun ShareMusicPersonalActivity.PersonalActivityContent() {
    BoxCompose(this) {
        ShareMusicPersonalPage(user, viewModel)
    }
}

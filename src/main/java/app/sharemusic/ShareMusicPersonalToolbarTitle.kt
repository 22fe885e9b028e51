/*
 * Shows the user's nickname in white 17sp text as a title, composed inside an AnimatedVisibility
 * block.
 */
package app.sharemusic

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import io.belvinor.android.box.data.User

class ShareMusicPersonalToolbarTitle(private val user: User) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Text(
            text = user.nickname,
            color = Color.White,
            fontSize = 17.sp
        )
    }

}

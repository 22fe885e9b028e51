/*
 * Renders a profile header inside a lazy list item: a circular, center-cropped avatar loaded
 * asynchronously from the user's avatar picUrl, then the nickname in white 17sp text, then a fixed
 * vertical gap. The class holds only the user. Content is an extension on LazyItemScope, so it can
 * only be called from inside a lazy list item block.
 */
package app.sharemusic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.belvinor.android.box.data.User

class ShareMusicPersonalHeader(private val user: User) {

    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Padding comes before size and clip, so the 15dp top and 20dp start gap lies outside
            // the 80dp circle and is not clipped. Crop fills the circle without distorting the
            // picture. The model is null when the user has no avatar or picUrl.
            AsyncImage(
                model = user.avatar?.picUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 15.dp, start = 20.dp)
                    .size(80.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop
            )

            // The 15dp start padding separates the name from the avatar.
            Text(
                text = user.nickname,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 15.dp),
                color = Color.White,
                fontSize = 17.sp,
            )

        }

        // The Spacer is outside the Row, so it adds 20dp of height after the whole header row.
        Spacer(modifier = Modifier.height(20.dp))

    }

}

package app.ui.material

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

import com.bradalor.birth.R
import io.belvinor.android.box.data.User

// This file holds part of the material composables: the description block and the post state block.

@Composable
fun MaterialDesc(modifier: Modifier, user: User?, desc: String) {
    Column(Modifier.fillMaxWidth()) {
        // Trimming keeps leading or trailing blank lines from using up the two-line limit.
        Text(text = desc.trim(), Modifier.padding(vertical = 6.dp).fillMaxWidth(), fontSize = 12.sp,
            color = colorResource(id = R.color.color_87807D), fontWeight = FontWeight(510) , overflow = TextOverflow.Ellipsis,
            maxLines = 2)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no user or no avatar, the model falls back to a drawable resource id instead of
            // a URL, so a null user still shows an image.
            AsyncImage(
                model = user?.avatar?.thumbnailUrl ?: R.drawable.ic_main_box,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp)
                    .clip(CircleShape),
                null,
                contentScale = ContentScale.Crop
            )

            // Weight 1 confines the nickname to the width left after the 16dp avatar and its 4dp
            // padding, so a long name ellipsizes on one line. A null user yields an empty label.
            Text(
                text = user?.nickname ?: "",
                Modifier.weight(1F),
                fontSize = 12.sp,
                color = colorResource(id = R.color.light_brown),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun MaterialPostState(modifier: Modifier, postState: String, desc: String) {
    Column(
        Modifier
            .fillMaxWidth()
    ) {
            // Unlike the description block, this text is not trimmed.
            Text(
                text = desc,
                Modifier.padding(vertical = 6.dp),
                color = colorResource(id = R.color.color_87807D),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

        // Only "reviewing" and "rejected" add a badge. The match is exact and case-sensitive, so
        // "normal", an empty string or any other value shows the description alone.
        when (postState) {
            "normal" -> {}
            "reviewing" -> {
                // Background comes before padding so the tinted rounded rectangle covers the
                // 8dp/4dp inset around the icon and label.
                Row (Modifier
                    .background(colorResource(id = R.color.my_post_reviewing_ar15),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 8.dp, vertical= 4.dp),
                    verticalAlignment = Alignment.CenterVertically

                ){
                    Image(painterResource(id = R.drawable.ic_post_reviewing),
                        null, Modifier
                            .size(14.dp)
                    )

                    Spacer(Modifier.width(2.dp))

                    Text(stringResource(id = R.string.wallpaper_reviewing),
                        color = colorResource(id = R.color.my_post_reviewing),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            "rejected" -> {
                // Same layout as the reviewing badge, with the rejected colours, icon and text.
                Row (Modifier
                    .background(colorResource(id = R.color.my_post_unknow_ar15),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 8.dp, vertical= 4.dp),
                    verticalAlignment = Alignment.CenterVertically

                ){
                    Image(painterResource(id = R.drawable.ic_my_post_unknow),
                        null, Modifier
                            .size(14.dp)
                    )

                    Spacer(Modifier.width(2.dp))

                    Text(stringResource(id = R.string.my_post_review_failed),
                        color = colorResource(id = R.color.my_post_unknow),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            else -> {}
        }
    }
}

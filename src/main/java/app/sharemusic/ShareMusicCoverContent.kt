/*
 * Draws the shared song's cover with the sharing app's icon beneath it, inside a ConstraintLayout
 * scope supplied by the caller. The scope is reset and its refs are recreated on each composition,
 * and helpersHashCode is compared before and after, so onLayoutChanged fires only when the
 * constraints actually changed. The file-level suppression gives access to the scope's internal
 * helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sharemusic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import app.navigation.clipRoundedCorners
import app.navigation.clipRoundedCorners as clipRoundedCornersInGroup
import com.bradalor.birth.R
import io.belvinor.android.box.data.ShareMusicData

@Composable
internal fun ShareMusicCoverContent(
    layoutScope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    musicData: ShareMusicData,
) {
    with(layoutScope) {
        // Helpers changing between compositions require a new layout pass
        val previousHelpersHashCode = helpersHashCode
        // This clears the constraints of the previous pass so the refs created next start fresh,
        // which is why the hash is read before it.
        reset()
        val (picRef, appRef) = createRefs()
        AsyncImage(
            model = musicData.cover?.picUrl,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(picRef) {
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth()
                .padding(horizontal = 35.dp)
                .aspectRatio(1f)
                .clipRoundedCorners(24),
            contentScale = ContentScale.Crop,
        )

        // A shareRef with no entry in the icon map falls back to the generic other icon, so the
        // painter always gets a valid id.
        Image(
            painter = painterResource(
                id = ShareMusicRepository.shareMusicIcons[musicData.shareRef]
                    ?: R.drawable.ic_share_music_other,
            ),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .clipRoundedCornersInGroup(9)
                .constrainAs(appRef) {
                    // The cover fills the parent's width with its padding inside its bounds, so
                    // centring on picRef lines the icon up with the parent's centre.
                    top.linkTo(picRef.bottom)
                    centerHorizontallyTo(picRef)
                },
        )
        if (helpersHashCode != previousHelpersHashCode) {
            onLayoutChanged()
        }
    }
}

/*
 * Draws one of two states, chosen by whether owner.folderName holds a non-empty string. With a
 * value, that string is passed directly to AsyncImage as the model and shown as a 100dp rounded
 * square, with a delete icon at its top-right corner. Without one, a bordered full-width strip
 * shows the upload text and opens a gallery picker when tapped. Both click handlers are objects
 * created inside remember, and their invoke method is passed as onClick. Each handler object is
 * reused across recompositions and is rebuilt only when one of its keys changes.
 */
package app.garnonix

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.navigation.CommonUtils
import app.ui.base.dpToTextUnit
import app.widget4.LambdaDispatcher
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope

class FolderSettingComposable(
    private val context: Context,
    private val owner: GarnoNixSettingHandler,
    private val scope: CoroutineScope,
) {
    @Composable
    fun Next() {
        // Only the empty string counts as having no image. In LoadAppsCoroutine, this value is
        // filled from the saved record's centerImagePath.
        if (owner.folderName.value.length > 0) {
            Box {
                AsyncImage(
                    model = owner.folderName.value,
                    contentDescription = null,
                    modifier = CommonUtils.clipRoundedCorners(Modifier.size(100.dp), 12f),
                    contentScale = ContentScale.Crop,
                )
                // Tapping runs LambdaDispatcher(owner, 24). Because it is remembered with owner as
                // the key, one dispatcher is kept for each owner.
                Image(
                    painter = painterResource(R.drawable.ic_delete_photo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 5.dp, top = 5.dp)
                        .size(28.dp)
                        .clickable(
                            onClick = remember(key1 = owner) { LambdaDispatcher(owner, 24) }::invoke
                        )
                        .align(alignment = Alignment.TopEnd),
                    contentScale = ContentScale.FillBounds,
                )
            }
        } else {
            // The border goes on first and the background on top of it, both with a 12f corner
            // over a full-width 40dp strip. clickable is added last, so the whole strip is the tap
            // target.
            Box(
                modifier = CommonUtils.backgroundRounded(
                    12f,
                    CommonUtils.borderRounded(
                        12f, Modifier.fillMaxWidth().height(40.dp), width = 1.dp,
                        borderColor = colorResource(R.color.light_brown))
                    , colorResource(R.color.color_F2F2F2))
                    .clickable(
                        onClick = remember(key1 = context, key2 = scope, key3 = owner) {
                            // The picker receives the same context, scope and owner that this
                            // class holds. The trailing 2 is passed through unchanged.
                            FolderGalleryPicker(
                                context,
                                scope,
                                owner,
                                2
                            )
                        }::invoke
                    )
            ) {
                // The label is centred inside the strip and uses the dpToTextUnit size of 14.
                Text(
                    text = stringResource(R.string.photo_widget_setting_upload),
                    modifier = Modifier.align(alignment = Alignment.Center),
                    color = colorResource(R.color.box_brown),
                    fontSize = dpToTextUnit(14),
                    textAlign = TextAlign.Center
                )
            }
        }

    }

}

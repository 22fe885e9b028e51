/*
 * Draws the style-1 folder preview: a circular background image centred in the box, with a
 * ConstraintLayout over it that places the item through ItemClickAction with style 1. The image
 * comes from the folder name when it is set, and from a bundled default drawable when it is not.
 * Nothing at all is drawn when the item list is empty.
 */
package app.garnonix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.bradalor.birth.R

class GarnoNixStyle1Preview(
    private val index: Int,
    private val items: List<WidgetStackItem>,
    private val folder: GarnoNixSettingHandler,
    private val constraintBlock: (ConstrainScope) -> Unit,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // An empty list skips both the image and the items.
        if (items.isNotEmpty()) {
            // An empty name falls back to the default drawable resource id, so the model is either
            // that string or an Int.
            val model = folder.folderName.value.ifEmpty { R.drawable.ill_circle_folder_style1_default }
            // Cropped to a circle 179dp×scale across, centred by the BoxScope alignment.
            AsyncImage(
                modifier = Modifier
                    .size(179.dp * folder.scale)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                model = model,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // Declared after the image, so the items draw on top of it.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                ItemClickAction(
                    items = items,
                    index = index,
                    folder = folder,
                    style = 1,
                    constraintBlock = constraintBlock
                )
            }
        }
    }
}

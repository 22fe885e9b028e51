package app.widget8

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.components.SelectedVariant
import app.ui.components.SolidVariant
import app.ui.components.Variant
import coil.compose.AsyncImage
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.model.ShortcutData
import source.ApplicationComparator

/**
 * The folder widget's preview on its setting page, drawn from the grid spec ([ApplicationComparator]):
 * the first columns x rows shortcuts, each icon rounded by the spec's radius, on the chosen
 * background (a solid colour, transparent, or the folder widget's default colour). The shortcut at
 * the selected position is outlined, and a tap on a cell reports its position.
 */
object ExploreShortcutScreenFn {

    @JvmStatic
    @Composable
    fun show(
        shortcuts: List<ShortcutData>,
        spec: ApplicationComparator,
        index: Int,
        appearance: Variant?,
        onItemClick: (Int) -> Unit,
    ) {
        val background = when (appearance) {
            is SolidVariant -> Color(appearance.value)
            is SelectedVariant -> Color.Transparent
            else -> colorResource(R.color.folder_widget_bg_color_default)
        }
        Column(
            modifier = Modifier
                .background(background, RoundedCornerShape(20.dp))
                .padding(horizontal = spec.paddingHorizontal.dp, vertical = spec.paddingVertical.dp),
            verticalArrangement = Arrangement.spacedBy(spec.spacingVertical.dp),
        ) {
            for (row in 0 until spec.rows) {
                Row(horizontalArrangement = Arrangement.spacedBy(spec.spacingHorizontal.dp)) {
                    for (column in 0 until spec.columns) {
                        val position = row * spec.columns + column
                        val cell = Modifier.size(spec.iconSize.dp).clickable { onItemClick(position) }
                        val shortcut = shortcuts.getOrNull(position)
                        // Positions past the end of the list stay empty but keep the grid's shape.
                        if (shortcut != null) {
                            ExploreShortcutScreen(cell, shortcut, spec, position == index)
                        } else {
                            Box(cell)
                        }
                    }
                }
            }
        }
    }

    /** One cell: the shortcut's icon, outlined when it is the selected one. */
    @JvmStatic
    @Composable
    fun ExploreShortcutScreen(modifier: Modifier, shortcut: ShortcutData, spec: ApplicationComparator, selected: Boolean) {
        val shape = RoundedCornerShape(spec.radius.dp)
        val outline = if (selected) Modifier.border(2.dp, colorResource(R.color.box_brown), shape) else Modifier
        AsyncImage(
            model = shortcut.icon.source,
            contentDescription = shortcut.name,
            modifier = modifier.clip(shape).then(outline),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The preview as the folder setting page calls it: [itemData] is the view model's current grid
 * spec; without one nothing is drawn.
 */
@Composable
fun ExploreShortcutScreen(
    shortcuts: List<ShortcutData>,
    itemData: Any?,
    index: Int,
    appearance: Any?,
    onItemClick: (Int) -> Unit,
) {
    val spec = itemData as? ApplicationComparator ?: return
    ExploreShortcutScreenFn.show(shortcuts, spec, index, appearance as? Variant, onItemClick)
}

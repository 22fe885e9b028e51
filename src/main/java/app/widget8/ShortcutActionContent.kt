/*
 * Draws an action panel for one shortcut. The first row shows the shortcut's icon and name and
 * calls onSelectApplication when tapped. A second row, shown only when DeviceUtils.isMiui()
 * returns false, calls onUploadImage. The class only holds the two callbacks and the ShortcutData,
 * and all drawing happens in invoke, which must run inside composition. Both rows share height,
 * horizontal padding, rounded background radius and trailing arrow, so a layout change to one
 * usually belongs in both.
 */
package app.widget8

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.backgroundRounded
import app.ui.base.advancedShadow
import app.util2.AppUtils
import app.widget4.DeviceUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.model.ShortcutData

/**
 * Keeps no state of its own; the callbacks run only from click handlers, never during composition.
 */
internal class ShortcutActionContent(
    private val onSelectApplication: () -> Unit,
    private val onUploadImage: () -> Unit,
    private val shortcut: ShortcutData
) {
    @Composable
    operator fun invoke() {
        // Rows are stacked 15dp apart; when the second row is omitted, the column holds just the
        // first row with no extra gap.
        Column(verticalArrangement = Arrangement.spacedBy(15.dp), horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable { onSelectApplication() }
                    .backgroundRounded(color = AppUtils.getBoxColors().backgroundColor, radius = 12f)
                    .padding(horizontal = 15.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val context = LocalContext.current
                // Coil's RoundedCornersTransformation takes pixels, so the 4dp corner is converted
                // with the current density; at density 3.0, for example, it becomes 12px.
                val radius = with(LocalDensity.current) { 4.dp.toPx() }

                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(shortcut.icon.source)
                        .transformations(RoundedCornersTransformation(radius))
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                Text(shortcut.name, style = TextStyle(color = AppUtils.getBoxColors().textColor, fontSize = 14.sp))

                // The weighted spacer takes all leftover width, pushing the arrow to the row's end
                // whatever the name's length.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.color_cccccc)
                )
            }

            // When DeviceUtils.isMiui() is true the upload row is not composed at all, so
            // onUploadImage cannot be triggered from this panel.
            if (!DeviceUtils.isMiui()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable { onUploadImage() }
                        .advancedShadow(
                            color = Color.Black, alpha = 0.07f, cornerRadius = 12.dp, blurRadius = 20.dp
                        )
                        .backgroundRounded(color = Color.White, radius = 12f)
                        .padding(horizontal = 15.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.ic_select_image),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        stringResource(R.string.folder_setting_title_upload_picture),
                        style = TextStyle(color = AppUtils.getBoxColors().textColor, fontSize = 14.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        stringResource(R.string.folder_setting_title_upload_picture_click),
                        style = TextStyle(color = colorResource(R.color.color_cccccc), fontSize = 13.sp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Icon(
                        painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        tint = colorResource(R.color.color_cccccc),
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}

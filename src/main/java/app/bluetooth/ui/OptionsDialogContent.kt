/*
 * Draws a bottom-sheet options dialog with Compose. A full-screen transparent layer closes the
 * dialog on any tap outside the sheet, while the white sheet at the bottom absorbs its own taps.
 * The sheet stacks a title row with a close button, an optional banner image, one row per item and
 * an optional clear-save row. An item tap reports its index through onItemClick and then calls
 * onDismiss. The clear-save row only calls onClearSave and leaves closing to the caller.
 */
package app.bluetooth.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R

class OptionsDialogContent(
    private val onDismiss: () -> Unit,
    private val iconRes: Int?,
    private val context: Context,
    private val items: List<String>,
    private val showClearSaveContent: Boolean,
    private val onClearSave: () -> Unit,
    private val title: String,
    private val onItemClick: (Int) -> Unit
) {
    /**
     * Must run inside composition; colors and strings are read through resource lookups on each
     * recomposition.
     */
    @Composable
    fun Content() {
        // Indication is null, so outside taps show no ripple. The remembered interaction source
        // keeps the same instance across recompositions.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                )
        ) {
            // Modifier order matters here: clip and background come before the padding, so the
            // white rounded area includes the 20dp sides and the 34dp bottom inset. The swallowing
            // clickable covers that whole area.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color.White)
                    // Consume clicks so they don't reach the dismissing background
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp, bottom = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        fontSize = 18.sp,
                        color = colorResource(R.color.dark_brown),
                        modifier = Modifier.align(Alignment.Center)
                    )
                    // The close icon calls the same onDismiss as a tap outside the sheet, so both
                    // paths close the dialog the same way.
                    Image(
                        painter = painterResource(R.drawable.ic_dialog_close_with_bg),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDismiss
                            )
                            .align(Alignment.CenterEnd)
                    )
                }

                // The banner is shown only when iconRes is non-null. FillWidth scales it to the
                // sheet width and keeps its aspect ratio. Tapping it starts the guide activity
                // through safeStartActivity and does not call onDismiss.
                if (iconRes != null) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { context.safeStartActivity<HuaweiFloatWidgetGuideActivity>() }
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The index is the position in items. For example, with items ["A", "B"], tapping
                // "B" calls onItemClick(1) and then onDismiss. The 10dp bottom padding comes
                // before clip and background, so it forms a gap between rows. The 14dp vertical
                // padding comes after clickable, so it sits inside the grey tappable area.
                items.forEachIndexed { index, item ->
                    Text(
                        text = item,
                        fontSize = 16.sp,
                        color = colorResource(R.color.dark_brown),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(R.color.color_F2F2F2))
                            .clickable { onItemClick(index); onDismiss() }
                            .padding(vertical = 14.dp)
                    )
                }

                // This row is outlined with a 1dp border instead of filled, and unlike the item
                // rows it does not call onDismiss.
                if (showClearSaveContent) {
                    Text(
                        text = stringResource(R.string.text_clear_save_content),
                        fontSize = 16.sp,
                        color = colorResource(R.color.dark_brown),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, colorResource(R.color.color_cccccc), RoundedCornerShape(12.dp))
                            .clickable { onClearSave() }
                            .padding(vertical = 14.dp)
                    )
                    // This 30dp gap appears only with the clear-save row and adds to the sheet's
                    // 34dp bottom padding.
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        }
    }
}

/*
 * Builds the Compose screen for choosing a widget's image style. It uses the activity for strings,
 * finishing and widget config, and the view model for the current selection. The layout is a
 * column with a back bar, a square preview of the selected image, a label, and a weighted white
 * panel that scrolls. That panel holds the description and a horizontal row of style options, and
 * a submit bar sits over the bottom. The index from state.getWidgetId() drives both the preview
 * and which option gets the selected frame, and each option's click handler is built from the same
 * state and its own index.
 */
package app.invocation

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity

import app.widget.data.InvocationImageDbData
import app.home.ExploreActionLambda
import app.birth.ui.CommonComposables
import app.ui.components.Submit
import app.ui.base.actionButton
import app.calendar.lunar.SettingsActionCallback
import app.invocation.ImageSettingSaveCoroutine as BitmapTransform
import app.util2.AppUtils

class ImageSettingContent(
    private val activity: InvocationImageSettingActivity,
    private val state: ImageSettingViewModel
) {
    @Composable
    fun Content() {
        // The outer Box lets the submit bar be aligned to the bottom center on top of the column,
        // instead of being stacked below it.
        Box {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(AppUtils.getBoxColors().background)
            ) {
                Spacer(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
                val barColor = AppUtils.getBoxColors().background
                // Keyed on the activity so the same lambda is reused across recompositions;
                // finishing the activity closes the screen.
                val onBack = remember<() -> Unit>(activity) { { activity.finish() } }
                actionButton(title = "", color = barColor, onBack = onBack)
                Spacer(modifier = Modifier.height(10.dp))

                // state.getWidgetId() must be a valid index into this list, or the lookups below
                // throw; with three images, an id of 3 fails.
                val imageIds = InvocationImageDbData.imageIds

                // The 110dp side padding plus aspect ratio 1 gives a square preview whose side is
                // the available width minus 220dp, so a 360dp width leaves 140dp.
                Image(
                    painter = painterResource(id = imageIds[state.getWidgetId()]),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 110.dp)
                        .aspectRatio(1F)
                )
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = activity.getString(R.string.desktop_fozu),
                    modifier = Modifier
                        .padding(horizontal = 35.dp)
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .background(AppUtils.getBoxColors().secondary, RoundedCornerShape(12.dp))
                        .padding(vertical = 11.dp),
                    color = AppUtils.getBoxColors().colorText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                // Height 0 with weight 1 makes this panel take only the height left after the
                // fixed items above, so its content scrolls instead of pushing the layout past the
                // screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(top = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.describe_title),
                        color = AppUtils.getBoxColors().primary,
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = 23.dp),
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Falls back to the bundled description string when the widget data, its
                    // config or the description is null.
                    val description = activity.widgetData?.config?.description ?: activity.getString(R.string.desktop_fozu_desc)
                    Text(
                        text = description,
                        color = colorResource(id = R.color.color_87807D),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 23.dp))

                    Spacer(modifier = Modifier.height(20.dp))

                    // The selected option gets a thick outer frame around its regular outline
                    val selectedModifier = Modifier
                        .size(90.dp)
                        .border(3.dp, AppUtils.getBoxColors().primary, RoundedCornerShape(12.dp))
                        .padding(8.dp)
                        .optionBorder(AppUtils.getBoxColors().secondary)
                    // The normal option keeps the same 90dp slot as the selected one. In the
                    // selected one, the 8dp padding after the 3dp frame shrinks the outlined area
                    // to 74dp, so the options line up while the frame sits outside the outline.
                    val normalModifier = Modifier
                        .size(90.dp)
                        .optionBorder(AppUtils.getBoxColors().secondary)

                    Column {
                        CommonComposables.SectionTitle(
                            text = stringResource(id = R.string.style),
                            modifier = Modifier.padding(start = 23.dp)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            modifier = Modifier
                                .horizontalScroll(state = rememberScrollState())
                        ) {
                            // This leading gap matches the 23dp start padding of the titles, so
                            // the first option lines up with the text above it.
                            Spacer(modifier = Modifier.width(23.dp))
                            imageIds.forEachIndexed { index, resId ->
                                val optionModifier = if (state.getWidgetId() == index) selectedModifier else normalModifier
                                // Keyed on state and index so each option keeps its own handler
                                // across recompositions.
                                val onClick = remember(state, index) { ExploreActionLambda(state, index, 5) }
                                CommonComposables.ImageOption(
                                    modifier = optionModifier,
                                    imageId = resId,
                                    onClick = onClick,
                                )
                            }
                        }
                    }
                }

            }

            // Remembered without keys, so one callback instance lives as long as this composition.
            val onSettings = remember { SettingsActionCallback(23) }
            // Keyed on state and activity, like the VIP handler below, so both are rebuilt only if
            // either of them changes.
            val onBind = remember(state, activity) { BitmapTransform(state, activity, null) }
            val onVip = remember(state, activity) { DefaultVipClickIntentFactory(state, activity) }
            // When the activity has no widget data, an empty ExploreItemData is passed and needVip
            // defaults to false; showVip follows the view model's isBound value.
            Submit.SubmitBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 34.dp),
                data = activity.widgetData ?: ExploreItemData<ExploreItemDefaultEntry>(),
                showVip = state.isBound.value,
                needVip = activity.widgetData?.config?.needVip ?: false,
                onSettings = onSettings,
                onBind = onBind,
                onVip = onVip
            )
        }
    }

    // Rounded 1dp outline shared by all style options
    private fun Modifier.optionBorder(color: Color): Modifier =
        clip(RoundedCornerShape(12.dp)).border(1.dp, color, RoundedCornerShape(12.dp))

}

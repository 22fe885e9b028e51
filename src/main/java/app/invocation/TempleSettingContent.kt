/*
 * Draws the temple style settings screen in Compose and wires its buttons to the view model and
 * the hosting activity. The integer from state.getWidgetId() is shared by two parts: it picks the
 * large preview from InvocationTempleDbData.blockImageIds, and it decides which style chip in the
 * scrolling row gets the heavy frame. Each chip gets an action built from its own list index. The
 * description and the data for the bottom SubmitWidget come from activity.widgetData, with
 * defaults used when it is null.
 */
package app.invocation

import io.belvinor.android.box.data.ExploreItemDefaultEntry
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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

import app.home.ExploreActionLambda as IndexedAction
import app.birth.ui.CommonComposables
import app.calendar.lunar.SettingsActionCallback as QueryCallback
import app.widget.data.InvocationTempleDbData
import app.ui.base.actionButton
import app.ui.components.SubmitWidget
import app.util2.AppUtils
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity

/**
 * Holds no state of its own. Everything drawn is read again from the activity and the view model
 * each time Content composes.
 */
class TempleSettingContent(
    private val activity: InvocationTempleSettingActivity,
    private val state: TempleSettingViewModel,
) {
    @Composable
    fun Content() {
        // The same background color fills the page and the action bar, so the bar blends into the
        // page.
        val colorBg = AppUtils.getBoxColors().colorBackground

        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorBg)
            ) {
                // This spacer is as tall as the status bar inset, which pushes the back button
                // below the status bar.
                Spacer(Modifier.windowInsetsPadding(WindowInsets.statusBars))
                actionButton(
                    title = "",
                    color = colorBg,
                    onBack = remember<() -> Unit>(activity) { { activity.finish() } }
                )
                Spacer(Modifier.height(10.dp))
                val imgIds = InvocationTempleDbData.blockImageIds

                // Box stacks its children in order, so the second image is painted over the
                // selected preview.
                Box {
                    // state.getWidgetId() must be a valid index into blockImageIds; otherwise the
                    // lookup throws. The same index also decides which chip below is highlighted.
                    Image(
                        painter = painterResource(imgIds[state.getWidgetId()]),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 110.dp)
                            .aspectRatio(1f)
                    )

                    // This image uses the same padding and aspect ratio as the preview, so it
                    // covers exactly the same square.
                    Image(
                        painter = painterResource(R.drawable.ill_temple_up),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 110.dp)
                            .aspectRatio(1f)
                    )
                }
                Spacer(Modifier.height(30.dp))

                // Modifier order matters here. The outer padding acts as a margin, the rounded
                // background is drawn inside it, and the last vertical padding spaces the text
                // within the background.
                Text(
                    text = activity.getString(R.string.audio_temple),
                    textAlign = TextAlign.Center,
                    color = AppUtils.getBoxColors().colorText,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .padding(horizontal = 35.dp)
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .background(AppUtils.getBoxColors().colorBorder, RoundedCornerShape(12.dp))
                        .padding(vertical = 11.dp)
                )
                // weight(1f) gives this white panel whatever height is left under the fixed items
                // above. Its content scrolls vertically inside that space instead of pushing the
                // submit button off screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(top = 15.dp)
                ) {

                    Text(
                        modifier = Modifier.padding(start = 23.dp),
                        text = stringResource(R.string.describe_title),
                        color = AppUtils.getBoxColors().colorSecondary,
                        fontSize = 16.sp,
                    )
                    Spacer(Modifier.height(10.dp))
                    // Falls back to the built-in description string when widgetData, its config,
                    // or the description is null.
                    Text(
                        modifier = Modifier.padding(start = 23.dp),
                        text = exploreItemData?.config?.description
                            ?: activity.getString(R.string.desktop_temple_desc),
                        color = colorResource(R.color.color_87807D),
                        fontSize = 14.sp,
                    )
                    Spacer(Modifier.height(20.dp))

                    // Both chip modifiers are 90dp squares. The selected one adds a 3dp outer
                    // frame and 8dp of padding before the thin inner border, so the selected image
                    // shows smaller inside a thicker frame.
                    val width = 90.dp
                    val selectedShape = RoundedCornerShape(12.dp)
                    val selectedModifier = Modifier
                        .size(width)
                        .border(3.dp, AppUtils.getBoxColors().colorSecondary, selectedShape)
                        .padding(8.dp)
                        .selectedBorder(AppUtils.getBoxColors().colorBorder)

                    // An unselected chip shows only the thin 1dp rounded border, at full size.
                    val modifier = Modifier
                        .size(width)
                        .selectedBorder(AppUtils.getBoxColors().colorBorder)

                    Column {
                        CommonComposables.StyleTitle(
                            modifier = Modifier.padding(start = 23.dp),
                            title = stringResource(R.string.style)
                        )

                        Spacer(Modifier.height(10.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.horizontalScroll(rememberScrollState())
                        ) {
                            // This leading spacer matches the 23dp start inset of the titles.
                            // Because it sits inside the scrolling row, it scrolls away with the
                            // chips.
                            Spacer(Modifier.width(23.dp))

                            // The list position is the selection key. The chip at index i is
                            // selected only when state.getWidgetId() equals i.
                            imgIds.forEachIndexed { index, t ->
                                val selected = state.getWidgetId() == index
                                // The action is remembered per state and index, so each chip keeps
                                // the same action object across recompositions.
                                CommonComposables.TempleChip(
                                    modifier = if (selected) selectedModifier else modifier,
                                    img = t,
                                    action = remember(state, index) { IndexedAction(state, index, 6) }
                                )
                            }
                        }
                    }
                }
            }
            // SubmitWidget is declared after the column in the outer Box, so it floats over the
            // bottom of the scroll panel, 34dp above the edge.
            SubmitWidget(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 34.dp),
                item = exploreItemData ?: ExploreItemData<ExploreItemDefaultEntry>(),
                bind = state.isBound.value,
                needVip = exploreItemData?.config?.needVip == true,
                query = remember { QueryCallback(25) },
                action = remember(state, activity) { TempleSettingUpdateAction(state, activity) },
                coroutine = remember(state, activity) { TempleSettingQueryCoroutine(state, activity, null) }
            )
        }

    }

    /**
     * The getter reads activity.widgetData on every access, so Content may see a newer value each
     * time it reads the property.
     */
    private val exploreItemData: ExploreItemData<*>?
        get() {
            return activity.widgetData
        }

    /**
     * Because selectedBorder is declared in the companion, the class body can call it without a
     * qualifier.
     */
    companion object {
        // Clips to a 12dp rounded shape and outlines it with a 1dp border in the given color.
        fun Modifier.selectedBorder(color: Color): Modifier {
            // The clip is applied before the border, so the chip content is cut to the same 12dp
            // corners that the border outlines.
            return this.clip(RoundedCornerShape(12.dp)).border(1.dp, color, RoundedCornerShape(12.dp))
        }
    }
}

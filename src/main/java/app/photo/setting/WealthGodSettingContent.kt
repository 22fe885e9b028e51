package app.photo.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

import app.navigation.CommonUtils
import app.util2.AppUtils
import app.ui.base.actionButton
import app.ui.components.Submit
import app.birth.ui.CommonComposables
import app.invocation.BluetoothViewState
import app.home.ExploreActionLambda
import app.widget.gif.PhotoActionHandler
import app.widget.data.WealthGodImageDbData

/**
 * Screen content for the wealth-god image setting, run as a composable lambda. It reads the screen
 * text and submit data from `activity` and the current selection from `state`.
 */
class WealthGodSettingContent(
    val activity: WealthGodImageSettingActivity,
    val state: ImageSettingViewModel
) : (Composer, Int) -> Unit {


    companion object {

        /**
         * Clips to 12-radius rounded corners first, then draws a 1.dp border of `borderColor` on
         * the same radius, so the border follows the clipped outline.
         */
        @JvmStatic
        fun Modifier.roundedBorder(borderColor: Color): Modifier {
            val radius = 12f
            return clip(RoundedCornerShape(radius.dp)).border(1.dp, borderColor, RoundedCornerShape(radius.dp))
        }
    }

    // A @Composable () -> Unit lambda is compiled to a (Composer, Int) -> Unit function, so the
    // composableLambda wrapper of ImageSettingContentLambda (trace key -884338303) and the
    // activity's setContent run the body through this form with the composer they are given.
    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }

    @Composable
    fun Content() {
        val activity = this.activity
        val settingState = this.state
        Box {
            val arrangement = Arrangement
            // The column fills the screen and paints the app background colour behind
            // everything.
            val backgroundModifier = Modifier
                .fillMaxSize()
                .background(AppUtils.getBoxColors().background)
            Column(modifier = backgroundModifier, verticalArrangement = arrangement.Top) {
                // Pads by the status bar inset so the first visible row starts below the status bar.
                Spacer(Modifier.windowInsetsPadding(WindowInsets.statusBars))
                val background1 = AppUtils.getBoxColors().background
                // The click action is rebuilt only when the activity instance changes. Otherwise the
                // same lambda instance is reused across recompositions.
                val onClick = remember(activity) { BluetoothViewState(activity, 12) }
                actionButton(
                    title = "",
                    color = background1,
                    onBack = { onClick() }
                )
                Spacer(Modifier.height(10.dp))
                // `selectedId` indexes `images` directly and must lie in `0 until images.size`, or the
                // lookup below throws.
                val selectedIndex = settingState.getSelectedIdValue()
                val images = WealthGodImageDbData.images
                val painter = painterResource(images[selectedIndex].toInt())
                // 110.dp is taken from each side, and the image is then kept square. On a 360.dp-wide
                // screen the preview is 360 - 220 = 140.dp square.
                val horizontal1 = 110.dp
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontal1)
                        .clip(RoundedCornerShape(15.34.dp))
                        .aspectRatio(1.0f)
                )
                // `f1` is used both as this spacer height and as the bottom padding under the name, so
                // changing it moves both.
                val f1 = 30f
                CommonUtils.spacerHeight(f1)
                val horizontal = 35.dp
                val bottom = f1.dp
                val background2 = AppUtils.getBoxColors().border
                val f2 = 12f
                val vertical = 11.dp
                // If `exploreItemData` is null the name row still renders, but with no text.
                val name = activity.widgetData?.name ?: ""
                val fontSizeName = 16.sp
                Text(
                    text = name,
                    modifier = Modifier
                        .padding(horizontal = horizontal)
                        .padding(bottom = bottom)
                        .fillMaxWidth()
                        .background(background2, RoundedCornerShape(f2.dp))
                        .padding(vertical = vertical),
                    color = AppUtils.getBoxColors().text,
                    fontSize = fontSizeName,
                    textAlign = TextAlign.Center
                )
                val white = Color.White
                val f3 = 20f
                val top3 = 15.dp
                // A zero base height with weight 1 makes the panel take exactly the height left in the
                // column. It scrolls vertically when its content is taller than that.
                // The scroll modifier comes before the background, so the white 20-radius panel is
                // drawn on the scrolling node.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .weight(1.0f)
                        .verticalScroll(rememberScrollState())
                        .background(white, RoundedCornerShape(f3.dp))
                        .padding(top = top3),
                    verticalArrangement = arrangement.Top
                ) {
                    val fontSizeTitle = 16.sp
                    val title = AppUtils.getBoxColors().title
                    val start3 = 23.dp
                    Text(
                        text = stringResource(R.string.describe_title),
                        modifier = Modifier.padding(start = start3),
                        color = title,
                        fontSize = fontSizeTitle
                    )
                    CommonUtils.spacerHeight(10f)
                    // Falls back to the bundled description when the item data, its config or its
                    // description is null.
                    val desc = activity.widgetData?.config?.description
                        ?: activity.getString(R.string.desktop_fozu_desc)
                    val fontSizeDesc = 14.sp
                    Text(
                        text = desc,
                        modifier = Modifier.padding(start = start3),
                        color = colorResource(R.color.color_87807D),
                        fontSize = fontSizeDesc
                    )
                    CommonUtils.spacerHeight(f3)
                    // Selected-chip modifier: a 90.dp box with a 3.dp title-coloured border at radius 12,
                    // inset 8.dp, then a 1.dp inner border. That leaves 90 - 2×8 = 74.dp for the image.
                    val all4 = 8.dp
                    val borderColor = AppUtils.getBoxColors().border
                    val roundedBorderModifier2 = Modifier
                        .size(90.dp)
                        .border(3.dp, AppUtils.getBoxColors().title, RoundedCornerShape(f2.dp))
                        .padding(all4)
                        .roundedBorder(borderColor)
                    val borderColor2 = AppUtils.getBoxColors().border
                    // Unselected-chip modifier: the same 90.dp outer size with only the 1.dp border, so
                    // selecting a chip does not shift the row.
                    val roundedBorderModifier3 = Modifier.size(90.dp).roundedBorder(borderColor2)
                    Column(verticalArrangement = arrangement.Top) {
                        CommonComposables.StyleTitle(
                            modifier = Modifier.padding(start = start3),
                            title = stringResource(R.string.style)
                        )
                        CommonUtils.spacerHeight(10f)
                        // The chip row scrolls horizontally, so any number of images fits.
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = arrangement.Start
                        ) {
                            // This leading 23.dp matches the start padding of the texts above, so the first chip
                            // lines up with them.
                            Spacer(Modifier.width(23.dp))
                            // One chip per image; the selected one gets the padded, highlighted border.
                            images.forEachIndexed { index, item ->
                                val imageRes = item.toInt()
                                // Selection is matched by list position, so reordering `images` changes which chip
                                // shows as selected.
                                val chipModifier = if (settingState.getSelectedIdValue() == index) roundedBorderModifier2 else roundedBorderModifier3
                                // Each chip's select action is remembered in its own group. It is rebuilt only
                                // when `settingState` or that chip's index changes.
                                val onSelect = remember(settingState, index) { ExploreActionLambda(settingState, index, 9) }
                                CommonComposables.ImageOption(
                                    modifier = chipModifier,
                                    imageId = imageRes,
                                    onClick = onSelect
                                )
                            }
                        }
                    }
                }
            }
            // This sits in the root box scope and comes after the column, so the submit widget is
            // drawn on top of the panel, bottom-centred 34.dp above the edge.
            val bottom2 = 34.dp
            // A default `ExploreItemData` is passed when none is set, so the submit widget never
            // receives null.
            val dataToSubmit = activity.widgetData ?: ExploreItemData<ExploreItemDefaultEntry>()
            val hasSelection = settingState.hasSelection.value
            // VIP is required only when the config explicitly says so. A missing item or config
            // counts as not required.
            val needVip = activity.widgetData?.config?.needVip == true
            // This handler depends on no input. It is created once and kept for the life of this
            // composition.
            val onError = remember { PhotoActionHandler(23) }
            // `WidgetInsertCoroutine` captures `settingState` and `activity`, so it is rebuilt
            // whenever either changes; otherwise it would act on stale instances.
            val onNoWidget = remember(settingState, activity) { WidgetInsertCoroutine(settingState, activity, null) }
            // `SaveSelectedIdContinuation` is keyed on the same inputs as the insert action and is
            // rebuilt under the same rule.
            val onSuccess = remember(settingState, activity) { SaveSelectedIdContinuation(settingState, activity) }
            Submit.SubmitBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = bottom2),
                data = dataToSubmit,
                showVip = hasSelection,
                needVip = needVip,
                onSettings = onError,
                onBind = onNoWidget,
                onVip = onSuccess
            )
        }
    }
}

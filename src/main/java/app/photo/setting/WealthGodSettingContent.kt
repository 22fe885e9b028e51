package app.photo.setting

import androidx.appcompat.view.menu.OooO00o_2
import androidx.compose.animation.core.OooO0O0_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

import app.navigation.CommonUtils
import app.util2.AppUtils
import app.ui.components.SubmitWidgetKt
import app.ui.style.StyleComposables
import app.birth.ui.CommonComposables
import app.invocation.BluetoothViewState
import app.home.ExploreActionLambda
import app.widget.gif.PhotoActionHandler
import app.widget.data.WealthGodImageDbData

import kotlin.coroutines.Continuation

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
        fun Modifier.roundedBorder(borderColor: Long): Modifier {
            val radius = 12f
            return CommonUtils.borderRounded(radius, CommonUtils.clipRoundedCorners(this, radius), 1.dp, borderColor)
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        val composer = p1
        val dirty = p2
        // When the low bits of `dirty` equal 2 and the composer reports skipping, nothing this
        // lambda depends on has changed, so the whole body is skipped.
        if ((dirty and 3) == 2 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // Tracing runs only while a trace is active. It is closed by `traceEventEnd` at the
            // end of the body, so both calls must stay paired.
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(
                    -884338303,
                    dirty,
                    -1,
                    "io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity.onCreate.<anonymous>.<anonymous> (WealthGodImageSettingActivity.kt:97)"
                )
            // Opens the root box group. Every group and node opened from here on is closed,
            // innermost first, in the run of end calls after the chip loop.
            composer.startReplaceableGroup(733328855)
            val modifier = Modifier.Companion
            val alignment = Alignment.Companion
            val measurePolicy =
                OooO00o_2.OooO0o0(
                    alignment,
                    false,
                    composer,
                    0,
                    -1323940314
                )
            val i = 0
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val node = ComposeUiNode.Companion
            val constructor = node.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // Nodes can only be emitted with an applier attached; `invalidApplier` throws
            // otherwise.
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            // On first composition a new layout node is created. On later passes the existing node
            // is reused, so structure changes must keep group keys stable.
            if (composer.inserting)
                composer.createNode(constructor)
            else
                composer.useNode()
            val composer1 = Updater.constructor_impl(composer)
            val update =
                OooO00o_2
                    .OooOo0o(node, composer1, measurePolicy, composer1, currentCompositionLocalMap)
            // The composite key hash is stored again only on insertion or when it differs from the
            // remembered one, which avoids redundant node updates.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash)
                OooO00o_2.OooOoO0(
                    currentCompositeKeyHash,
                    composer1,
                    currentCompositeKeyHash,
                    update
                )
            OooO00o_2.OooOoOO(
                composer,
                materializer,
                composer,
                0,
                2058660585
            )
            val scope: BoxScope = BoxScopeInstance
            // The root box fills the screen and paints the app background colour behind
            // everything.
            val backgroundModifier =
                BackgroundKt.`background_bw27NRU$default`(
                    SizeKt
                        .`fillMaxSize$default`(
                            modifier,
                            0.0f,
                            1,
                            null
                        ),
                    AppUtils.boxColors(composer).background,
                    null,
                    2,
                    null
                )
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val columnPolicy =
                OooO0O0_2
                    .OooOOO(
                        alignment,
                        arrangement.Top,
                        composer,
                        0,
                        -1323940314
                    )
            val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val constructor1 = node.Constructor
            val materializer1 = LayoutKt.modifierMaterializerOf(backgroundModifier)
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(constructor1)
            else
                composer.useNode()
            val composer2 = Updater.constructor_impl(composer)
            val update1 =
                OooO00o_2
                    .OooOo0o(node, composer2, columnPolicy, composer2, currentCompositionLocalMap1)
            if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1)
                OooO00o_2.OooOoO0(
                    currentCompositeKeyHash1,
                    composer2,
                    currentCompositeKeyHash1,
                    update1
                )
            OooO00o_2.OooOoOO(
                composer,
                materializer1,
                composer,
                0,
                2058660585
            )
            val scope1: ColumnScope = ColumnScopeInstance
            // Pads by the status bar inset so the first visible row starts below the status bar.
            SpacerKt
                .Spacer(
                    WindowInsetsPaddingKt
                        .windowInsetsPadding(
                            modifier,
                            WindowInsets_androidKt
                                .getStatusBars(WindowInsets.Companion, composer, 6)
                        ),
                    composer,
                    0
                )
            val background1 = AppUtils.boxColors(composer).background
            composer.startReplaceableGroup(584922995)
            val activity = this.activity
            val changed =
                composer.changedInstance(activity)
            var rememberedClick = composer.rememberedValue()
            // The click action is rebuilt only when the activity instance changes. Otherwise the
            // same lambda instance is reused across recompositions.
            if (changed || rememberedClick == Composer.Companion.Empty) {
                rememberedClick = BluetoothViewState(activity, 12)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.endReplaceableGroup()
            CommonComposables.ActionButton(
                "",
                null,
                background1,
                false,
                onClick,
                composer,
                6,
                10
            )
            SpacerKt
                .Spacer(
                    SizeKt
                        .height_3ABfNKs(modifier, 10.dp),
                    composer,
                    6
                )
            val settingState = this.state
            // `selectedId` indexes `images` directly and must lie in `0 until images.size`, or the
            // lookup below throws.
            val selectedIndex = settingState.getSelectedIdValue()
            val images = WealthGodImageDbData.images
            val painter =
                PainterResources_androidKt
                    .painterResource(images[selectedIndex].toInt(), composer, i)
            val fillMaxWidth1 = SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null)
            // 110.dp is taken from each side, and the image is then kept square. On a 360.dp-wide
            // screen the preview is 360 - 220 = 140.dp square.
            val horizontal1 = 110.dp
            val fillMaxWidth1Modifier = PaddingKt.`padding_VpY3zN4$default`(fillMaxWidth1, horizontal1, 0.0f, 2, null)
            val clipRounded1Modifier = CommonUtils.clipRoundedCorners(fillMaxWidth1Modifier, 15.34f)
            val ratio1Modifier = AspectRatioKt.`aspectRatio$default`(clipRounded1Modifier, 1.0f, false, 2, null)
            ImageKt.Image(
                painter = painter,
                contentDescription = null,
                modifier = ratio1Modifier,
                alignment = null,
                contentScale = null,
                alpha = 0.0f,
                colorFilter = null,
                composer,
                48,
                120
            )
            // `f1` is used both as this spacer height and as the bottom padding under the name, so
            // changing it moves both.
            val f1 = 30f
            CommonUtils.spacerHeight(f1, modifier, composer, 6)
            val horizontal = 35.dp
            val horizontalPaddingModifier = PaddingKt.`padding_VpY3zN4$default`(modifier, horizontal, 0.0f, 2, null)
            val bottom = f1.dp
            val paddingModifier = PaddingKt.`padding_qDBjuR0$default`(horizontalPaddingModifier, 0.0f, 0.0f, 0.0f, bottom, 7, null)
            val fillMaxWidthModifier = SizeKt.`fillMaxWidth$default`(paddingModifier, 0.0f, 1, null)
            val background2 = AppUtils.boxColors(composer).border
            val f2 = 12f
            val roundedBackgroundModifier = CommonUtils.roundedBackground(f2, fillMaxWidthModifier, background2)
            val vertical = 11.dp
            val padding = PaddingKt.`padding_VpY3zN4$default`(roundedBackgroundModifier, 0.0f, vertical, 1, null)
            // If `exploreItemData` is null the name row still renders, but with no text.
            val name = activity.widgetData?.name ?: ""
            val fontSizeName = 16.sp
            TextKt.Text__4IGK_g(
                name,
                padding,
                AppUtils.boxColors(composer).text,
                fontSizeName,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                130544
            )
            // A zero base height with weight 1 makes the panel take exactly the height left in the
            // column. It scrolls vertically when its content is taller than that.
            val weightedModifier = ColumnScope.`weight$default`(
                scope1,
                SizeKt.height_3ABfNKs(
                    SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null),
                    0.dp
                ),
                1.0f,
                false,
                2,
                null
            )
            val rememberScrollState = ScrollKt.rememberScrollState(0, composer, 0, 1)
            val verticalScrollState = ScrollKt.`verticalScroll$default`(weightedModifier, rememberScrollState, false, null, false, 14, null)
            val white = Color.White
            val f3 = 20f
            // The scroll modifier comes before the background, so the white 20-radius panel is
            // drawn on the scrolling node.
            val panelModifier = CommonUtils.roundedBackground(f3, verticalScrollState, white)
            val top3 = 15.dp
            val paddingModifier3 = PaddingKt.`padding_qDBjuR0$default`(panelModifier, 0.0f, top3, 0.0f, 0.0f, 13, null)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy2 = OooO0O0_2.OooOOO(alignment, arrangement.Top, composer, 0, -1323940314)
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val local6 = composer.currentCompositionLocalMap
            val constructor2 = node.Constructor
            val modifierMaterializer5 = LayoutKt.modifierMaterializerOf(paddingModifier3)
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(constructor2)
            else
                composer.useNode()
            val composer3 = Updater.constructor_impl(composer)
            val setPolicy6 = OooO00o_2.OooOo0o(node, composer3, columnPolicy2, composer3, local6)
            if (composer3.inserting || composer3.rememberedValue() != currentCompositeKeyHash2) {
                OooO00o_2.OooOoO0(currentCompositeKeyHash2, composer3, currentCompositeKeyHash2, setPolicy6)
            }
            OooO00o_2.OooOoOO(composer, modifierMaterializer5, composer, 0, 2058660585)
            val string = StringResources_androidKt.stringResource(R.string.describe_title, composer, 6)
            val fontSizeTitle = 16.sp
            val title = AppUtils.boxColors(composer).title
            val start3 = 23.dp
            val paddingModifier4 = PaddingKt.`padding_qDBjuR0$default`(modifier, start3, 0.0f, 0.0f, 0.0f, 14, null)
            TextKt.Text__4IGK_g(
                string,
                paddingModifier4,
                title,
                fontSizeTitle,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                131056
            )
            CommonUtils.spacerHeight(10f, modifier, composer, 6)
            // Falls back to the bundled description when the item data, its config or its
            // description is null.
            val desc = activity.widgetData?.config?.description
                ?: activity.getString(R.string.desktop_fozu_desc)
            val fontSizeDesc = 14.sp
            val descColor = ColorResources_androidKt.colorResource(
                R.color.color_87807D,
                composer,
                6
            )
            val paddingModifier5 = PaddingKt.`padding_qDBjuR0$default`(modifier, start3, 0.0f, 0.0f, 0.0f, 14, null)
            TextKt.Text__4IGK_g(
                desc,
                paddingModifier5,
                descColor,
                fontSizeDesc,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                131056
            )
            CommonUtils.spacerHeight(f3, modifier, composer, 6)
            // Selected-chip modifier: a 90.dp box with a 3.dp title-coloured border at radius 12,
            // inset 8.dp, then a 1.dp inner border. That leaves 90 - 2×8 = 74.dp for the image.
            val borderRounded6Modifier = CommonUtils.borderRounded(
                f2,
                SizeKt.size_3ABfNKs(modifier, 90.dp),
                3.dp,
                AppUtils.boxColors(composer).title
            )
            val all4 = 8.dp
            val paddingModifier6 = PaddingKt.padding_3ABfNKs(borderRounded6Modifier, all4)
            val borderColor = AppUtils.boxColors(composer).border
            val roundedBorderModifier2 = paddingModifier6.roundedBorder(borderColor)
            val borderColor2 = AppUtils.boxColors(composer).border
            // Unselected-chip modifier: the same 90.dp outer size with only the 1.dp border, so
            // selecting a chip does not shift the row.
            val roundedBorderModifier3 = SizeKt.size_3ABfNKs(modifier, 90.dp).roundedBorder(borderColor2)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy3 = OooO0O0_2.OooOOO(alignment, arrangement.Top, composer, 0, -1323940314)
            val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val local7 = composer.currentCompositionLocalMap
            val constructor3 = node.Constructor
            val modifierMaterializer6 = LayoutKt.modifierMaterializerOf(modifier)
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(constructor3)
            else
                composer.useNode()
            val composer4 = Updater.constructor_impl(composer)
            val setPolicy7 = OooO00o_2.OooOo0o(node, composer4, columnPolicy3, composer4, local7)
            if (composer4.inserting || composer4.rememberedValue() != currentCompositeKeyHash3) {
                OooO00o_2.OooOoO0(currentCompositeKeyHash3, composer4, currentCompositeKeyHash3, setPolicy7)
            }
            OooO00o_2.OooOoOO(composer, modifierMaterializer6, composer, 0, 2058660585)
            val string3 = StringResources_androidKt.stringResource(R.string.style, composer, 6)
            val paddingModifier7 = PaddingKt.`padding_qDBjuR0$default`(modifier, start3, 0.0f, 0.0f, 0.0f, 14, null)
            StyleComposables.title(6, composer, paddingModifier7, string3)
            CommonUtils.spacerHeight(10f, modifier, composer, 6)
            // The chip row scrolls horizontally, so any number of images fits.
            val horizontalScrollModifier = ScrollKt.`horizontalScroll$default`(
                modifier,
                ScrollKt.rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )
            composer.startReplaceableGroup(693286680)
            val rowPolicy = OooO0O0_2.OooOOO0(
                alignment,
                arrangement.Start,
                composer,
                0,
                -1323940314
            )
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowConstructor = node.Constructor
            val rowMaterializer = LayoutKt.modifierMaterializerOf(horizontalScrollModifier)
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(rowConstructor)
            else
                composer.useNode()
            val composer5 = Updater.constructor_impl(composer)
            val rowUpdate =
                OooO00o_2.OooOo0o(
                    node,
                    composer5,
                    rowPolicy,
                    composer5,
                    rowLocalMap
                )
            if (composer5.inserting || composer5.rememberedValue() != rowKeyHash) {
                OooO00o_2.OooOoO0(rowKeyHash, composer5, rowKeyHash, rowUpdate)
            }
            OooO00o_2.OooOoOO(composer, rowMaterializer, composer, 0, 2058660585)
            val rowScope = RowScopeInstance
            // This leading 23.dp matches the start padding of the texts above, so the first chip
            // lines up with them.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(modifier, 23.dp), composer, 6)
            composer.startReplaceableGroup(1519059575)
            // One chip per image; the selected one gets the padded, highlighted border.
            images.forEachIndexed { index, item ->
                val imageRes = item.toInt()
                // Selection is matched by list position, so reordering `images` changes which chip
                // shows as selected.
                val chipModifier = if (settingState.getSelectedIdValue() == index) roundedBorderModifier2 else roundedBorderModifier3
                composer.startReplaceableGroup(-1441983698)
                // Each chip's select action is remembered in its own group. It is rebuilt only
                // when `settingState` or that chip's index changes.
                val changed1 = composer.changed(settingState) or composer.changed(index)
                var rememberedSelect = composer.rememberedValue()
                if (changed1 || rememberedSelect == Composer.Companion.Empty) {
                    rememberedSelect = ExploreActionLambda(settingState, index, 9)
                    composer.updateRememberedValue(rememberedSelect)
                }
                val onSelect = rememberedSelect as () -> Unit
                composer.endReplaceableGroup()
                StyleComposables.chip(chipModifier, imageRes, onSelect, composer, 0)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // This sits in the root box scope and comes after the column, so the submit widget is
            // drawn on top of the panel, bottom-centred 34.dp above the edge.
            val modifier2 = scope.align(Modifier.Companion, Alignment.Companion.BottomCenter)
            val bottom2 = 34.dp
            val paddingModifier8 = PaddingKt.`padding_qDBjuR0$default`(modifier2, 0.0f, 0.0f, 0.0f, bottom2, 7, null)
            // A default `ExploreItemData` is passed when none is set, so the submit widget never
            // receives null.
            val dataToSubmit = activity.widgetData ?: ExploreItemData()
            val hasSelection = settingState.hasSelection.value
            // VIP is required only when the config explicitly says so. A missing item or config
            // counts as not required.
            val needVip = activity.widgetData?.config?.needVip == true
            composer.startReplaceableGroup(-717449252)
            val kEmpty = Composer.Companion.Empty
            var rememberedError = composer.rememberedValue()
            // This handler depends on no input. It is created once and kept for the life of this
            // composition.
            if (rememberedError === kEmpty) {
                rememberedError = PhotoActionHandler(23)
                composer.updateRememberedValue(rememberedError)
            }
            val onError = rememberedError as Function1<Any?, Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-717447718)
            val insertChanged =
                composer.changed(settingState) or composer.changedInstance(activity)
            var rememberedInsert = composer.rememberedValue()
            // `WidgetInsertCoroutine` captures `settingState` and `activity`, so it is rebuilt
            // whenever either changes; otherwise it would act on stale instances.
            if (insertChanged || rememberedInsert === kEmpty) {
                rememberedInsert = WidgetInsertCoroutine(settingState, activity, null)
                composer.updateRememberedValue(rememberedInsert)
            }
            val onNoWidget = rememberedInsert as Function1<Continuation<Unit>, Any?>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-717443288)
            val saveChanged = composer.changed(settingState) or
                composer.changedInstance(activity)
            var rememberedSave = composer.rememberedValue()
            // `SaveSelectedIdContinuation` is keyed on the same inputs as the insert action and is
            // rebuilt under the same rule.
            if (saveChanged || rememberedSave === kEmpty) {
                rememberedSave = SaveSelectedIdContinuation(settingState, activity)
                composer.updateRememberedValue(rememberedSave)
            }
            val onSuccess = rememberedSave as Function1<Continuation<Unit>, Any?>
            composer.endReplaceableGroup()
            SubmitWidgetKt.SubmitWidget(
                paddingModifier8,
                dataToSubmit,
                hasSelection,
                needVip,
                onError,
                null,
                onNoWidget,
                onSuccess,
                composer,
                24576,
                32
            )
            // Ends the trace section opened at the top, and only when one was started.
            if (OooO0O0_2.OooOoo0(composer))
                ComposerKt.traceEventEnd()
        }
    }
}

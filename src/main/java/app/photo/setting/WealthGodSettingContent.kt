/*
 * Draws the image-setting screen for a WealthGodImageSettingActivity as a composable body that is
 * called with a Composer and change flags. Control goes down through nested layout nodes: a
 * full-screen box, a background column, a weighted scrolling panel, an inner column and a
 * horizontally scrolling row. Each node is opened with startReplaceableGroup and startReusableNode
 * and closed by the matching end calls near the bottom. The shared ImageSettingViewModel supplies
 * the selected index, which picks both the large preview and the highlighted chip, and its
 * hasSelection value feeds the submit bar. The back, select and submit callbacks are cached in the
 * composer's remembered slots and rebuilt only when the activity or state they capture changes.
 */
package app.photo.setting

import androidx.appcompat.view.menu.OooO00o_2
import androidx.compose.animation.core.OooO0O0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import app.ui.components.ComposeForms as ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.BoxScope
import app.ui.components.ComposeForms.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import app.ui.components.ComposeForms.ColumnScopeInstance
import androidx.compose.foundation.layout.padding
import app.ui.components.ComposeForms.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.ui.components.ComposeForms as SpacerKt
import androidx.compose.foundation.layout.WindowInsets
import app.ui.components.ComposeForms as WindowInsetsPaddingKt
import app.ui.components.ComposeForms as WindowInsets_androidKt
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.components.ComposeForms as ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.components.ComposeForms as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.ComposeForms as LayoutKt
import app.ui.components.ComposeForms.UiNode as ComposeUiNode
import androidx.compose.ui.res.colorResource
import app.ui.components.ComposeForms as PainterResources_androidKt
import app.ui.components.ComposeForms as StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bradalor.birth.R

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity

import app.navigation.CommonUtils as ModifierUtils
import app.ui.modifier.ModifierStyles
import app.util2.AppUtils
import app.ui.base.actionButton
import app.ui.components.Submit
import app.birth.ui.CommonComposables
import app.invocation.BluetoothViewState
import app.home.ExploreActionLambda
import app.widget.gif.PhotoActionHandler
import app.widget.data.WealthGodImageDbData

import kotlin.coroutines.Continuation

/**
 * Implements (Composer, Int) -> Unit directly, so an instance can be passed wherever a body taking
 * a composer and change flags is expected. Both activity and state are read again on every
 * invocation rather than being captured once.
 */
class WealthGodSettingContent(
    val activity: WealthGodImageSettingActivity,
    val state: ImageSettingViewModel
) : (Composer, Int) -> Unit {


    companion object {

        /**
         * Used for both chip styles. The receiver is clipped first and then bordered, both with
         * the same radius of 12, so the 1.dp border follows the clipped outline.
         */
        @JvmStatic
        fun Modifier.roundedBorder(borderColor: Color): Modifier {
            val radius = 12f
            // clipRoundedCorners wraps this modifier first, and borderRounded decorates that
            // clipped result with the 1.dp border in borderColor.
            return ModifierStyles.borderRounded(radius, ModifierUtils.clipRoundedCorners(this, radius), 1.dp, borderColor)
        }

        /**
         * Runs [content] with this composer: the plain call of a composable whose compiled form
         * (composer, change flags and default mask last) the body below named.
         */
        private fun Composer.compose(content: @Composable () -> Unit) =
            (content as (Composer, Int) -> Unit).invoke(this, 0)
    }

    /**
     * The body runs in one fixed order of group and node starts and ends, because recomposition
     * matches slots by position.
     */
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        val composer = p1
        val dirty = p2
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping.
        // For example, dirty = 6 gives 6 and 3 = 2, so the previous output is kept, while dirty =
        // 3 or 0 always runs the body.
        if ((dirty and 3) == 2 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // Tracing is started only while a trace is in progress, and the matching traceEventEnd
            // runs only when OooO0O0_2.endLayout returns true.
            if (isTraceInProgress())
                traceEventStart(
                    -884338303,
                    dirty,
                    -1,
                    "io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity.onCreate.<anonymous>.<anonymous> (WealthGodImageSettingActivity.kt:97)"
                )
            // Opens the group for the outer box. Every start in this body pairs with an end
            // further down, so adding or removing a layout level means changing both sides.
            composer.startReplaceableGroup(733328855)
            val modifier = Modifier.Companion
            val alignment = Alignment.Companion
            // Builds the outer box's measure policy from the alignment companion. The remaining
            // arguments are passed exactly as given.
            val measurePolicy =
                OooO00o_2.boxPolicyAlignedTopStart(
                    alignment,
                    false,
                    composer,
                    0,
                    -1323940314
                )
            val i = 0
            // The composite key hash and the composition locals are captured before the node is
            // created, because both are handed to the node update below.
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val node = ComposeUiNode.Companion
            val constructor = node.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // A null applier makes ComposablesKt.invalidApplier run before any node is touched.
            if (composer.applier == null)
                ComposablesKt.invalidApplier()
            composer.startReusableNode()
            // On the first composition (inserting), a fresh node is built from the constructor. On
            // later passes the node already at this position is reused through useNode, which is
            // why the same structure must be emitted every time.
            if (composer.inserting)
                composer.createNode(constructor)
            else
                composer.useNode()
            val composer1 = Updater.constructor_impl(composer)
            val update =
                OooO00o_2
                    .OooOo0o(node, composer1, measurePolicy, composer1, currentCompositionLocalMap)
            // The hash-keyed update runs on first insertion, or when the slot's remembered value
            // differs from the current key hash. It is skipped on recompositions at an unchanged
            // position.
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
            // Kept so that the submit bar at the end can be aligned to the bottom centre of this
            // box.
            val scope: BoxScope = BoxScopeInstance
            // This fill-and-background chain becomes the modifier of the column node below, not of
            // the box.
            val backgroundModifier =
                modifier.fillMaxSize().background(
                    AppUtils.boxColors(composer).background
                )
            // Opens the background column, which holds everything except the submit bar. Its
            // children stack from the top.
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val columnPolicy =
                OooO0O0_2
                    .columnPolicyAlignedStart(
                        alignment,
                        arrangement.Top,
                        composer,
                        0,
                        -1323940314
                    )
            val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, i)
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val constructor1 = node.Constructor
            // The materializer takes backgroundModifier, so the full-size screen background is
            // painted by this column.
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
            // A spacer padded by the status-bar insets pushes the back button below the status bar
            // instead of under it.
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
            // The screen background colour is read before the remembered group, so the back button
            // is tinted to match the screen.
            val background1 = AppUtils.boxColors(composer).background
            // Caches the back-click handler. It is rebuilt when the activity instance changed or
            // the slot still holds Empty (the first composition), so recompositions hand
            // actionButton the same object.
            composer.startReplaceableGroup(584922995)
            val activity = this.activity
            val changed =
                composer.changedInstance(activity)
            var rememberedClick = composer.rememberedValue()
            if (changed || rememberedClick == Composer.Companion.Empty) {
                rememberedClick = BluetoothViewState(activity, 12)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            composer.endReplaceableGroup()
            // The action button is given an empty title and the cached handler as its back action.
            composer.compose { actionButton(
                "",
                color = background1,
                onBack = onClick
            ) }
            SpacerKt
                .Spacer(
                    modifier.height(10.dp),
                    composer,
                    6
                )
            val settingState = this.state
            // The selected index is used directly as a position in images, so it must lie within
            // that collection's bounds. For example, with three images only 0, 1 or 2 are valid.
            // Each entry is converted with toInt() to a drawable resource id.
            val selectedIndex = settingState.getSelectedIdValue()
            val images = WealthGodImageDbData.images
            val painter =
                PainterResources_androidKt
                    .painterResource(images[selectedIndex].toInt(), composer, i)
            // Preview geometry: full width minus 110.dp on each side, clipped to rounded corners
            // of 15.34, then made square by aspectRatio(1f). On a 360.dp-wide screen this gives a
            // 140.dp square (360 − 2 × 110).
            val fillMaxWidth1 = modifier.fillMaxWidth()
            val horizontal1 = 110.dp
            val fillMaxWidth1Modifier = fillMaxWidth1.padding(horizontal = horizontal1)
            val clipRounded1Modifier = ModifierUtils.clipRoundedCorners(fillMaxWidth1Modifier, 15.34f)
            val ratio1Modifier = clipRounded1Modifier.aspectRatio(1.0f)
            composer.compose { Image(
                painter = painter,
                contentDescription = null,
                modifier = ratio1Modifier
            ) }
            // The value 30 serves twice: as the spacer height below the preview and as the bottom
            // padding under the name label.
            val f1 = 30f
            ModifierUtils.spacerHeight(f1, modifier, composer, 6)
            // Name label chain: 35.dp side insets, then 30.dp below, then full width. The rounded
            // background in the border colour is drawn next, and the 11.dp vertical padding comes
            // after it, so that padding falls inside the coloured area.
            val horizontal = 35.dp
            val horizontalPaddingModifier = modifier.padding(horizontal = horizontal)
            val bottom = f1.dp
            val paddingModifier = horizontalPaddingModifier.padding(bottom = bottom)
            val fillMaxWidthModifier = paddingModifier.fillMaxWidth()
            val background2 = AppUtils.boxColors(composer).border
            val f2 = 12f
            val roundedBackgroundModifier = ModifierStyles.backgroundRounded(f2, fillMaxWidthModifier, background2)
            val vertical = 11.dp
            val padding = roundedBackgroundModifier.padding(vertical = vertical)
            // When widgetData or its name is null, an empty string is shown, and the rounded
            // background is still drawn.
            val name = activity.widgetData?.name ?: ""
            val fontSizeName = 16.sp
            composer.compose { Text(
                name,
                padding,
                AppUtils.boxColors(composer).text,
                fontSizeName,
                null,
                null,
                null,
                textAlign = TextAlign.Center
            ) }
            // height(0.dp) plus weight(1f) makes the panel take whatever height the column has
            // left after its fixed children. weight needs ColumnScope, hence with(scope1).
            val weightedModifier = with(scope1) {
                modifier.fillMaxWidth().height(0.dp).weight(1.0f)
            }
            // The scroll state starts at offset 0 and is remembered, so the scroll position
            // survives recomposition.
            val rememberScrollState = ScrollKt.rememberScrollState(0, composer, 0, 1)
            val verticalScrollState = weightedModifier.verticalScroll(rememberScrollState)
            val white = Color.White
            val f3 = 20f
            // The white rounded background (radius 20) is chained after verticalScroll. The 15.dp
            // top padding is added after the background, so it sits inside the white area.
            val panelModifier = ModifierStyles.backgroundRounded(f3, verticalScrollState, white)
            val top3 = 15.dp
            val paddingModifier3 = panelModifier.padding(top = top3)
            // Opens the inner column node that lays out the panel contents, using the padded,
            // scrolling, white modifier built above.
            composer.startReplaceableGroup(-483455358)
            val columnPolicy2 = OooO0O0_2.columnPolicyAlignedStart(alignment, arrangement.Top, composer, 0, -1323940314)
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
            // The 23.dp start inset is shared by the title, the description, the style title and
            // the leading row spacer, so they all line up.
            val start3 = 23.dp
            val paddingModifier4 = modifier.padding(start = start3)
            composer.compose { Text(
                string,
                paddingModifier4,
                title,
                fontSizeTitle
            ) }
            ModifierUtils.spacerHeight(10f, modifier, composer, 6)
            // Uses the configured description when widgetData, config and description are all
            // non-null; otherwise it falls back to the desktop_fozu_desc string resource.
            val desc = activity.widgetData?.config?.description
                ?: activity.getString(R.string.desktop_fozu_desc)
            val fontSizeDesc = 14.sp
            val paddingModifier5 = modifier.padding(start = start3)
            composer.compose { Text(
                desc,
                paddingModifier5,
                colorResource(R.color.color_87807D),
                fontSizeDesc
            ) }
            // Reuses the value 20 from the panel radius as the gap above the style chooser.
            ModifierUtils.spacerHeight(f3, modifier, composer, 6)
            // Selected-chip style: a 90.dp box with a 3.dp border in the title colour at radius
            // 12, then an 8.dp inset, then a 1.dp rounded border in the border colour. Both styles
            // keep a 90.dp outer size, so changing the selection does not shift the row.
            val borderRounded6Modifier = ModifierStyles.borderRounded(
                f2,
                modifier.size(90.dp),
                3.dp,
                AppUtils.boxColors(composer).title
            )
            val all4 = 8.dp
            val paddingModifier6 = borderRounded6Modifier.padding(all4)
            val borderColor = AppUtils.boxColors(composer).border
            val roundedBorderModifier2 = paddingModifier6.roundedBorder(borderColor)
            val borderColor2 = AppUtils.boxColors(composer).border
            // Unselected-chip style: just the 90.dp box with the 1.dp rounded border.
            val roundedBorderModifier3 = modifier.size(90.dp).roundedBorder(borderColor2)
            // Opens a plain column that groups the style title with the chip row.
            composer.startReplaceableGroup(-483455358)
            val columnPolicy3 = OooO0O0_2.columnPolicyAlignedStart(alignment, arrangement.Top, composer, 0, -1323940314)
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
            val paddingModifier7 = modifier.padding(start = start3)
            composer.compose { CommonComposables.Title(paddingModifier7, string3) }
            ModifierUtils.spacerHeight(10f, modifier, composer, 6)
            // The row gets its own remembered scroll state, independent of the panel's vertical
            // one, so chips beyond the screen width can be scrolled sideways.
            val horizontalScrollModifier = modifier.horizontalScroll(
                ScrollKt.rememberScrollState(0, composer, 0, 1)
            )
            // Opens the row node. Its children are laid out from the start edge and aligned to the
            // top.
            composer.startReplaceableGroup(693286680)
            val rowPolicy = OooO0O0_2.rowPolicyAlignedTop(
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
            // The leading 23.dp spacer lines the first chip up with the text start inset.
            SpacerKt.Spacer(modifier.width(23.dp), composer, 6)
            composer.startReplaceableGroup(1519059575)
            // One chip per image; the selected one gets the padded, highlighted border.
            images.forEachIndexed { index, item ->
                val imageRes = item.toInt()
                // The selection is read once per item. For example, with three images and index 1
                // selected, chip 1 gets roundedBorderModifier2 while chips 0 and 2 get
                // roundedBorderModifier3.
                val chipModifier = if (settingState.getSelectedIdValue() == index) roundedBorderModifier2 else roundedBorderModifier3
                // A group per iteration gives each index its own remembered slot. The select
                // handler is rebuilt when the state object or the index changes, or when the slot
                // is still Empty.
                composer.startReplaceableGroup(-1441983698)
                val changed1 = composer.changed(settingState) or composer.changed(index)
                var rememberedSelect = composer.rememberedValue()
                if (changed1 || rememberedSelect == Composer.Companion.Empty) {
                    rememberedSelect = ExploreActionLambda(settingState, index, 9)
                    composer.updateRememberedValue(rememberedSelect)
                }
                val onSelect = rememberedSelect as () -> Unit
                composer.endReplaceableGroup()
                // Each chip receives its style, the image's resource id and the handler that was
                // built for its own index.
                composer.compose { CommonComposables.ImageOption(chipModifier, imageRes, onSelect) }
            }
            // Unwinds the groups and nodes opened for the chip loop, the row and the enclosing
            // columns, innermost first. The submit bar that follows is then composed in the outer
            // box's scope.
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
            // Aligned to the bottom centre of the box, the submit bar is drawn over the column
            // rather than after it, with 34.dp of bottom padding.
            val modifier2 = with(scope) { Modifier.Companion.align(Alignment.Companion.BottomCenter) }
            val bottom2 = 34.dp
            val paddingModifier8 = modifier2.padding(bottom = bottom2)
            // When the activity has no widgetData, an empty ExploreItemData is submitted instead.
            val dataToSubmit = activity.widgetData ?: ExploreItemData<ExploreItemDefaultEntry>()
            val hasSelection = settingState.hasSelection.value
            // Is false unless config exists and needVip is exactly true, so a missing widgetData
            // or config counts as not needing VIP.
            val needVip = activity.widgetData?.config?.needVip == true
            // The error handler has no keys: it is created only when the slot holds Empty and is
            // kept for the life of this position.
            composer.startReplaceableGroup(-717449252)
            val kEmpty = Composer.Companion.Empty
            var rememberedError = composer.rememberedValue()
            if (rememberedError === kEmpty) {
                rememberedError = PhotoActionHandler(23)
                composer.updateRememberedValue(rememberedError)
            }
            val onError = rememberedError as Function1<Any?, Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-717447718)
            // The insert handler is rebuilt when the state object or the activity instance
            // changes, and is passed to the submit bar as onNoWidget.
            val insertChanged =
                composer.changed(settingState) or composer.changedInstance(activity)
            var rememberedInsert = composer.rememberedValue()
            if (insertChanged || rememberedInsert === kEmpty) {
                rememberedInsert = WidgetInsertCoroutine(settingState, activity, null)
                composer.updateRememberedValue(rememberedInsert)
            }
            val onNoWidget = rememberedInsert as Function1<Any?, Any?>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-717443288)
            // The save handler follows the same rule and is passed to the submit bar as onSuccess,
            // typed as suspend () -> Unit.
            val saveChanged = composer.changed(settingState) or
                composer.changedInstance(activity)
            var rememberedSave = composer.rememberedValue()
            if (saveChanged || rememberedSave === kEmpty) {
                rememberedSave = SaveSelectedIdContinuation(settingState, activity)
                composer.updateRememberedValue(rememberedSave)
            }
            val onSuccess = rememberedSave as suspend () -> Unit
            composer.endReplaceableGroup()
            // The submit bar receives the bottom-aligned modifier, the data, the current
            // hasSelection value, the VIP flag and the three cached handlers, in that order.
            composer.compose { Submit.SubmitBar(
                paddingModifier8,
                dataToSubmit,
                hasSelection,
                needVip,
                onError,
                onNoWidget,
                onSuccess
            ) }
            // endLayout is called unconditionally, and its result only decides whether the trace
            // event opened at the start is closed.
            if (OooO0O0_2.endLayout(composer))
                traceEventEnd()
        }
    }
}

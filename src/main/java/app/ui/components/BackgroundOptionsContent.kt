/*
 * Renders one row of a lazy list of background choices. It reads the Variant at the given index,
 * compares it with the selected one, and picks a drawing by the variant's runtime type: a default
 * text entry with a hint, a transparent or picture or common drawable circle, or a colored circle.
 * Each row gets a click handler that is remembered in the composition and rebuilt only when the
 * values it captures change. None and solid choices call onChange directly, while the transparent,
 * picture and common choices hand off to WidgetBackgroundAction or WidgetSizeUpdate. A row is
 * skipped when its flags show scope and index unchanged and the composer allows skipping.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import app.ui.components.ComposeForms as ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import app.ui.components.ComposeForms as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.components.ComposeForms as LayoutKt
import app.ui.components.ComposeForms.UiNode as ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import app.ui.components.ComposeForms as StringResources_androidKt
import androidx.compose.ui.unit.sp
import app.track.WidgetInfoProvider
import app.navigation.CommonUtils
import theme.ThemeColorsKey.LocalColors as LocalAppColors
import com.bradalor.birth.R

/**
 * Acts as the per-item content function of a lazy list, so one instance serves every row; items
 * must hold an entry for each index passed in, or items[index] throws IndexOutOfBoundsException.
 */
@OptIn(InternalComposeApi::class)
class BackgroundOptionsContent(
    val items: ArrayList<Variant>,
    val selected: Variant,
    val context: Context,
    val widgetConfig: WidgetInfoProvider,
    val onChange: (Int, Variant) -> Unit,
    val fallbackCallback: BgSelectorUiState
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val state = changed
        // When the caller left the scope bits at zero, the composer is asked whether scope
        // changed, and 4 (changed) or 2 (unchanged) is merged in so later checks get a definite
        // answer.
        val changed2 = if (changed and 0xe == 0) (if (composer.changed(scope)) 4 else 2) or state else state
        // The same for index: 32 means changed and 16 means unchanged, so a caller passing 0 for a
        // new index ends up with 32 in the 0x30 bits.
        val masked = if (changed2 and 0x70 == 0) (if (composer.changed(index)) 32 else 16) or changed2 else changed2
        // Only the scope and index flags take part in this check; the captured fields do not, so
        // the row body runs when those flags differ from the masked pattern or the composer is not
        // skipping.
        if (masked and 0x2db != 146 || !composer.skipping) {
            val variant = items[index]
            composer.startReplaceableGroup(2119156036)
            // Selection uses equals, so a variant that equals selected without being the same
            // object still shows as selected.
            val isSelected = variant == selected
            when {
                // The default entry stacks a text item, a spacer and a small hint in a column
                // centered horizontally.
                variant is NoneVariant -> {
                    composer.startReplaceableGroup(2119177487)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    val measurePolicy = androidx.compose.animation.core.OooO0O0_2.columnPolicyArrangedTop(
                        Arrangement,
                        horizontalAlignment,
                        composer,
                        48,
                        -1323940314
                    )
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeCompanion = ComposeUiNode.Companion
                    val factory = nodeCompanion.Constructor
                    val materializer = LayoutKt.modifierMaterializerOf(modifier)
                    // Emitting a layout node needs a matching applier; otherwise the
                    // invalid-applier path runs before any node is touched.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = androidx.appcompat.view.menu.OooO00o_2.OooOo0o(nodeCompanion, updater, measurePolicy, updater, localMap)
                    // The composite key hash is stored again only when the node is new or the
                    // stored value differs from the current hash.
                    if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                        androidx.appcompat.view.menu.OooO00o_2.OooOoO0(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.appcompat.view.menu.OooO00o_2.OooOoOO(composer, materializer, composer, 0, 2058660585)
                    val stringResource = StringResources_androidKt.stringResource(R.string.text_default, composer, 6)
                    composer.startReplaceableGroup(1088616679)
                    val changed3 = composer.changed(onChange)
                    // The index part is true when the flags already mark index as changed (32, set
                    // above) or, when its bits are uncertain, the composer reports a change; any
                    // change to onChange or variant also forces a new lambda.
                    val shouldReplace = (masked and 0x70 xor 0x30 > 32 && composer.changed(index) || masked and 0x30 == 32) or changed3 or composer.changed(variant)
                    var it2 = composer.rememberedValue()
                    // Composer.Empty means nothing was remembered yet, so the first composition
                    // always builds the handler.
                    if (shouldReplace || it2 === Composer.Empty) {
                        val noneVariant = variant
                        it2 = { onChange(index, noneVariant) }
                        composer.updateRememberedValue(it2)
                    }
                    val onClick = it2 as () -> Unit
                    composer.endReplaceableGroup()
                    textSelectorItem(0, composer, modifier.clickable(onClick = onClick), stringResource, isSelected)
                    // A 5-unit spacer separates the text entry from the hint below it.
                    CommonUtils.spacerHeight(5, modifier, composer, 6)
                    val stringResource2 = StringResources_androidKt.stringResource(R.string.widget_appearance_background_default, composer, 6)
                    val textUnit = 12.sp
                    composer.startReplaceableGroup(-943207085)
                    // The hint color comes from the app colors composition local, so it follows
                    // whatever colors are provided above this row.
                    val colors = composer.consume(LocalAppColors)
                    composer.endReplaceableGroup()
                    hintText(stringResource2, colors.hintText, textUnit, composer)
                    CommonUtils.endComposeGroups(composer)
                }
                variant is SelectedVariant -> {
                    composer.startReplaceableGroup(2119985192)
                    val modifier2 = Modifier
                    composer.startReplaceableGroup(-1039981260)
                    // The transparent handler captures context and widgetConfig, so a change to
                    // either instance, to onChange, to index or to variant rebuilds it.
                    val changedWidgetConfig = composer.changedInstance(context)
                    val insteadOfInstance = widgetConfig
                    var shouldReplace2 = changedWidgetConfig or composer.changedInstance(insteadOfInstance)
                    val changedData = composer.changed(onChange)
                    shouldReplace2 = (shouldReplace2 or changedData or (masked and 0x70 xor 0x30 > 32 && composer.changed(index) || masked and 0x30 == 32)) or composer.changed(variant)
                    var it3 = composer.rememberedValue()
                    if (shouldReplace2 || it3 === Composer.Empty) {
                        val transparentVariant = variant as SelectedVariant
                        // This constructor sets up the action in its transparent mode, which
                        // checks login and VIP status before calling onChange with the variant.
                        val clickAction = WidgetBackgroundAction(context, widgetConfig, onChange, index, transparentVariant)
                        composer.updateRememberedValue(clickAction)
                        it3 = clickAction
                    }
                    val onClick2 = it3 as () -> Unit
                    composer.endReplaceableGroup()
                    circleDrawableSelectorItem(modifier2.clickable(onClick = onClick2), R.drawable.ic_widget_bg_transparent, R.string.widget_appearance_background_transparent, isSelected, composer, 25008)
                    composer.endReplaceableGroup()
                }
                variant is SolidVariant -> {
                    composer.startReplaceableGroup(2121021243)
                    val solidVariant = variant as SolidVariant
                    // A solid value equal to white's ARGB is drawn with a fixed color constant
                    // instead; every other value is drawn as given.
                    val colorValue = if (solidVariant.value == Color.White.toArgb()) Color(4294243572L) else Color(solidVariant.value)
                    val modifier3 = Modifier
                    composer.startReplaceableGroup(-1039948056)
                    val changedOnChange = composer.changed(onChange)
                    val shouldReplace3 = changedOnChange or (masked and 0x70 xor 0x30 > 32 && composer.changed(index) || masked and 0x30 == 32) or (false or composer.changed(variant))
                    var it4 = composer.rememberedValue()
                    if (shouldReplace3 || it4 === Composer.Empty) {
                        // Solid colors need no gating, so the click reports this index and variant
                        // straight to onChange.
                        val clickAction = { onChange(index, variant) }
                        composer.updateRememberedValue(clickAction)
                        it4 = clickAction
                    }
                    val onClick4 = it4 as () -> Unit
                    composer.endReplaceableGroup()
                    circleColorSelectorItem(modifier3.clickable(onClick = onClick4), colorValue, isSelected, composer, 0)
                    composer.endReplaceableGroup()
                }
                // The picture handler does not capture the variant, so only context, widgetConfig,
                // fallbackCallback, onChange and index decide whether it is rebuilt.
                variant is Picture2 -> {
                    composer.startReplaceableGroup(2121508718)
                    val modifier4 = Modifier
                    composer.startReplaceableGroup(-1039933115)
                    val changedData2 = composer.changedInstance(context)
                    val insteadOfInstance2 = widgetConfig
                    val changedWidgetConfig2 = changedData2 or composer.changedInstance(insteadOfInstance2)
                    val changedOnChange2 = composer.changedInstance(fallbackCallback)
                    val combineComposeLocals = fallbackCallback
                    var shouldReplace4 = changedWidgetConfig2 or changedOnChange2
                    val changedData3 = composer.changed(onChange)
                    shouldReplace4 = shouldReplace4 or changedData3 or (masked and 0x70 xor 0x30 > 32 && composer.changed(index) || masked and 0x30 == 32)
                    var it5 = composer.rememberedValue()
                    if (shouldReplace4 || it5 === Composer.Empty) {
                        // This constructor sets up the action in its picture mode, which opens a
                        // selector whose String result becomes a Picture2 variant.
                        val clickAction = WidgetBackgroundAction(context, insteadOfInstance2, combineComposeLocals, onChange, index)
                        composer.updateRememberedValue(clickAction)
                        it5 = clickAction
                    }
                    val onClick6 = it5 as () -> Unit
                    composer.endReplaceableGroup()
                    circleDrawableSelectorItem(modifier4.clickable(onClick = onClick6), R.drawable.ic_widget_bg_picture, R.string.widget_appearance_background_picture, isSelected, composer, 25008)
                    composer.endReplaceableGroup()
                }
                variant is CommonVariant -> {
                    composer.startReplaceableGroup(2122638265)
                    // This branch reads the context from LocalContext rather than from the context
                    // field, and that local context is what the handler captures.
                    val local2 = composer.consume(LocalContext)
                    val modifier5 = Modifier
                    composer.startReplaceableGroup(-1039895035)
                    val changedOnChange3 = composer.changedInstance(local2)
                    val insteadOfInstance = fallbackCallback
                    var shouldReplace5 = changedOnChange3 or composer.changedInstance(insteadOfInstance)
                    shouldReplace5 = shouldReplace5 or composer.changed(onChange) or (masked and 0x70 xor 0x30 > 32 && composer.changed(index) || masked and 0x30 == 32)
                    var it6 = composer.rememberedValue()
                    if (shouldReplace5 || it6 === Composer.Empty) {
                        // WidgetSizeUpdate opens the selector without the login and VIP checks
                        // used for the picture entry.
                        val clickAction = WidgetSizeUpdate(local2, insteadOfInstance, onChange, index)
                        composer.updateRememberedValue(clickAction)
                        it6 = clickAction
                    }
                    val onClick8 = it6 as () -> Unit
                    composer.endReplaceableGroup()
                    circleDrawableSelectorItem(modifier5.clickable(onClick = onClick8), R.drawable.ic_widget_bg_common, R.string.widget_appearance_background_common, isSelected, composer, 25008)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any variant outside the five handled types throws
                    // NoWhenBranchMatchedException, so a new subtype in items will break rendering
                    // until it gets a branch.
                    composer.startReplaceableGroup(-1040016987)
                    composer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            composer.endReplaceableGroup()
        } else {
            // Skipping keeps the previous content of this row's group unchanged.
            composer.skipToGroupEnd()
        }
    }
}

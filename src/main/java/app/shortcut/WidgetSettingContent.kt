/*
 * Composable body for the shortcut-tool widget settings, written in its (scope, composer, changed)
 * form. Unless loading, it emits a column node with three ChoosableItem rows for the scan, payment
 * and ride tabs. Each row pairs a WidgetSettingTextLambda label with a remembered
 * ShortcutToolActions click handler at the same index: 0, 1 or 2. After that, when the view
 * model's enabled flow reads false, it adds foreground and background selectors bound to the
 * repository. Every start call on the composer must be matched by an end call in reverse order,
 * because the composer uses these group keys to line up slots across recompositions.
 */
package app.shortcut

import androidx.appcompat.view.menu.OooO00o_2
import androidx.compose.animation.core.OooO0O0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import app.ui.components.ComposeForms.ColumnScopeInstance
import androidx.compose.runtime.Applier
import app.ui.components.ComposeForms as ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.ui.components.ComposeForms as Updater
import app.ui.components.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.ComposeForms as LayoutKt
import app.ui.components.ComposeForms.UiNode as ComposeUiNode
import app.ui.components.ChoosableItem
import app.ui.components.widgetBackgroundSelector
import app.ui.components.widgetForegroundSelector
import app.widget.store.WidgetViewModel as WidgetConfigRepository

class WidgetSettingContent(val viewModel: WidgetViewModel, val repository: WidgetConfigRepository, val isLoading: State<Any>, val scanTab: State<Any>, val paymentTab: State<Any>, val rideTab: State<Any>): Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless the changed bits masked by 17 equal 16 and the composer can skip.
        // So changed 16 while skipping jumps to the group end, while changed 17 (17 and 17 = 17)
        // always runs.
        if ((changed and 17) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-536596744, changed, -1, "io.belvinor.android.box.ui.shortcut.ShortcutToolWidgetSetting.<anonymous> (ShortcutTool.kt:172)")
            }
            // This outer group opens whether or not loading, so the loading branch can appear or
            // vanish inside it without shifting the slots of the selectors after it.
            composer.startReplaceableGroup(-391803546)
            val loading = isLoading.value as Boolean
            // While loading is true nothing is emitted inside the group, so the three rows vanish
            // but the selectors below can still show.
            if (!loading) {
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier.Companion
                val top = Arrangement.Top
                val measurePolicy = OooO0O0_2.columnPolicyAlignedStart(Alignment.Companion, top, composer, 0, -1323940314)
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val materialized = LayoutKt.modifierMaterializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // On first composition inserting is true, so a new node is built with the UiNode
                // constructor; on recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updaterComposer = Updater.constructor_impl(composer)
                val updateBlock = OooO00o_2.OooOo0o(companion, updaterComposer, measurePolicy, updaterComposer, currentCompositionLocalMap)
                // The composite key hash is handed on with updateBlock only when inserting or when
                // the remembered value differs from it, so recompositions with an unchanged hash
                // skip that update.
                if (updaterComposer.inserting || updaterComposer.rememberedValue() != compositeKeyHash) {
                    OooO00o_2.OooOoO0(compositeKeyHash, updaterComposer, compositeKeyHash, updateBlock)
                }
                OooO00o_2.OooOoOO(composer, materialized, composer, 0, 2058660585)
                val columnScopeInstance = ColumnScopeInstance
                // Each label lambda is keyed and tracked so the composer can recompose it apart
                // from this body. Its index matches the click handler's index for the same row.
                val scanLambda = composableLambda(composer, -747645608, true, WidgetSettingTextLambda(scanTab, 0))
                // The click handler is remembered in its own group and rebuilt only when the
                // viewModel instance changes. On first composition rememberedValue is
                // Composer.Empty, so ShortcutToolActions(viewModel, 0) is created and stored;
                // later passes reuse it, so ChoosableItem keeps receiving the same lambda.
                composer.startReplaceableGroup(66128524)
                val changedInstance = composer.changedInstance(viewModel)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = ShortcutToolActions(viewModel, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                val onScanClick = rememberedValue as () -> Unit
                composer.endReplaceableGroup()
                ChoosableItem("扫一扫", scanLambda, onScanClick, composer, 54)
                val paymentLambda = composableLambda(composer, -1071629119, true, WidgetSettingTextLambda(paymentTab, 1))
                // Same remember pattern with index 1 for the payment row.
                composer.startReplaceableGroup(66140523)
                val changedInstance2 = composer.changedInstance(viewModel)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = ShortcutToolActions(viewModel, 1)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val onPaymentClick = rememberedValue2 as () -> Unit
                composer.endReplaceableGroup()
                ChoosableItem("付款码", paymentLambda, onPaymentClick, composer, 54)
                val rideLambda = composableLambda(composer, -55408992, true, WidgetSettingTextLambda(rideTab, 2))
                // Same remember pattern with index 2 for the ride row.
                composer.startReplaceableGroup(66152588)
                val changedInstance3 = composer.changedInstance(viewModel)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = ShortcutToolActions(viewModel, 2)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val onRideClick = rememberedValue3 as () -> Unit
                composer.endReplaceableGroup()
                ChoosableItem("乘车码", rideLambda, onRideClick, composer, 54)
                // These calls close the column's groups and the node opened by startReusableNode,
                // in reverse order of opening. Dropping or reordering any of these ends would
                // misalign the slot table.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // This closes the outer group opened before the loading check.
            composer.endReplaceableGroup()
            // The selectors sit outside the loading group, so they depend only on the enabled
            // flow: enabled false shows both selectors, and true hides them.
            if (!(viewModel.enabledState.collectAsState(null, composer, 0, 1).value as Boolean)) {
                widgetForegroundSelector(null, repository, 0, composer, 0)
                widgetBackgroundSelector(null, repository, null, composer, 0, 5)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skipped call must still move the composer past this group's slots, or the next
            // sibling would read them.
            composer.skipToGroupEnd()
        }
    }
}

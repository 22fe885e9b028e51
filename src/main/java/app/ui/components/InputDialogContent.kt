/*
 * Draws a bottom-sheet input dialog as a composable function object: invoking it with a Composer
 * lays out a full-screen tappable backdrop, a 500 dp white card pinned to the bottom, a title, an
 * input field and a confirm button. Objects that must survive recomposition, such as the focus
 * requester, text value, interaction sources and callbacks, are kept in the composer's remembered
 * slots. Each is created only while its slot is empty or, for callbacks, when the captured
 * constructor lambda changes. Typed text lives in one MutableState<TextFieldValue>, shared by the
 * field's change callback and the confirm lambda. Start and end calls bracket each nested level
 * (backdrop box, card column, field box), so a new child must sit between its parent's start and
 * end calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import app.ui.components.GuideType as ClickAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import app.ui.components.ComposeForms as SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import app.ui.components.InputDialogForms as TextKt
import androidx.compose.runtime.Composer
import app.ui.components.InputDialogForms as EffectsKt
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import app.ui.components.InputDialogForms as Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import app.ui.components.ComposeForms.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.ui.components.InputDialogForms as ColorResources_androidKt
import app.ui.components.ComposeForms as StringResources_androidKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.bluetooth.SwitchLambda as StateUpdateCallback
import com.bradalor.birth.R
import app.util.Helpers as ComposerGroups
import kotlinx.coroutines.CoroutineScope
import app.ui.components.ComposableThunk as CallbackAction
import app.bluetooth.ui.KeyboardFocusHandler as KeyboardFocusCallback
import app.explore.search2.FocusRequestCoroutine as FocusRequestEffect
import app.ui.components.InputDialogForms as DialogInputField
import app.navigation.CommonUtils as LayoutHelpers

/**
 * Holds every input the dialog reads; the instance itself is the composable body, so the Composer
 * and the changed bitmask arrive through invoke rather than as parameters. maxLength, placeholder
 * and keyboardOptions are passed straight to the input field.
 */
@OptIn(InternalComposeApi::class)
class InputDialogContent(
    val onDismiss: () -> Unit,
    val initialText: String,
    val title: String,
    val onConfirm: (String) -> Unit,
    val maxLength: Int,
    val onValueChange: (String) -> String,
    val placeholder: String,
    val keyboardOptions: KeyboardOptions,
) : (Composer, Int) -> Unit {
    /**
     * Runs one composition pass. Each remembered value is read from the slot at the composer's
     * current position, so the order of the remember steps below is part of the code's contract.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip. For example, changed = 2 while skipping jumps to skipToGroupEnd,
        // while changed = 0 or a non-skipping composer recomposes.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            // Tracing start is guarded here; it is matched by the guarded traceEventEnd at the
            // bottom.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1834410773,
                    changed,
                    -1,
                    "io.belvinor.android.box.ui.compose.components.InputDialog.<anonymous> (Dialogs.kt:58)",
                )
            }
            // Each remember follows the same shape: open a replaceable group, read the slot,
            // create and store a new object only when the slot holds Composer.Empty, then close
            // the group. The FocusRequester made here is shared by the input's focusRequester
            // modifier and the launched focus effect.
            composer.startReplaceableGroup(-1951241865)
            val rememberedFocusRequester = composer.rememberedValue()
            val empty = Composer.Empty
            val focusRequester =
                if (rememberedFocusRequester === empty) {
                    val newFocusRequester = FocusRequester()
                    composer.updateRememberedValue(newFocusRequester)
                    newFocusRequester
                } else {
                    rememberedFocusRequester
                } as FocusRequester
            composer.endReplaceableGroup()
            // The keyboard controller is read from the composition local and later used as a key,
            // so a new controller instance rebuilds the focus callback.
            val keyboardController = composer.consume(LocalSoftwareKeyboardController)
            composer.startReplaceableGroup(-1951237528)
            val rememberedTextState = composer.rememberedValue()
            val state =
                if (rememberedTextState === empty) {
                    // Created once with the cursor after the last character: initialText "abc"
                    // gives TextRange(3), a collapsed selection at index 3. Because the slot is
                    // filled only while empty, later changes to initialText do not reset the text
                    // already in the field.
                    val newTextState =
                        mutableStateOf(
                            TextFieldValue(
                                initialText,
                                TextRange(
                                    initialText.length,
                                ),
                            ),
                        )
                    composer.updateRememberedValue(newTextState)
                    newTextState
                } else {
                    rememberedTextState
                } as MutableState<TextFieldValue>
            composer.endReplaceableGroup()
            val boxModifier = Modifier.fillMaxSize()
            composer.startReplaceableGroup(-1951223699)
            val rememberedInteractionSource = composer.rememberedValue()
            // Interaction source for the backdrop click, kept across recompositions so the
            // clickable modifier keeps the same source.
            val interactionSource =
                if (rememberedInteractionSource === empty) {
                    val mutableInteractionSource = MutableInteractionSource()
                    composer.updateRememberedValue(mutableInteractionSource)
                    mutableInteractionSource
                } else {
                    rememberedInteractionSource
                } as MutableInteractionSource
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1951226923)
            val onDismiss = onDismiss
            // The dismiss callback is rebuilt when the composer sees a different onDismiss, so a
            // new lambda from the caller replaces the stored one.
            val dismissChanged = composer.changed(onDismiss)
            val rememberedDismissClick = composer.rememberedValue()
            val onDismissLambda =
                if (dismissChanged || rememberedDismissClick === empty) {
                    val newDismissClick = CallbackAction(onDismiss, 29)
                    composer.updateRememberedValue(newDismissClick)
                    newDismissClick
                } else {
                    rememberedDismissClick
                } as () -> Unit
            composer.endReplaceableGroup()
            // Tapping anywhere on the full-screen backdrop calls the dismiss callback; indication
            // null means no ripple or highlight is drawn for it.
            val clickableBoxModifier =
                boxModifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismissLambda,
                )

            // Full-screen box node
            composer.startReplaceableGroup(733328855)
            // Measure policy for the backdrop box; the same call is repeated later for the field
            // box.
            val boxMeasurePolicy =
                androidx.appcompat.view.menu.OooO00o_2.boxPolicyAlignedTopStart(Alignment.Companion, false, composer, 0, -1323940314)
            // The compound key hash and the current composition locals are captured before the
            // node is created so they can be written into it.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxConstructor = ComposeUiNode.Constructor
            val boxContent = modifierMaterializerOf(clickableBoxModifier)
            // invalidApplier is raised when no applier is attached. On first composition
            // (inserting), a new layout node is built from ComposeUiNode.Constructor; otherwise
            // the node already at this position is reused with useNode.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            val boxNodeComposer = Updater.`constructor-impl`(composer)
            val boxSetKeyHash =
                androidx.appcompat.view.menu.OooO00o_2.OooOo0o(
                    ComposeUiNode.Companion,
                    boxNodeComposer,
                    boxMeasurePolicy,
                    boxNodeComposer,
                    boxLocalMap,
                )
            // The key hash is written to the node only on insertion or when the stored value
            // differs from the current compound key hash, so an unchanged hash causes no update on
            // recomposition.
            if (boxNodeComposer.inserting || boxNodeComposer.rememberedValue() != boxKeyHash) {
                androidx.appcompat.view.menu.OooO00o_2.OooOoO0(boxKeyHash, boxNodeComposer, boxKeyHash, boxSetKeyHash)
            }
            // Materializes the backdrop modifier into the node before its children are composed.
            androidx.appcompat.view.menu.OooO00o_2.OooOoOO(composer, boxContent, composer, 0, 2058660585)
            // BoxScope is needed for the align call below, which exists only inside a box scope.
            val boxScope: BoxScope = BoxScopeInstance
            composer.startReplaceableGroup(1458109204)
            val rememberedInnerSource = composer.rememberedValue()
            // The card has its own interaction source, separate from the backdrop's, so the two
            // clickables track presses independently.
            val innerInteractionSource =
                if (rememberedInnerSource === empty) {
                    val newInnerSource = MutableInteractionSource()
                    composer.updateRememberedValue(newInnerSource)
                    newInnerSource
                } else {
                    rememberedInnerSource
                } as MutableInteractionSource
            val rememberedCancelClick = ComposerGroups.rememberedValueInGroup(composer, 1458107739)
            // The card gets its own click handler, created once. Because the clickable card
            // consumes the tap, touches inside the card do not reach the backdrop and so do not
            // call the dismiss callback.
            val onCancelClick =
                if (rememberedCancelClick === empty) {
                    val newCancelClick = ClickAction(3)
                    composer.updateRememberedValue(newCancelClick)
                    newCancelClick
                } else {
                    rememberedCancelClick
                } as () -> Unit
            composer.endReplaceableGroup()
            // Card layout: full width, 500 dp tall and aligned to BottomCenter of the full-screen
            // box, so it sits on the bottom edge with the backdrop visible above it.
            val dialogModifier =
                with(boxScope) {
                    Modifier
                        .clickable(
                            interactionSource = innerInteractionSource,
                            indication = null,
                            onClick = onCancelClick,
                        )
                        .fillMaxWidth()
                        .height(Dp(500f))
                        .align(Alignment.BottomCenter)
                }
            // 20f is the radius of the top corners, the card's horizontal padding and the gap
            // between the title, field and button.
            val spacing = 20f
            val noCorner = 0f
            // Only the top two corners are rounded: top-start and top-end get 20 dp, bottom-end
            // and bottom-start get 0 dp, so the card meets the screen's bottom edge squarely.
            // Background comes before padding, so the white fill reaches the card's edges.
            val contentModifier =
                dialogModifier
                    .background(
                        Color.White,
                        RoundedCornerShape(
                            Dp(spacing),
                            Dp(spacing),
                            Dp(noCorner),
                            Dp(noCorner),
                        ),
                    )
                    .padding(horizontal = Dp(spacing))

            // Bottom card column node
            composer.startReplaceableGroup(-483455358)
            // The card's children are stacked from the top with Arrangement.Top, each at the start
            // edge unless it aligns itself.
            val columnMeasurePolicy =
                androidx.compose.animation.core.OooO0O0_2.columnPolicyAlignedStart(
                    Alignment.Companion,
                    Arrangement.Top,
                    composer,
                    0,
                    -1323940314,
                )
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnConstructor = ComposeUiNode.Constructor
            val columnContent = modifierMaterializerOf(contentModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnNodeComposer = Updater.`constructor-impl`(composer)
            val columnSetKeyHash =
                androidx.appcompat.view.menu.OooO00o_2.OooOo0o(
                    ComposeUiNode.Companion,
                    columnNodeComposer,
                    columnMeasurePolicy,
                    columnNodeComposer,
                    columnLocalMap,
                )
            if (columnNodeComposer.inserting || columnNodeComposer.rememberedValue() != columnKeyHash) {
                androidx.appcompat.view.menu.OooO00o_2.OooOoO0(
                    columnKeyHash,
                    columnNodeComposer,
                    columnKeyHash,
                    columnSetKeyHash,
                )
            }
            androidx.appcompat.view.menu.OooO00o_2.OooOoOO(composer, columnContent, composer, 0, 2058660585)
            // ColumnScope provides the align call used to center the title horizontally.
            val columnScope: ColumnScope = ColumnScopeInstance
            // Top gap of 30 dp before the title; because the card height is fixed at 500 dp, a
            // larger gap leaves less room for the children below.
            SpacerKt.Spacer(Modifier.height(Dp(30f)), composer, 6)
            val titleSize = 18.sp
            val titleColor = ColorResources_androidKt.colorResource(R.color.dark_brown, composer, 6)
            val titleModifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }
            TextKt.`Text--4IGK_g`(
                title,
                titleModifier,
                titleColor,
                titleSize,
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
                3072,
                0,
                131056,
            )
            // Gap of spacing (20f) between the title and the input area.
            LayoutHelpers.spacerHeight(spacing, Modifier, composer, 6)
            val fieldWidthModifier = Modifier.fillMaxWidth()
            val cornerRadius = 12f
            // cornerRadius 12f is passed to clipRoundedCorners before the background color is
            // applied, and the same value is reused for the confirm button.
            val fieldModifier =
                LayoutHelpers.clipRoundedCorners(fieldWidthModifier, cornerRadius)
                    .background(ColorResources_androidKt.colorResource(R.color.color_F2F2F2, composer, 6))

            // Input field box node
            composer.startReplaceableGroup(733328855)
            // The field box repeats the backdrop's node steps with its own measure policy, key
            // hash and materialized modifier.
            val fieldMeasurePolicy =
                androidx.appcompat.view.menu.OooO00o_2.boxPolicyAlignedTopStart(Alignment.Companion, false, composer, 0, -1323940314)
            val fieldKeyHash = composer.compoundKeyHash
            val fieldLocalMap = composer.currentCompositionLocalMap
            val fieldConstructor = ComposeUiNode.Constructor
            val fieldContent = modifierMaterializerOf(fieldModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(fieldConstructor)
            } else {
                composer.useNode()
            }
            val fieldNodeComposer = Updater.`constructor-impl`(composer)
            val fieldSetKeyHash =
                androidx.appcompat.view.menu.OooO00o_2.OooOo0o(
                    ComposeUiNode.Companion,
                    fieldNodeComposer,
                    fieldMeasurePolicy,
                    fieldNodeComposer,
                    fieldLocalMap,
                )
            if (fieldNodeComposer.inserting || fieldNodeComposer.rememberedValue() != fieldKeyHash) {
                androidx.appcompat.view.menu.OooO00o_2.OooOoO0(
                    fieldKeyHash,
                    fieldNodeComposer,
                    fieldKeyHash,
                    fieldSetKeyHash,
                )
            }
            androidx.appcompat.view.menu.OooO00o_2.OooOoOO(composer, fieldContent, composer, 0, 2058660585)
            // The remembered FocusRequester is attached to the input through this modifier; the
            // launched effect below uses the same instance.
            val focusModifier = Modifier.focusRequester(focusRequester)
            composer.startReplaceableGroup(-1230426818)
            // The focus callback is keyed on the keyboard controller: if the local provides a
            // different controller, a fresh callback is built around it.
            val controllerChanged = composer.changed(keyboardController)
            val rememberedFocusCallback = composer.rememberedValue()
            val onFocusChange =
                if (controllerChanged || rememberedFocusCallback === empty) {
                    val newFocusCallback = KeyboardFocusCallback(keyboardController, 3)
                    composer.updateRememberedValue(newFocusCallback)
                    newFocusCallback
                } else {
                    rememberedFocusCallback
                } as (FocusState) -> Unit
            composer.endReplaceableGroup()
            // focusRequester comes before onFocusChanged in the chain, and both are part of the
            // modifier passed to InputField.
            val inputModifier = focusModifier.onFocusChanged(onFocusChange)
            // Reading state.value here subscribes this composition to the text state, so each new
            // TextFieldValue triggers recomposition with the updated value.
            val inputValue = state.value
            composer.startReplaceableGroup(-1230415123)
            val onValueChange = onValueChange
            val valueChangeChanged = composer.changed(onValueChange)
            val rememberedValueChange = composer.rememberedValue()
            // The change callback is given onValueChange and the shared state holder. It is keyed
            // only on onValueChange; the state object keeps the same identity after it is created,
            // so it needs no key.
            val onInputChange =
                if (valueChangeChanged || rememberedValueChange === empty) {
                    val newValueChange = StateUpdateCallback(11, onValueChange, state)
                    composer.updateRememberedValue(newValueChange)
                    newValueChange
                } else {
                    rememberedValueChange
                } as (TextFieldValue) -> Unit
            composer.endReplaceableGroup()
            // InputField receives the current value read above, the change callback, maxLength,
            // placeholder and keyboardOptions.
            DialogInputField.InputField(
                inputModifier,
                maxLength,
                inputValue,
                onInputChange,
                placeholder,
                keyboardOptions,
                composer,
                0,
            )
            composer.startReplaceableGroup(-1230399981)
            val rememberedFocusEffect = composer.rememberedValue()
            val focusEffect =
                if (rememberedFocusEffect === empty) {
                    val newFocusEffect = FocusRequestEffect(focusRequester)
                    composer.updateRememberedValue(newFocusEffect)
                    newFocusEffect
                } else {
                    rememberedFocusEffect
                } as suspend CoroutineScope.() -> Unit
            composer.endReplaceableGroup()
            // With key Unit, LaunchedEffect starts its coroutine once, when this call enters the
            // composition, and recomposition does not restart it. It runs after the composition is
            // applied, when the focusRequester modifier is already on the input.
            EffectsKt.LaunchedEffect(Unit, focusEffect, composer, 6)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Gap of spacing (20f) between the input area and the confirm button.
            LayoutHelpers.spacerHeight(spacing, Modifier, composer, 6)
            val confirmButtonText =
                StringResources_androidKt.stringResource(R.string.dialog_confirm_text, composer, 6)
            val confirmButtonModifier =
                LayoutHelpers.clipRoundedCornersInGroup(cornerRadius, Modifier.fillMaxWidth(), composer, 347403287)
            // The confirm callback is rebuilt only when onConfirm changes.
            val onConfirm = onConfirm
            val confirmChanged = composer.changed(onConfirm)
            val rememberedConfirm = composer.rememberedValue()
            val confirmLambda =
                if (confirmChanged || rememberedConfirm === empty) {
                    // Reads state.value.text at click time instead of capturing the text when the
                    // lambda is created, so a remembered lambda still submits the latest input.
                    // For example, typing "hi" after composition and tapping confirm passes "hi".
                    val newConfirm = { onConfirm(state.value.text) }
                    composer.updateRememberedValue(newConfirm)
                    newConfirm
                } else {
                    rememberedConfirm
                } as () -> Unit
            composer.endReplaceableGroup()
            // The confirm button is a Text made clickable on the clipped full-width modifier. The
            // 14 dp vertical padding comes after the background, so the colored area includes the
            // padding, and TextAlign.Center centers the label.
            TextKt.`Text--4IGK_g`(
                confirmButtonText,
                confirmButtonModifier
                    .clickable(onClick = confirmLambda)
                    .background(
                        ColorResources_androidKt.colorResource(
                            R.color.common_confirm_button,
                            composer,
                            6,
                        ),
                    )
                    .padding(vertical = Dp(14f)),
                Color.White,
                16.sp,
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
                3456,
                0,
                130544,
            )

            // traceEventEnd runs only when endTwoLayouts returns true, closing the trace opened at
            // the start of invoke.
            if (androidx.compose.material3.OooO00o_2.endTwoLayouts(composer)) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps everything from the previous pass, including
            // remembered state and emitted nodes.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Packs several UI callbacks into one callable class and adds a Compose cell renderer for a
 * staggered grid. ZenteNixContentLambda stores five untyped captures plus a switchId, and invoke
 * casts those captures back to the types that switchId's body needs. The bodies fill a lazy list
 * with explore items, handle a purchase click, save the chosen notification app packages, build
 * the sections of a landing staggered grid, or fill two fields of an event reporter.
 * SelectorItemContent is the per-cell content that the grid body hands to Compose.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.zentenix.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.analytics.WidgetUtils
import app.obrenia.ui.ComposeScreenLambda
import app.bluetooth.popup.ZenteNixViewModel
import app.bundle.bundleOf
import app.zentenix.ui2.AppSelectionEffect
import app.enums.AnalyticsEvents
import app.enums.VelroZaShareAction
import app.enums.EventTrackingBlock
import app.track.EventReporter
import app.track.WidgetInfoProvider
import app.ui.binding.ConstraintModeTextBinding
import app.calendar.lunar.firstText
import app.calendar.lunar.thirdText
import io.belvinor.android.box.data.ExploreItemData
import app.ui.material.renderItem
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.bundle.BaseHelper
import io.belvinor.android.box.data.MaterialItem
import app.ui.material.LandingComposables
import app.ui.material.MaterialLandingPaddedContent
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.widget8.SheetStateHolder
import tracking.WidgetSizeType
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared lambda class; switchId selects which captured body invoke runs.
class ZenteNixContentLambda(
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val firstCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val switchId: Int,
) : (Any?) -> Any? {

    /**
     * Builds the purchase-click handler (switchId 1). The arguments go into the capture slots in
     * the order that branch 1 reads them back: context becomes firstCapture, bundle secondCapture,
     * textBinding thirdCapture, source fourthCapture and sourceLabel fifthCapture.
     */
    constructor(
        context: Context,
        bundle: Bundle?,
        textBinding: ConstraintModeTextBinding,
        source: String,
        sourceLabel: String,
    ) : this(bundle, textBinding, context, source, sourceLabel, 1)

    /**
     * Builds the landing-grid body (switchId 3). state becomes secondCapture, state1 thirdCapture,
     * context firstCapture, widgetInfo fourthCapture and state2 fifthCapture, matching the casts
     * in branch 3.
     */
    constructor(
        state: State<*>,
        state1: State<*>,
        widgetInfo: WidgetInfoProvider,
        state2: State<*>,
        context: Context,
    ) : this(state, state1, context, widgetInfo, state2, 3)

    /**
     * Every branch casts its captures without a check. A capture built with the wrong type, or an
     * input of the wrong kind, throws ClassCastException here rather than at construction.
     */
    override fun invoke(input: Any?): Any? {
        return when (switchId) {
            0 -> {

                val items = secondCapture as List<ExploreItemData<*>>
                val listState = thirdCapture as LazyListState
                val context = firstCapture as Context
                val onSelect = fourthCapture as (ExploreItemData<*>) -> Unit
                val selectedIndex = fifthCapture as MutableIntState

                val scope = input as LazyListScope

                // Adds one list entry per element of items, so an empty list adds nothing. With a
                // null key, entries are keyed by position, and the scroll position is not kept
                // across inserts or removals.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ExploreCardRowKeys(items, 0, false),
                    itemContent = exploreItemsBlock(
                        -1091073711,
                        true,
                        ExploreItemsContent(
                            items,
                            listState,
                            context,
                            onSelect,
                            selectedIndex
                        )
                    )
                )
                Unit

            }

            // Click handler for a view: it opens the VIP purchase page and logs analytics both
            // before and after opening it.
            1 -> {
                val context = firstCapture as Context
                val bundle = secondCapture as Bundle?
                val textBinding = thirdCapture as ConstraintModeTextBinding
                val source = fourthCapture as String
                val sourceLabel = fifthCapture as String

                fun invoke(view: View) {
                    var trackingActivity: WidgetInfoProvider?
                    trackingActivity = WidgetUtils.getTrackingActivity(context)
                    if (trackingActivity != null) {
                        AnalyticsEvents.trackGotoPurchaseClick(trackingActivity)
                    }
                    // When a bundle was captured, the flag is written into that same object, so
                    // the caller's bundle keeps "to_life_purchase" afterwards and later clicks
                    // reuse it. Only a null bundle produces a fresh one.
                    val purchaseBundle = if (bundle != null) {
                        bundle.putBoolean("to_life_purchase", true)
                        bundle
                    } else {
                        bundleOf(
                            "to_life_purchase" to true
                        )
                    }
                    WidgetHelper.openPurchaseVipPage(context, purchaseBundle)

                    // The tracking activity is looked up again rather than reused, so the second
                    // event is sent only if one can still be found after the page was opened.
                    trackingActivity = WidgetUtils.getTrackingActivity(context)
                    if (trackingActivity != null) {
                        val text = textBinding.thirdText.text.toString()
                        val text2 = textBinding.firstText.text.toString()
                        // A missing widget_size_type extra, or one that is not a WidgetSizeType,
                        // is reported as SIZE_TYPE_UNSPECIFIED instead of failing the cast.
                        val observation = bundle?.getSerializable("widget_size_type") as? WidgetSizeType ?: WidgetSizeType.SIZE_TYPE_UNSPECIFIED
                        AnalyticsEvents.trackDialogClick(88, text, text2, source, null, "lifetime_purchase_dialog", sourceLabel, bundle?.getString("widget_track_style") ?: "", null, observation, trackingActivity)
                    }
                }

                invoke(input as View)
            }

            // Handles a new app selection: it records which packages were dropped, stores the new
            // package list, and then starts the follow-up effect.
            2 -> {

                val state = secondCapture as ZenteNixViewModel
                val receivershipPackagesState = state.receivershipPackagesState
                val coroutineScope = thirdCapture as CoroutineScope
                val stateHolder = firstCapture as SheetStateHolder
                val mutableStateHolder = fourthCapture as MutableState<Boolean>
                val function0 = fifthCapture as () -> Unit

                fun invoke(oldList: List<ApplicationData>) {
                    val newList = oldList.map { it.appPackage }
                    // The difference must be taken before the state is overwritten below. For
                    // example, a stored list of [a, b, c] and a new selection of [b, d] give
                    // diffDel [a, c], saved as "a,c". minus drops every occurrence of each removed
                    // package.
                    val diffDel =
                        receivershipPackagesState.value.minus(newList)
                    app.widget4.AppSettings.putSetting(
                        "key_dynamic_island_notification_receivership_app_packages_minus",
                        diffDel.joinToString(",")
                    )
                    // Both settings are written as comma-joined strings. After the example above,
                    // the stored list is "b,d". An empty selection stores every previous package
                    // as removed.
                    receivershipPackagesState.value = newList
                    app.widget4.AppSettings.putSetting(
                        "key_dynamic_island_notification_receivership_app_packages",
                        receivershipPackagesState.value.joinToString(",")
                    )
                    // The effect runs in a new coroutine on the captured scope. invoke returns
                    // without waiting for it, so it may finish after the settings were saved.
                    coroutineScope.launch(
                        block = { AppSelectionEffect(
                            stateHolder,
                            mutableStateHolder,
                            function0,
                        ) }
                    )

                }

                invoke(input as List<ApplicationData>)


            }

            3 -> {
                val evaulatedTimelineList = secondCapture as State<List<Any>>
                val filteredList = thirdCapture as State<List<ExploreItemData<*>>>
                val widgetInfo = fourthCapture as WidgetInfoProvider
                val filteredSubAppsList = fifthCapture as State<List<Any>>
                val context = firstCapture as Context

                // Builds the landing grid from top to bottom. Each section added here spans the
                // full row.
                fun invoke(innerScope: LazyStaggeredGridScope) {
                    // This header section is always added, whatever the lists contain.
                    innerScope.item(
                        key = null,
                        contentType = null,
                        span = StaggeredGridItemSpan.FullLine,
                        content = composableLambdaInstance(
                            -1448857028, true, ComposeScreenLambda(evaulatedTimelineList, 3)
                        ) as @Composable LazyStaggeredGridItemScope.() -> Unit
                    )
                    // The State values are read while the grid content is being built, so a change
                    // to a list rebuilds these sections and can add or remove them.
                    if (filteredList.value.isNotEmpty()) {
                        innerScope.item(
                            key = null,
                            contentType = null,
                            span = StaggeredGridItemSpan.FullLine,
                            content = composableLambdaInstance(
                                -1076033641,
                                true,
                                MaterialLandingPaddedContent(
                                    widgetInfo, filteredList
                                )
                            ) as @Composable LazyStaggeredGridItemScope.() -> Unit
                        )
                    }

                    // This row is added only when both lists have entries, so it sits between the
                    // two sections and never appears on its own.
                    if (filteredList.value.isNotEmpty() && filteredSubAppsList.value.isNotEmpty()) {
                        innerScope.item(
                            key = null,
                            contentType = null,
                            span = StaggeredGridItemSpan.FullLine,
                            content = LandingComposables.lambda as @Composable LazyStaggeredGridItemScope.() -> Unit
                        )
                    }

                    // The list is read once and shared by the count, the content type and the cell
                    // content. The State itself is also passed on so that clicks see the list
                    // current at click time.
                    val subAppsList =
                        filteredSubAppsList.value
                    innerScope.items(
                        count = subAppsList.size,
                        key = null,
                        contentType = ExploreCardRowKeys(
                            subAppsList,
                            8,
                            false
                        ),
                        span = null,
                        itemContent = composableLambdaInstance(
                            284833944,
                            true,
                            SelectorItemContent(
                                subAppsList,
                                widgetInfo,
                                context,
                                filteredSubAppsList
                            )
                        ) as @Composable LazyStaggeredGridItemScope.(Int) -> Unit
                    )

                }

                invoke(input as LazyStaggeredGridScope)


            }

            else -> {
                // Any switchId other than 0 to 3 lands here, and all five captures must be
                // strings.
                val param1 = secondCapture as String
                val param2 = thirdCapture as String
                val param3 = firstCapture as String
                val param4 = fourthCapture as String
                val param5 = fifthCapture as String

                // The first three captures fill the reporter's content info and the last two its
                // widget info. Any earlier values of these two fields are replaced.
                fun invoke(reporter: EventReporter) {
                    reporter.contentInfoInit = EventTrackingBlock(param1, param2, param3, 6)
                    reporter.widgetInfoInit = VelroZaShareAction(param4, param5, 8)
                }

                invoke(input as EventReporter)

            }
        }
    }
}

/**
 * One material cell of the landing grid (kind 3 above), in the compiled (scope, index, Composer, Int)
 * form composableLambdaInstance takes: as app.ui.material.ExploreItemContent draws it, the item at
 * [index] of the [items] snapshot goes through renderItem, and the click it hands on (wallpapers) opens
 * the wallpaper detail over the current list of [itemsState].
 */
internal class SelectorItemContent(
    private val items: List<Any>,
    private val widgetInfo: WidgetInfoProvider,
    private val context: Context,
    private val itemsState: State<List<Any>>,
) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {
    /**
     * The changed argument is ignored, and the content is always invoked with 0.
     */
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        // An index outside the snapshot throws IndexOutOfBoundsException, and an element that is
        // not a MaterialItem throws ClassCastException.
        val item = items[index] as MaterialItem
        // The click callback reads itemsState when it runs, not when the cell is drawn, so the
        // detail screen gets whatever list is current at that moment.
        val content: @Composable () -> Unit = {
            renderItem(widgetInfo, Modifier, item) {
                @Suppress("UNCHECKED_CAST")
                BaseHelper.openWallpaperDetailFromItems(context, item.item.id, itemsState.value as List<MaterialItem>)
            }
        }
        // The composable body is called directly with the composer this cell was given.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/*
 * Dispatches one-argument callbacks by an integer kind: each instance pairs a target with a kind,
 * and invoke casts both the target and the argument to the types that kind expects, then acts on
 * them. Kinds 0 and 4 forward the argument to a handler, 1 drives a graphics layer from an
 * animation value, 2 and 3 replace view-model state, 5 and 6 set up fragments, and any other kind
 * writes a selected index. Every branch returns Unit, so the side effects are the only result.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.bradalor.birth.R
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import app.birth.action.ExploreViewModel
import app.photo.setting.VelroZaSettingClickHandler
import app.desktop.theme.ThemeInstallViewModel
import app.widget4.DeviceUtils
import app.birth.util.getDrawableRes
import app.music.detail.ClickDispatcher
import app.pridero.ui.ThemeInstallIconItem
import app.word.setting.WordSettingHandler
import io.belvinor.android.box.databinding.FragmentWidgetAddTutorialBinding
import app.locale.TextFieldStateUpdater
import app.accessibility.TutorialLogMessage
import app.links.TutorialItem
import app.drink.WidgetActionHandler as ClickAction
import ui.base.BindingFragment
import ui.tutorial.StatusBarInsetsListener
import ui.tutorial.WidgetAddTutorialFragment

/**
 * The target and kind are fixed at construction. A target or argument of the wrong type for the
 * kind fails with a ClassCastException at the cast inside invoke, not when the object is built.
 */
class WidgetCallbacks(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val shareData = p1 as VelroZaShareSuccessResponse
                (target as VelroZaSettingClickHandler).invoke(shareData)
            }

            1 -> {
                val animatable = target as Animatable<*, *>
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // The animation's current value is read on each layer update, so the layer follows
                // the animation; for a value of 45, the layer turns 45 degrees about its vertical
                // axis.
                graphicsLayerScope.rotationY = (animatable.value as Number).toFloat()
                // The camera distance is 8 dp converted to pixels with the layer scope's own
                // density, so the perspective scales with the screen.
                graphicsLayerScope.cameraDistance = graphicsLayerScope.run { 8.dp.toPx() }
            }

            2 -> {
                // The whole array replaces the list held in the view model's data; the previous
                // list is discarded, not merged.
                val responseArray = p1 as Array<ExploreDefaultEntryItemData>
                val holder = target as ExploreViewModel
                (holder.data.value as MutableLiveData<List<ExploreDefaultEntryItemData>>).value =
                    responseArray.toList()
            }

            3 -> {
                val itemId = (p1 as ThemeInstallIconItem).id
                val viewModel = target as ThemeInstallViewModel
                val flow = viewModel.installStep
                // This is an optimistic update loop. The value in current is the snapshot that
                // compareAndSet checks against; if another writer changes installStep between the
                // read and the set, compareAndSet returns false and the toggle is computed again
                // from the new value.
                do {
                    val current = flow.value
                    // Toggle the selection of the item with the matching id
                    val iterable = flow.value as Iterable<ThemeInstallIconItem>
                    // Every item whose id matches is flipped, and the others are kept as they are.
                    // For example, given items 1 and 2, both unselected, and an argument with id
                    // 2, only item 2 ends up selected. With no match, the list keeps the same
                    // content.
                    val newState = iterable.map { item ->
                        if (item.id == itemId) {
                            item.copy(isSelected = !item.isSelected)
                        } else {
                            item
                        }
                    }
                } while (!flow.compareAndSet(current, newState))
            }

            4 -> {
                val newValue = p1 as String
                val updater = target as TextFieldStateUpdater
                updater.invoke(newValue)
            }

            5 -> {
                val bundle = p1 as Bundle
                val fragment = target as BindingFragment<*>

                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // If the bundle has no widget_data entry, exploreItem is left null.
                fragment.exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                // The controller is rebuilt only while the fragment is added, and it is built
                // after exploreItem has been set from the bundle.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // If a key is missing, requestCode and position each fall back to -1.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
            }

            6 -> {
                val binding = p1 as FragmentWidgetAddTutorialBinding
                val fragment = target as WidgetAddTutorialFragment
                // Status-bar insets go to the toolbar container taken from the fragment's own
                // binding, while the rest of this branch uses the binding passed in.
                ViewCompat.setOnApplyWindowInsetsListener(
                    (fragment.requireBinding() as FragmentWidgetAddTutorialBinding).layToolbar,
                    StatusBarInsetsListener()
                )
                val toolbar = binding.toolbar
                val drawableRes = getDrawableRes(fragment.requireContext(), R.drawable.ic_navbar_back)
                // The back icon is tinted black before it is set; navigation clicks go through
                // ClickDispatcher with the fragment and code 10.
                toolbar.navigationIcon = DeviceUtils.tintDrawable(drawableRes, Color.BLACK)
                toolbar.setNavigationOnClickListener(
                    ClickDispatcher(
                        fragment,
                        10
                    )
                );
                val recyclerView = binding.recyclerView
                // The list is a two-column grid that uses the fragment's adapter, which then
                // receives the tutorial cards.
                recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), 2)
                recyclerView.adapter = fragment.adapter

                // Six cards are set. Each one pairs an illustration, a title and a log message
                // numbered 4 to 9 in order. The first card's click uses action 7, and the other
                // five share action 8.
                fragment.adapter.setItems(
                    listOf(
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_miui13,
                            title = "MIUI 13 添加教程",
                            tutorialLogMessage = TutorialLogMessage(4),
                            clickListener = ClickAction(
                                7
                            )
                        ),
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_miui,
                            title = "小米添加教程",
                            tutorialLogMessage = TutorialLogMessage(5),
                            clickListener = ClickAction(
                                8
                            )
                        ),
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_huawei,
                            title = "华为添加教程",
                            tutorialLogMessage = TutorialLogMessage(6),
                            clickListener = ClickAction(
                                8
                            )
                        ),
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_vivo,
                            title = "VIVO添加教程",
                            tutorialLogMessage = TutorialLogMessage(7),
                            clickListener = ClickAction(
                                8
                            )
                        ),
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_oppo,
                            title = "OPPO添加教程",
                            tutorialLogMessage = TutorialLogMessage(8),
                            clickListener = ClickAction(
                                8
                            )
                        ),
                        TutorialItem(
                            drawableRes = R.drawable.ill_widget_add_tutorial_common,
                            title = "通用添加教程",
                            tutorialLogMessage = TutorialLogMessage(9),
                            clickListener = ClickAction(
                                8
                            )
                        )
                    )
                )
            }

            else -> {
                // Any kind outside 0 to 6 lands here, so this branch needs a WordSettingHandler
                // target and an Int argument.
                val handler = target as WordSettingHandler
                handler.selectedIndex.intValue = p1 as Int
            }
        }
        return Unit

    }
}

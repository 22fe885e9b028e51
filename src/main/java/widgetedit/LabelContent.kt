/*
 * Runs one of several behaviours for the widget edit screen, picked by caseIndex. Every case reads
 * or writes the shared NormalWidgetEditFragment, so the cases pass data to each other only through
 * that fragment's fields. Case 5 copies the launch Bundle into the fragment's fields. It can then
 * run case 6, which relies on widgetType, title, exploreItem and position already being set. Case
 * 6 binds the screen, builds the pattern list and the adapters, and wires click handlers that
 * point back to case 1 and to ItemClickAction. Case 7 installs cases 8 and 0 as init callbacks
 * that fill proto builders from the fragment's current state.
 */
package widgetedit

import app.explore.binding.ColorPickerAdapter as ColorAdapter
import app.explore.binding.ExploreItemDelegate as PatternSelectorAdapter
import app.explore.binding.ThemePickerAdapter as StyleAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.RequestBuilder
import com.bradalor.birth.R
import app.widget4.AppUtils
import app.ui.binding.SelectionPageBinding as FragmentWidgetEditBinding
import app.callbacks.DialogActionLambda
import app.track.EventReporter as EventScope
import app.birth.action.ExploreRepository
import ext.dipFloatToPx
import imagetransform.RoundedCornerTransform
import app.callback.CallbackDispatcher as InsetsHandler
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.FilmMusicSettingActivity
import io.belvinor.android.box.ui.IpodMusicSettingActivity
import kotlin.jvm.internal.Ref
import app.selector2.SelectorInfo
import app.prefs2.AppUtils as Tasks
import app.widget.config.WidgetTypeListSupplier
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import com.ralrero.widgetbox.proto.ContentInfo.Builder as SourceScope
import app.widget.data.WidgetAppType as PlayerType
import widgetutil.DrawableUtils
import app.glide.network.GlideConnectivityMonitor.Companion as NetworkUtils
import widgetutil.SystemInfoColors
import app.widget4.WidgetHelper
import app.widget4.WidgetSizes
import app.widget.config.NormalWidgetEditFragment
import app.widget.config.AppTypeCheckListener
import app.widget.config.WidgetSettingsHandler as SelectorCallback
import app.widget.config.canUseLyricFeature
import app.widget.config.defaultOptionLayout
import app.widget.config.imageAdapter
import app.widget.config.patternItems
import app.widget.config.patternSelectorAdapter
import app.widget.config.showStyleSelector
import app.widget.config.styleAdapter

/**
 * Each instance is tied to one case when it is built. Instances made with the same fragment share
 * all of its state.
 */
class LabelContent (
    private val fragment: NormalWidgetEditFragment,
    private val caseIndex: Int
) : Function1<Any?, Any> {
    /**
     * Every case except the last returns Unit; the last returns a Boolean. The argument is only
     * cast, so passing the wrong type for the chosen case throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        val info = p1
        val f = fragment
        // Fetched on every call, but only cases 5 and 6 use it, to look up items and
        // classifications.
        val repo = ExploreRepository.getInstance()
        when (caseIndex) {
            0 -> {
                // Fills a WidgetInfo builder with a size derived from the fragment's title (its
                // widget family) and with the current pattern. Case 7 installs this case as
                // widgetInfoInit.
                val holder = info as DistanceLayoutScope
                    WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT
                    holder.setSize(WidgetSizes.fromFamily(f.title))
                    holder.setStyle(f.pattern)
                    return Unit
                }

            1 -> {
                val v = info as View
                        // Uses the same keys that case 5 reads back, so the settings screen is
                        // opened with the fragment's family, widget id, type and position.
                        val bundle = bundleOf(
                            "widget_family" to f.title,
                            "widget_id" to f.requestCode,
                            "widget_type" to f.widgetType,
                            "id" to f.position
            )

                        // Only "film-music" opens the film screen; any other type goes to the iPod
                        // screen. Case 6 registers this click only on its music branch.
                        if (f.widgetType == "film-music") {
                            app.widget4.AppUtils.startPage(f.requireContext(), FilmMusicSettingActivity::class, bundle)
                        } else {
                            app.widget4.AppUtils.startPage(f.requireContext(), IpodMusicSettingActivity::class, bundle)
                        }
                        return Unit
                    }

            2 -> {
                val v = info as View
                        // Shows the dialog only when there is no network connection; when
                        // connected, the click does nothing.
                        if (!NetworkUtils.isNetworkConnected(f.rootContext)) {
                            app.data.store.PermissionDialogHelper.showNotificationServiceDialog(f.rootContext)
                        }
                        return Unit
                    }

            3 -> {
                // Sets up Glide image options: center crop, a rounded placeholder, and a
                // RoundedCornerTransform whose first argument is 13 dp in pixels. requireActivity
                // throws if the fragment is not attached.
                val options = info as RequestBuilder<*>
                    options.centerCrop()
                    options.placeholder(R.drawable.shape_rounded_10_image_placehold)
                    options.transform(
            RoundedCornerTransform(
                f.requireActivity().dipFloatToPx(13),
                0, 0,
                14
            )
        )
        return Unit
    }
            // Applies exactly the same image options as case 3.
            4 -> {
                val options = info as RequestBuilder<*>
                    options.centerCrop()
                    options.placeholder(R.drawable.shape_rounded_10_image_placehold)
                    options.transform(
            RoundedCornerTransform(
                f.requireActivity().dipFloatToPx(13),
                0, 0,
                14
            )
        )
        return Unit
    }
            5 -> {
                // Reads the screen's launch arguments into the fragment. Missing ids default to
                // -1, which case 6 treats as "not set".
                val args = info as Bundle
                        args.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)

                        // The parcelable item may be absent. A controller is created only while
                        // the fragment is added.
                        f.exploreItem = args.getParcelable("widget_data")
                        if (f.isAdded) {
                            f.controller = f.createController()
                        }
                        f.requestCode = args.getInt("widget_id", -1)
                        f.position = args.getInt("id", -1)

                        val data = f.exploreItem
                        // With no parcelable item, type and family come from the Bundle, falling
                        // back to "" and "medium". The item is then looked up from the repository
                        // and may still be null.
                        if (data == null) {
                            f.widgetType = args.getString("widget_type", "")
                            f.title = args.getString("widget_family", "medium")
                            f.exploreItem = repo.findItem(f.widgetType, f.title, "")
                        } else {
                            f.widgetType = data.widgetType ?: "systemInfo-light"
                            f.title = f.exploreItem?.widgetFamily ?: "medium"
            }

                        // Case 6 assigns styleAdapter, so this re-binds only after an earlier
                        // binding and only when a position is known.
                        if (f.position != -1 && f.styleAdapter != null) {
                            LabelContent(f, 6).invoke(f.binding)
                        }

        return Unit
    }
            6 -> {
                // Binds the whole edit screen from the fragment's state, so case 5 must have
                // filled that state first.
                val holder = info as FragmentWidgetEditBinding
                        val onChildChange = holder.selector
                        val nextPatternTextView = holder.actionText
                        var layout = holder.rootLayout
                        val onChildCreate = holder.secondSelector
                        val runnable = holder.thirdSelector
                        ViewCompat.setOnApplyWindowInsetsListener(
            (f.binding as FragmentWidgetEditBinding).frameLayout,
            InsetsHandler(23)
        )
                        // The toolbar's back arrow closes the whole activity.
                        holder.toolbar.setNavigationOnClickListener { f.requireActivity().finish() }
                        holder.linearLayout.background =
                            DrawableUtils.roundedTop(20f, 0f, R.color.white)
                        // The style selector shows or hides together with its title. The colour
                        // selector and subtitle depend on canUseLyricFeature instead.
                        holder.titleText.isVisible = f.showStyleSelector
                        runnable.isVisible = f.showStyleSelector
                        onChildCreate.isVisible = f.canUseLyricFeature()
                        holder.subtitleText.isVisible = f.canUseLyricFeature()
                        if (f.showStyleSelector) {
                            layout.setBackgroundResource(R.drawable.img_1)
                        } else {
                            layout.setBackgroundColor(
                                f.rootContext.getColor(R.color.background_gray)
                            )
                        }
                        // Loads widget data when a position is set, or when no position is set but
                        // the widget id is valid. For example, position -1 with id 42 loads, while
                        // position -1 with id -1 does not. The same rule is repeated for
                        // showPermissionWidget.
                        if (f.position == -1) {
                            val overrideId = f.requestCode
                            if (overrideId != null && overrideId != -1) {
                                f.loadWidgetData()
                            }
                        } else {
                            f.loadWidgetData()
                        }
                        // These controls apply only to the two music widget types.
                        if (f.widgetType == "film-music" || f.widgetType == "ipod-music") {
                            val bottomLayout = holder.bottomLayout
                            val shadowLayout = holder.shadowLayout
                            bottomLayout.visibility = View.VISIBLE
                            nextPatternTextView.visibility = View.VISIBLE
                            onChildChange.visibility = View.VISIBLE
                            holder.secondShadowLayout.background =
                                DrawableUtils.roundedRect(R.color.white, 0, 12f, 0f, 28)
                            shadowLayout.background =
                                DrawableUtils.roundedRect(R.color.white, 0, 12f, 0f, 28)
                            // Starts as true and is shared by reference, so the dialog lambda and
                            // both checkbox listeners see later changes. It becomes false if any
                            // item of this type has paymentInfo with isPaid == false. A null
                            // isPaid leaves it unchanged.
                            val hasNoAccessWidget = Ref.BooleanRef()
                            hasNoAccessWidget.element = true
                            val classes = repo.classifies
                            classes?.forEach { cls ->
                                cls.items?.filter { item ->
                                    item.widgetType == f.widgetType
                                }?.forEach { item ->
                                    if (item.config != null && item.config?.paymentInfo != null) {
                                        if (item.config?.paymentInfo?.isPaid == false) {
                                            hasNoAccessWidget.element = false
                                        }
                                    }
                                }
                            }
                            // One lambda serves both layouts. ItemClickAction passes false for
                            // defaultOptionLayout and true for topLayout.
                            val lambda = DialogActionLambda(
                                hasNoAccessWidget,
                                holder,
                                1,
                                f
                            )
                            app.widget4.AppUtils.setClickAction(
                                holder.defaultOptionLayout,
                                ItemClickAction(lambda, 0)
                            )
                            app.widget4.AppUtils.setClickAction(
                                holder.topLayout,
                                ItemClickAction(lambda, 1)
                            )
                            // Gives the lambda its starting state: whether the saved widget's
                            // click action is MUSIC_APP. If both widgets are present, it is called
                            // twice, normal widget first, then iPod.
                            if (f.normalWidget != null) {
                                val can = f.normalWidget?.clickActionType == PlayerType.MUSIC_APP
                                lambda.invoke(can)
                            }
                            if (f.ipodWidget != null) {
                                val can = f.ipodWidget?.clickActionType == PlayerType.MUSIC_APP
                                lambda.invoke(can)
                            }
                            holder.secondCheckBox.setOnCheckedChangeListener(AppTypeCheckListener(hasNoAccessWidget, holder, f, 0))
                            holder.checkBox.setOnCheckedChangeListener(AppTypeCheckListener(hasNoAccessWidget, holder, f, 1))
                            // Clicking the shadow layout opens the music settings screen through
                            // case 1.
                            app.widget4.AppUtils.setClickAction(shadowLayout, LabelContent(f, 1))
                        }
                        // Items below are appended to the list that patternItems returns.
                        val defaultItems = f.patternItems
                        var pattern = f.pattern
                        // An empty pattern falls back in order to the normal widget's pattern, the
                        // iPod widget's pattern, the default entry's pattern, then "". The entry
                        // cast throws if the entry is some other non-null type.
                        if (pattern.isEmpty()) {
                            pattern = f.normalWidget?.pattern
                                ?: (f.ipodWidget?.pattern
                                    ?: (f.exploreItem?.entry as ExploreItemDefaultEntry?)?.pattern)
                                        ?: ""
                        }
                        f.pattern = pattern
                        f.patternSelectorAdapter = PatternSelectorAdapter(SelectorCallback(f, holder, 0))
                        val groups = repo.classifies
                        // Merges every item from all classifications that matches the current type
                        // and family, skipping any whose pattern is already listed. For example, a
                        // list holding LIGHT plus repository items LIGHT and DARK gains only DARK.
                        groups?.forEach { group ->
                            group.items?.filter { data ->
                                data.widgetType == f.exploreItem?.widgetType &&
                                        data.widgetFamily == f.exploreItem?.widgetFamily
                            }?.forEach { data ->
                                val has = defaultItems.firstOrNull { item ->
                                    (item.entry as ExploreItemDefaultEntry?)?.pattern ==
                                            (data.entry as ExploreItemDefaultEntry?)?.pattern
                                }
                                if (has == null) {
                                    defaultItems.add(data)
                                }
                            }
                        }
                        // When an electric-fan widget has at most one pattern, a copy of the
                        // current item is added with pattern "DARK" and a fixed preview image.
                        if (f.exploreItem?.widgetType == "electric-fan-adjustable" && defaultItems.size <= 1) {
                            var item = f.exploreItem?.copy()
                            if (item != null) {
                                (item.entry as ExploreItemDefaultEntry?)?.pattern = "DARK"
                            }
                            if (item != null) {
                                item.config?.previewImg = "https://images.example/FpblGszHAU3XZejv8baAmXVrz8Pk.png"
                            }
                            if (item != null) {
                                defaultItems.add(item)
                            }
                        }

                        // The item whose pattern matches the chosen one becomes exploreItem. If
                        // none matches, exploreItem keeps its value.
                        val defaultItem =
                            defaultItems.find { (it.entry as ExploreItemDefaultEntry?)?.pattern == f.pattern }
                        if (defaultItem != null) {
                            f.exploreItem = defaultItem
                        }
                        Tasks.logInfo(null, WidgetTypeListSupplier(f, 1))

                        // The pattern label and selector appear only when there is more than one
                        // pattern. With a single item both are GONE.
                        nextPatternTextView.setVisibility(
            if (defaultItems.size > 1) {
                              View.VISIBLE
                            } else {
                              View.GONE
                            }
        )
        onChildChange.setVisibility(
            if (defaultItems.size > 1) {
                              View.VISIBLE
                        } else {
                              View.GONE
                        }
        )
        // Each entry is marked selected when its pattern equals the fragment's current pattern.
        f.patternSelectorAdapter.setList(
            defaultItems.map { ele ->
                              SelectorInfo(
                    ele,
                                        (ele.entry as ExploreItemDefaultEntry?)?.pattern == f.pattern
                )
            }.toMutableList()
        )
        onChildChange.adapter = f.patternSelectorAdapter
        // Computed only while unset. Types other than the two systemInfo ones leave it null, so it
        // is worked out again on the next binding.
        if (f.styleId == null) {
            val ctx = f.rootContext
            val widgetType = f.exploreItem?.widgetType ?: "systemInfo-light"
            f.exploreItem?.widgetFamily
            SystemInfoColors.styles
            f.styleId = when ((widgetType)) {
                "systemInfo-light" -> {
                    ctx.getColor(R.color.color_403B39_80)
                }

                "systemInfo-dark" -> {
                    ctx.getColor(R.color.white)
                }

                else -> {
                    null
                }
            }
        }
        f.bindItem(holder, f.exploreItem)
        // Falls back to the "systemInfo-light" type when there is no item. This mirrors the
        // styleId choice above.
        f.styleAdapter = StyleAdapter(
            f.exploreItem?.widgetType ?: "systemInfo-light",
            f.widgetStyle,
            SelectorCallback(f, holder, 1)
        )
        runnable.adapter = f.styleAdapter
        // The colour adapter starts from styleId, which can be null.
        f.imageAdapter = ColorAdapter(f.styleId, SelectorCallback(f, holder, 2))
        onChildCreate.adapter = f.imageAdapter
        val boundItem = f.exploreItem
        // Uses the same rule as the loadWidgetData call above: true with a known position, or with
        // no position but a widget id other than -1.
        val showPermissionWidget = if (f.position == -1) {
            val overrideId = f.requestCode
            overrideId != null && overrideId != -1
        } else {
            true
        }
        // Gets the item as it was captured in boundItem. Reassigning f.exploreItem later does not
        // change the value passed here.
        holder.composeView.setContent {
            WidgetEditContent(f, boundItem, showPermissionWidget, holder)
        }

            return Unit
    }
            7 -> {
                // Registers the builder callbacks: the content info init sets the type (case 8),
                // and the widget info init sets size and style (case 0).
                val listener = info as EventScope
                listener.contentInfoInit = LabelContent(f, 8)

                listener.widgetInfoInit = LabelContent(f, 0)
                return Unit
            }

            8 -> {
                // Fills a ContentInfo builder with the fragment's current widget type.
                val holder = info as SourceScope
                holder.setType(f.widgetType)
                return Unit
            }

            else -> {
                // The add-widget function is received but never called here. The Boolean result
                // says whether a toast is still wanted.
                val addWidget = info as Function0<*>
 var needToast = true
 val type = f.exploreItem?.widgetType ?: ""
 if (type == "film-music" || type == "ipod-music") {
  // Only the first offline attempt for a music widget shows the dialog and returns false, because
  // loaded3 stays set afterwards. Later calls return true with no dialog.
  if (!NetworkUtils.isNetworkConnected(f.rootContext) && !f.loaded3) {
  f.loaded3 = true
                needToast = false
                app.data.store.PermissionDialogHelper.showNotificationServiceDialog(f.rootContext)
            }
        }
        return needToast
    }
        }
    }
}

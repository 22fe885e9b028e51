/*
 * Wires the photo settings screen through one callback type whose `kind` picks the job. Kind 0
 * opens the QQ group share. Kind 1 builds a two-page tab pager from a `TabPagerBinding3`. Any
 * other kind reads widget arguments from a `Bundle` into the fragment and into both child
 * fragments. Kind 1 reads `fragment.pageBundle`, which only the `Bundle` branch writes, so the
 * children get the resolved arguments only if that branch has run first. Kind 1 also reuses kind 0
 * as the click action for the binding's image.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.WidgetUtils
import app.data.store.PermissionDialogHelper
import app.fragment2.PageAdapter
import app.home.BundleLogger
import app.prefs2.AppUtils
import app.ui.binding.TabPagerBinding3
import app.widget4.DialogUtils
import app.widget4.WidgetHelper
import com.google.android.material.tabs.TabLayoutMediator
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import kotlin.Function1

class PhotoSettingCallback(
    val fragment: PhotoSettingFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The type of `p1` depends on `kind`: kind 0 ignores it, kind 1 needs a `TabPagerBinding3` and
     * every other kind needs a `Bundle`. Any other type throws `ClassCastException`, and every
     * branch returns `Unit`.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            WidgetHelper.openQqGroupShare(fragment.rootContext)
            Unit
        }

        1 -> {
            val binding = p1 as TabPagerBinding3
            val pager = binding.pager
            // The adapter is tied to the child fragment manager and the lifecycle of the settings
            // fragment, so the pages live and die with that fragment.
            val pageAdapter = PageAdapter(
                fragment.childFragmentManager,
                fragment.lifecycle,
                0
            )
            // The cast lets `addAll` fill the adapter's own list rather than a separate copy.
            val items2 = pageAdapter.items as ArrayList<Fragment>
            items2.addAll(
                listOf(
                    fragment.watermarkFragment.also { child ->
                        val args = fragment.pageBundle
                        // Both children are given the same `pageBundle` object, so they read
                        // identical widget arguments.
                        child.arguments = args
                    },
                    fragment.watermarkPhotoFragment.also { child ->
                        val args = fragment.pageBundle
                        child.arguments = args
                    }
                )
            )
            fragment.pageAdapter = pageAdapter
            // The limit is one less than the page count: with two pages it is 1, which keeps the
            // page that is not shown alive.
            pager.offscreenPageLimit = items2.size - 1
            pager.adapter = pageAdapter
            // `attach()` needs the pager to have an adapter already, so this must come after
            // `pager.adapter` is set.
            TabLayoutMediator(
                binding.tabLayout,
                pager,
                /* tabConfigurationStrategy = */ io.sentry.android.core.cache.OooO00o_2(13, fragment, binding)
            ).attach()
            pager.registerOnPageChangeCallback(PhotoPageChangeCallback(fragment))
            // Tapping the image runs kind 0 of this callback, the QQ group share.
            app.widget4.AppUtils.setClickAction(binding.image, PhotoSettingCallback(fragment, 0))
            Unit
        }

        else -> {
            val bundle = p1 as Bundle
            val showTutorial = bundle.getBoolean(
                /* key = */ "show_widget_add_tutorial_if_need_is_from_miui",
                /* defaultValue = */ false
            )
            // This is null when the bundle has no `"widget_data"` entry.
            fragment.exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
            // A controller is built only while the fragment is attached.
            if (fragment.isAdded) {
                fragment.createController().also { fragment.controller = it }
            }
            val widgetId = bundle.getInt(
                /* key = */ "widget_id",
                /* defaultValue = */ -1
            )
            // The widget id becomes the request code, or -1 when the bundle has no `"widget_id"`.
            fragment.requestCode = widgetId
            val id = bundle.getInt(
                /* key = */ "id",
                /* defaultValue = */ -1
            )
            fragment.position = id
            AppUtils.setLogTag(
                /* tag = */ null,
                /* stateProvider = */ BundleLogger(10, bundle)
            )
            val id2 = fragment.position
            // Without an explicit `"id"`, the position is taken from the home screen widgets that
            // are already placed.
            if (id2 == -1) {
                val context = fragment.requireContext()
                // These are the app widget ids of every placed `Common4x2WidgetProvider` instance.
                val appWidgetIds = WidgetUtils.getAppWidgetIds2(
                    context,
                    Common4x2WidgetProvider::class.java
                ).asIterable()
                val db = WidgetRepository.getInstance().db
                // Id of the watermark photo bound to each home screen widget, or -1.
                val transform = appWidgetIds.map { appWidgetId ->
                    var widget = db.desktopWidgetDao().getByAppWidgetId(appWidgetId)
                    // A missing row, or a row of any type other than `"watermark-photo"`, maps to
                    // -1. For example, ids [7, 9] where 7 is another type and 9 has `sizeLevel` 3
                    // give [-1, 3].
                    if (widget == null || widget.type != "watermark-photo") {
                        widget = null
                    }
                    widget?.sizeLevel ?: -1
                }
                // The first match wins and -1 means none was found, so [-1, 3] gives position 3.
                // The value is written back under `"id"` so the children read the same position
                // from the bundle.
                val type = (transform.firstOrNull { it != -1 } ?: -1).also { fragment.position = it }
                bundle.putInt(
                    /* key = */ "id",
                    /* value = */ type
                )
            }
            // This is the bundle that kind 1 attaches as arguments to both pages.
            fragment.pageBundle = bundle
            val bundle2 = bundle
            // Each child parses the same bundle by itself, so its `position` is the resolved
            // `"id"` and not the raw one.
            fragment.watermarkFragment.apply {
                val bundle = bundle2
                val showTutorial = bundle.getBoolean(
                    /* key = */ "show_widget_add_tutorial_if_need_is_from_miui",
                    /* defaultValue = */ false
                )
                exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                if (isAdded) {
                    createController().also { controller = it }
                }
                requestCode = bundle.getInt(
                    /* key = */ "widget_id",
                    /* defaultValue = */ -1
                )
                position = bundle.getInt(
                    /* key = */ "id",
                    /* defaultValue = */ -1
                )
            }
            fragment.watermarkPhotoFragment.apply {
                val bundle = bundle2
                val showTutorial = bundle.getBoolean(
                    /* key = */ "show_widget_add_tutorial_if_need_is_from_miui",
                    /* defaultValue = */ false
                )
                exploreItem = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                if (isAdded) {
                    createController().also { controller = it }
                }
                requestCode = bundle.getInt(
                    /* key = */ "widget_id",
                    /* defaultValue = */ -1
                )
                position = bundle.getInt(
                    /* key = */ "id",
                    /* defaultValue = */ -1
                )
            }
            Unit
        }
    }
}

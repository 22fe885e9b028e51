/*
 * Composes one page of a paged detail view when caseIndex is 2, and composes nothing for any other
 * value. The page index selects an item from the LazyPagingItems held in source. If that item is
 * present, two callbacks are built or reused, one tied to the fragment in extra and one tied to
 * the item. They are passed with the fragment's viewModel to WallpaperDetailViews.DetailPage.
 * Trace events wrap the whole body while tracing is active.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import app.wallpaper.detail.DetailFragmentCallback
import app.wallpaper.detail.MaterialDataCallback
import app.wallpaper2.WallpaperDetailFragment
import app.wallpaper.detail.WallpaperDetailViews

import io.belvinor.android.box.data.MaterialData

/**
 * Page and list item content; [caseIndex] selects which content is composed.
 */
public class ComposeBlock(
    @JvmField val caseIndex: Int,
    @JvmField val source: Any?,
    @JvmField val extra: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (caseIndex) {
            2 -> {
                val page = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1500861147, changed, -1,
                        "io.belvinor.android.box.ui.wallpaper.WallpaperDetailFragment.setupView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WallpaperDetailFragment.kt:86)",
                    )
                }
                // A null item skips the page content, but the trace is still closed below.
                val data = (source as LazyPagingItems<*>)[page] as MaterialData?
                if (data != null) {
                    val fragment = extra as WallpaperDetailFragment
                    val state = fragment.viewModel
                    // Each remembered callback sits in its own replaceable group, so its slot in
                    // the composition stays in a fixed place.
                    composer.startReplaceableGroup(-545378236)
                    val fragmentChanged = composer.changedInstance(fragment)
                    var fragmentCallback = composer.rememberedValue()
                    // The callback is rebuilt only when the fragment instance changes or on first
                    // composition (Composer.Empty). Otherwise the remembered instance is reused
                    // across recompositions.
                    if (fragmentChanged || fragmentCallback === Composer.Empty) {
                        fragmentCallback = DetailFragmentCallback(fragment, 3)
                        composer.updateRememberedValue(fragmentCallback)
                    }
                    val onFragmentAction = fragmentCallback as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-545350533)
                    val dataChanged = composer.changedInstance(data)
                    var dataCallback = composer.rememberedValue()
                    // The same reuse rule applies here, keyed on the item instance.
                    if (dataChanged || dataCallback === Composer.Empty) {
                        dataCallback = MaterialDataCallback(data, 0)
                        composer.updateRememberedValue(dataCallback)
                    }
                    val onDataAction = dataCallback as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    WallpaperDetailViews.DetailPage(state, data, onFragmentAction, onDataAction, composer, 0)
                }
                // This end call pairs with the start call above, and both use the same check.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

package app.ui.components

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.paging.compose.LazyPagingItems
import app.pager.sync.SentenceItemViews
import app.scroll.ScrollScope
import app.ui.actions.ActionBlock
import app.wallpaper.detail.DetailFragmentCallback
import app.wallpaper.detail.MaterialDataCallback
import app.wallpaper2.WallpaperDetailFragment
import app.wallpaper.detail.WallpaperDetailViews
import app.wallpaper.state.WallpaperDetailState
import app.pridero.ui.ThemeInstallData
import app.pridero.host.ThemePageHandler
import app.pridero.ui.ThemeInstallPages
import app.pridero.ui.ThemeItem
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.data.Sentence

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
        // Each case casts the arguments to its own types, so a caller must pass the arguments the
        // chosen case expects, or a ClassCastException follows.
        when (caseIndex) {
            0 -> {
                val page = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1451001530, changed, -1,
                        "io.belvinor.android.box.ui.compose.components.HorizontalPagerPreview.<anonymous> (Pagers.kt:53)",
                    )
                }
                // A null item composes nothing, but the trace start and end still run as a pair.
                val item = o0o00OOO.OooOo0_2.o0O0O00(page, source as List<*>)
                if (item != null) {
                    (extra as (Any?, Composer, Int) -> Any?).invoke(item, composer, 0)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // Record whether the index changed, then skip when nothing did.
                if ((changed and 0x30) == 0) {
                    // Bits 0x30 hold the index state: 32 means changed and 16 means unchanged.
                    // They are filled in only when the caller left them at zero.
                    changed = changed or if (composer.changed(index)) 32 else 16
                }
                // Skipping happens only when the masked bits equal 144 and the composer allows it.
                // Otherwise the item is composed again.
                if ((changed and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1110549671, changed, -1,
                            "io.belvinor.android.box.ui.sentence.SentenceList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Sentence.kt:101)",
                        )
                    }
                    // Paging items can return null for a slot that is not loaded yet, so that slot
                    // composes nothing.
                    val sentence = (source as LazyPagingItems<*>)[index] as Sentence?
                    if (sentence != null) {
                        val context = extra as Context?
                        val date = sentence.date
                        val imgUrl = sentence.imgUrl
                        val content = sentence.content
                        val author = sentence.author
                        composer.startReplaceableGroup(-1971362465)
                        // The non-short-circuit "or" makes both changed() calls run, so context
                        // and sentence are both recorded every time. With "||", a changed context
                        // would skip recording the sentence.
                        val invalid = composer.changedInstance(context) or composer.changed(sentence)
                        var clickAction = composer.rememberedValue()
                        // Composer.Empty means nothing has been remembered yet in this group, so
                        // the first composition always builds the action.
                        if (invalid || clickAction === Composer.Empty) {
                            clickAction = ActionBlock(15, context, sentence)
                            composer.updateRememberedValue(clickAction)
                        }
                        val onClick = clickAction as () -> Unit
                        composer.endReplaceableGroup()
                        SentenceItemViews.SentenceItem(date, imgUrl, content, author, onClick, composer, 0)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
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
                val data = (source as LazyPagingItems<*>)[page] as MaterialData?
                if (data != null) {
                    val fragment = extra as WallpaperDetailFragment
                    val state = fragment.detailState.value as WallpaperDetailState
                    // Each remembered callback gets its own replaceable group, so the two
                    // rememberedValue slots never read each other's value.
                    composer.startReplaceableGroup(-545378236)
                    val fragmentChanged = composer.changedInstance(fragment)
                    var fragmentCallback = composer.rememberedValue()
                    // The callback is rebuilt only when the fragment instance changes, not when
                    // the detail state changes.
                    if (fragmentChanged || fragmentCallback === Composer.Empty) {
                        fragmentCallback = DetailFragmentCallback(fragment, 3)
                        composer.updateRememberedValue(fragmentCallback)
                    }
                    val onFragmentAction = fragmentCallback as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-545350533)
                    val dataChanged = composer.changedInstance(data)
                    var dataCallback = composer.rememberedValue()
                    // The data callback follows the page's MaterialData instance, so a new item
                    // builds a new callback.
                    if (dataChanged || dataCallback === Composer.Empty) {
                        dataCallback = MaterialDataCallback(data, 0)
                        composer.updateRememberedValue(dataCallback)
                    }
                    val onDataAction = dataCallback as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    WallpaperDetailViews.DetailPage(state, data, onFragmentAction, onDataAction, composer, 0)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                val pageScope = receiver as ScrollScope
                val page = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changedIn = (changedArg as Number).toInt()
                val themeData = source as ThemeInstallData
                // Record whether the scope and the page changed, then skip when nothing did.
                var changed = if ((changedIn and 6) == 0) {
                    (if (composer.changed(pageScope)) 4 else 2) or changedIn
                } else {
                    changedIn
                }
                if ((changedIn and 0x30) == 0) {
                    changed = changed or if (composer.changed(page)) 32 else 16
                }
                // The masked bits equal 146 only when both the scope and the page are recorded as
                // unchanged.
                if ((changed and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1171741371, changed, -1,
                            "io.belvinor.android.box.ui.pridero.ui.ThemeInstallScreen.<anonymous>.<anonymous>.<anonymous> (ThemeInstallScreen.kt:102)",
                        )
                    }
                    // page must be a valid index into themeData.items, or this throws.
                    val item = themeData.items[page] as ThemeItem
                    val isCurrentPage = page == pageScope.pagerState.currentPage
                    // Page 0 is always the intro page. The distinct group keys keep the two
                    // branches from sharing slots.
                    if (page != 0) {
                        composer.startReplaceableGroup(-1339053216)
                        ThemeInstallPages.ThemePage(item, extra as ThemePageHandler?, isCurrentPage, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1338841672)
                        ThemeInstallPages.IntroPage(null, item, themeData, isCurrentPage, composer, 0)
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}

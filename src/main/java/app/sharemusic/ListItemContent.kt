package app.sharemusic

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import theme.ThemeColorsKey.LocalColors as LocalBoxColors
import io.belvinor.android.box.data.ShareMusicData

/** Item content for the flow pager (mode 0), the personal list (mode 1) and the report picker. */
class ListItemContent(
    val items: Any,
    val mode: Int
) : (Any, Int, Composer, Int) -> Unit {
    /**
     * items must match the mode: paging items for 0 and 1, a List<String> otherwise; a wrong type
     * fails the cast at runtime.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1772501504, changed, -1,
                        "io.belvinor.android.box.ui.sharemusic.ShareMusicFlowPage.<anonymous>.<anonymous> (ShareMusicFlow.kt:90)"
                    )
                }
                val data = (items as LazyPagingItems<ShareMusicData>)[index]
                // A null entry is a page not yet loaded, so nothing is drawn for it.
                if (data != null) {
                    ShareMusicFlowItem(data, composer, 0)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                var dirty = changed
                // When the caller left the index bits unset, compare index directly: 32 marks it
                // changed, 16 unchanged.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // Skips only when the index is unchanged, no forced recomposition is flagged and
                // the composer allows skipping.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1104760738, dirty, -1,
                            "io.belvinor.android.box.ui.sharemusic.ShareMusicPersonalFlow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShareMusicPersonal.kt:166)"
                        )
                    }
                    val item = (items as LazyPagingItems<PersonalFlowItem>)[index]
                    // Header and row use separate replaceable groups so switching type replaces
                    // the slots instead of reusing mismatched state.
                    if (item != null && item.isHeader) {
                        composer.startReplaceableGroup(271662978)
                        PersonalFlowHeader(item.header, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(271745810)
                        // A null item still renders a row, with an empty list, so placeholder
                        // positions keep their slot.
                        PersonalMusicRow(null, if (item != null) item.musics else emptyList(), composer, 0)
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                var dirty = changed
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            271883178, dirty, -1,
                            "io.belvinor.android.box.ui.compose.components.ReportDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Dialogs.kt:271)"
                        )
                    }
                    val text = (items as List<String>)[index]
                    val fontSize = 16.sp
                    // Colours are read inside their own group so the local lookup stays keyed
                    // apart from the Text call.
                    composer.startReplaceableGroup(-943207085)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -943207085, 6, -1,
                            "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)"
                        )
                    }
                    val colors = composer.consume(LocalBoxColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    composer.endReplaceableGroup()
                    Text(
                        text, null, colors.textPrimary, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}

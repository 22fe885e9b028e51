/*
 * Draws one row of a lazy list, picking its layout by caseId. Case 0 takes the String at the row
 * index and passes it to lazyTextItem with a full-width, rounded, padded modifier. That row is
 * made clickable with an IntCallbackAction built from the (Int) -> Unit payload and the index. Any
 * other caseId takes an ApplicationData from list and passes it to lazyApplicationItem, with a
 * clickable modifier holding a SearchClickAction built from the Context payload. Both branches
 * merge change flags into a dirty mask, skip the row when the mask allows, and keep the click
 * action in a remembered slot inside nested replaceable groups.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zentenix.ui.IntCallbackAction
import app.ui.material.SearchClickAction
import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

@Suppress("UNCHECKED_CAST")
class LazyItemLambda(private val list: List<Any?>, private val payload: Any?, private val caseId: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                val onItemClick = payload as (Int) -> Unit
                var dirty = changed
                // Bits 14 hold the caller's change state for lazyItem; when they are zero the
                // composer is asked, and 4 marks it changed while 2 marks it unchanged.
                if ((changed and 14) == 0) {
                    dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
                }
                // Index gets the same treatment in bits 112: 32 when changed, 16 when unchanged.
                if ((changed and 112) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // Skips only when the masked dirty value equals 146, which needs lazyItem at 2,
                // index at 16 and bit 128 set by the caller. With changed 0 and nothing changed,
                // dirty is 18, so the body runs.
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
                    }
                    // The element at index must be a String, or the cast throws.
                    val text = list[index] as String
                    composer.startReplaceableGroup(752368928)
                    val modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(50))
                        .padding(16.dp)
                    // Click action is remembered per callback and index
                    composer.startReplaceableGroup(1825392798)
                    // The action is rebuilt if the callback or the index changed. Index bits 32
                    // give (32 xor 48) = 16 and (32 and 48) = 32, so invalid is true; index bits
                    // 16 make neither index test true.
                    val invalid = composer.changed(onItemClick) or
                        (((dirty and 112) xor 48) > 32 && composer.changed(index) || (dirty and 48) == 32)
                    var onClick = composer.rememberedValue()
                    // An Empty slot means nothing has been stored yet, as on first composition.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = IntCallbackAction(onItemClick, index, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    (lazyTextItem as (Modifier, String, Composer, Int) -> Unit)(modifier.clickable(onClick = onClick as () -> Unit), text, composer, 0)
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                val context = payload as Context
                var dirty = changed
                if ((changed and 14) == 0) {
                    dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
                }
                if ((changed and 112) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if ((dirty and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // In this case list must be an ArrayList holding ApplicationData.
                    val data = (list as ArrayList<*>)[index] as ApplicationData
                    composer.startReplaceableGroup(1111879563)
                    // Click action is remembered per context and application
                    composer.startReplaceableGroup(1559890016)
                    // Both are compared by instance, so a new Context or ApplicationData object
                    // rebuilds the SearchClickAction.
                    val invalid = composer.changedInstance(context) or composer.changedInstance(data)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SearchClickAction(1, context, data)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    (lazyApplicationItem as (Modifier, ApplicationData, Composer, Int) -> Unit)(Modifier.clickable(onClick = onClick as () -> Unit), data, composer, 0)
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

}

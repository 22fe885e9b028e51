package app.link

import android.content.Context
import android.content.Intent
import app.widget.CountBox
import app.widget4.AppUtils
import io.belvinor.android.box.main.AgreementActivity
import org.greenrobot.eventbus.EventBus

/**
 * Shared two-argument callback; [kind] selects the body.
 * - 1 and 2: the "startHomeTab" and "startHomeTab1" link customizers (context, intent). Like
 *   startHomeTab3 they open the entry page and post a sticky CountBox that HomeFragment turns
 *   into a tab selection: startHomeTab takes the tab from the link's "index" field (0 without
 *   one), startHomeTab1 selects tab 1.
 * - 9: the island setting icons' long-press drag move; the step loop started on drag start
 *   reports the values until the drag ends, so a move has nothing more to do.
 * - 14, 15 and 16: Observable.zip combiners that pair both results for the next step.
 */
class WidgetActionHandler(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            1 -> {
                val context = first as Context
                val intent = second as Intent
                val index = intent.getStringExtra("index")?.toIntOrNull() ?: 0
                AppUtils.startPage(context, AgreementActivity::class, null)
                EventBus.getDefault().postSticky(CountBox(index))
            }
            2 -> {
                val context = first as Context
                AppUtils.startPage(context, AgreementActivity::class, null)
                EventBus.getDefault().postSticky(CountBox(1))
            }
            9 -> Unit
            else -> return Pair(first, second)
        }
        return Unit
    }
}

package ui.click

import state.SelectionState
import app.listener.CardView2
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.CursorAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.zhihu.matisse.R
import io.belvinor.android.sdk.watcher.core.ValraTixService
import io.belvinor.android.sdk.watcher.core.R as CoreR
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import io.belvinor.android.sdk.watcher.http.ui.HttpCaptureDetailActivity
import push.task.TaskRunnable
import collect.Lists
import upgrade.SelectionEntry
import tags.SelectionTag
import guide.predraw.PendingAction
import loading.dots.DotUpdateListener
import app.valratix.ValraTixAnimatorListener
import albums.AlbumListPopup
import pridefen.RequestState
import java.util.ArrayList

/**
 * Click listener that runs the handler selected by [kind] against [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Dispatches on kind. 0 through 4 each cast target to a different type, and any other value
     * treats it as an HttpCapture, so kind and target must match or a ClassCastException follows.
     */
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                val host = target as SelectionState
                val panel = host.adapter as CardView2<*>
                // Only status 1 or 3 moves to 2. A click while already in 2 does nothing, so
                // repeated clicks cannot queue more tasks.
                if (host.status != 2) {
                    if (host.status == 3 || host.status == 1) {
                        host.status = 2
                        val inc = if (panel.hasHeader()) 1 else 0
                        // The index counts items plus an optional header and footer. For example,
                        // 10 items with both gives 12.
                        panel.notifyItemChanged(panel.items.size + inc + if (panel.hasFooter()) 1 else 0)
                        host.status = 2
                        // Posting to the view runs the task on a later pass of the main loop,
                        // after this click returns.
                        panel.hostView?.post(TaskRunnable(host, 4))
                    }
                }
            }
            1 -> {
                val view = target as TrackSelectionView
                val map = view.OooOO0O
                // These two views reset the whole selection and differ only in the OooOOOo flag.
                if (it === view.OooO0oO) {
                    view.OooOOOo = true
                    map.clear()
                } else if (it === view.OooO0oo) {
                    view.OooOOOo = false
                    map.clear()
                } else {
                    view.OooOOOo = false
                    // Every other clicked view must carry a non-null SelectionTag, or this cast
                    // throws.
                    val tag = it?.tag as SelectionTag
                    val group = tag.group
                    val album = group.album
                    val number = tag.index
                    var selected: SelectionEntry? = map[album] as SelectionEntry?
                    if (selected == null) {
                        // When OooOOO0 is false, only one album may hold a selection, so the
                        // others are cleared first.
                        if (!view.OooOOO0 && map.size > 0) {
                            map.clear()
                        }
                        map[album] = SelectionEntry(
                            album, Lists.of(number)
                        )
                    } else {
                        // The copy leaves the stored entry's list untouched until a new entry
                        // replaces it.
                        val files: MutableList<Int> = ArrayList(selected.positions)
                        val isAdd = (it as CheckedTextView).isChecked
                        val forceSingle = view.OooOO0o && group.multiSelectable
                        val needsMultiSelect = forceSingle || (view.OooOOO0 && view.OooOO0.size > 1)
                        // A checked row is removed only when several may be selected. The album is
                        // dropped once its list empties.
                        if (isAdd && needsMultiSelect) {
                            files.remove(number)
                            if (files.isEmpty()) {
                                map.remove(album)
                            } else {
                                selected = SelectionEntry(album, files)
                                map[album] = selected
                            }
                        } else if (!isAdd) {
                            // An unchecked row is appended when forceSingle holds. Otherwise it
                            // becomes the only selected index.
                            if (forceSingle) {
                                files.add(number)
                                selected = SelectionEntry(album, files)
                                map[album] = selected
                            } else {
                                val newfiles = Lists.of(number)
                                selected = SelectionEntry(album, newfiles)
                                map[album] = selected
                            }
                        }
                    }
                }
                view.OooO00o()
            }
            2 -> {
                val ac = target as PendingAction
                if (ac.pending) {
                    ac.perform()
                }
            }
            3 -> {
                // For example, 10 albums give six rows of height, 4 give four, and 0 give a zero
                // height.
                val position = it!!.resources.getDimensionPixelSize(R.dimen.album_item_height)
                val item = target as AlbumListPopup
                // Show at most six rows
                (item.popup as ListPopupWindow).height =
                    if ((item.adapter as CursorAdapter).count > 6) position * 6
                    else position * (item.adapter as CursorAdapter).count
                (item.popup as ListPopupWindow).show()
            }
            4 -> {
                val time = System.currentTimeMillis()
                val board = target as ValraTixService
                // Two clicks within 300 ms run the animation. A slower click only records its time
                // as the new first click.
                if (time - board.touchDownTime < 300) {
                    val h = (board.findCachedView(CoreR.id.layContainer) as ConstraintLayout).let { cl ->
                        cl.measure(
                            View.MeasureSpec.makeMeasureSpec(board.screenHelper.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(board.screenHelper.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
                        )
                        (board.findCachedView(CoreR.id.layContainer) as ConstraintLayout).height
                    }
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        addUpdateListener(DotUpdateListener(board, h, 1))
                        addListener(ValraTixAnimatorListener(board, h, 0))
                        addListener(ValraTixAnimatorListener(board, h, 1))
                    }.start()
                } else {
                    board.touchDownTime = time
                }
            }
            else -> {
                val cap = target as HttpCapture
                if (cap.status != RequestState.Requested) {
                    val token = HttpCaptureDetailActivity.defaultIndex
                    Intent(it!!.context, HttpCaptureDetailActivity::class.java).also { intent ->
                        intent.putExtra("data", cap)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.context.startActivity(intent)
                    }
                }
            }
        }
    }
}

/*
 * Handles taps in one of two modes chosen by the constructor. For a list row, it passes the click
 * to the adapter's listener with a header-adjusted position. For a media item, it opens the item's
 * URI in an external video viewer, or shows a short toast if no app can handle it. The untyped
 * target and anchor are cast in onClick according to kind, so each constructor sets the matching
 * pair.
 */
package app.listener

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhihu.matisse.R
import com.zhihu.matisse.internal.entity.Item

class ItemClickListener: View.OnClickListener {
    // Adapter (kind 0) or clicked item (kind 1)
    val target: Any
    // View holder (kind 0) or hosting fragment (kind 1)
    val anchor: Any
    val kind: Int

    constructor(target: CardView2<*>, anchor: BaseViewHolder) {
        kind = 0
        this.target = target
        this.anchor = anchor
    }

    constructor(anchor: Fragment, target: Item) {
        kind = 1
        this.anchor = anchor
        this.target = target
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val cardView2 = target as CardView2<*>
                val adapterPosition = (anchor as BaseViewHolder).adapterPosition
                // A holder not currently bound to an adapter position reports NO_POSITION, and
                // such clicks are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val headerViewsCount: Int
                    // The header counts as one adapter position, so it is subtracted: adapter
                    // position 3 with a header is reported as index 2, or as 3 without one.
                    headerViewsCount = if (cardView2.hasHeaderView()) {
                        1
                    } else {
                        0
                    }
                    // With no listener set, the click is silently dropped.
                    cardView2.listener?.onItemClick(cardView2, view, adapterPosition - headerViewsCount)
                }
            }
            else -> {
                val source = anchor as Fragment
                val intent = Intent(Intent.ACTION_VIEW)
                // The wildcard video MIME type lets any app that views video match the intent.
                intent.setDataAndType((target as Item).uri, "video/*")
                // startActivity throws when no activity matches, so the exception is turned into a
                // toast instead of a crash.
                try {
                    source.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        source.context,
                        R.string.error_no_video_activity,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

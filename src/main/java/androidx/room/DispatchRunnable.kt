package androidx.room

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.MusicPlayerBinding
import app.ui.binding.SelectorDialogBinding
import app.push.core.BuildFlags
import io.socket.client.Socket
import io.belvinor.android.box.ui.dialog.HomeOperateDialogView
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.cache.PersistingScopeObserver
import app.music.detail.FilmMusicPlayDetailFragment
import app.bundle.BaseHelper
import android.view.View
import com.bradalor.birth.R

/**
 * One Runnable serves several deferred calls. type picks the branch and fixes how first, second
 * and third are cast, so a mismatched argument only fails with ClassCastException when run. Any
 * type not listed here goes to Socket.emit.
 */
class DispatchRunnable(val first: Any?, val second: Any?, val type: Int, val third: Any?) : Runnable {
    override fun run() {
        when (type) {
            10 -> {
                val fragment = first as FilmMusicPlayDetailFragment
                val binding = second as MusicPlayerBinding
                val bitmap = third as Bitmap
                with(fragment) { binding.loadCover(bitmap) }
            }
            9 -> {
                val binding = first as SelectorDialogBinding
                val view = second as HomeOperateDialogView
                val context = third as Context

                // Limit the image height to the screen space left by the other views and the status bar
                val maxWidth = (BuildFlags.screenWidth() - BaseHelper.dipIntToPx(view.context, 50)) * 1.2
                val screenHeight = BuildFlags.screenHeight() - binding.headerView.height -
                    (binding.titleText as TextView).height - (binding.descText as TextView).height
                val rootView = context.resources
                // The status bar height comes from the platform dimen. When that id is not found,
                // it counts as 0.
                val identifier3 = rootView.getIdentifier("status_bar_height", "dimen", "android")
                val i5 = if (identifier3 > 0) rootView.getDimensionPixelSize(identifier3) else 0
                val maxWidth2 = maxWidth.toInt()
                // Height cap: what is left after the header, title, description, status bar and a
                // fixed 236dp.
                val calculatedMaxHeight = screenHeight - i5 - BaseHelper.dipIntToPx(view.context, 236)

                (binding.coverImage as ImageView).setMaxHeight(minOf(maxWidth2, calculatedMaxHeight))
            }
            else -> (first as Socket).emit(second as String, *(third as Array<Any?>))
        }
    }
}

/*
 * Views of the home operate dialog (SelectorDialogBinding layoutVariant 1) under the names type 9
 * reads: that variant keeps tvContent in subtitleText and ivMediumImage in closeImage, and does not
 * keep the close frame on top, so that one is looked up by id.
 */

/** The close frame on top of the operate dialog (R.id.ivClose). */
private val SelectorDialogBinding.headerView: View
    get() = rootLayout.findViewById(R.id.ivClose)

/** The operate dialog's content text (tvContent). */
private val SelectorDialogBinding.descText: View
    get() = subtitleText

/** The operate dialog's medium image (ivMediumImage), whose height type 9 caps. */
private val SelectorDialogBinding.coverImage: View
    get() = closeImage

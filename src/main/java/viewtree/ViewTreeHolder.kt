package viewtree

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.home.ScreenContentLambda
import com.bradalor.birth.R

/**
 * Soft-keyboard watch of one activity. Every holder made for the same activity shares one state:
 * the callbacks in [listeners] are told (keyboard shown, keyboard height in px) whenever the
 * visible part of the window changes, by [layoutListener] on the content root.
 */
class ViewTreeHolder(activity: Activity) {

    private class State(val listeners: ArrayList<ScreenContentLambda>, val layoutListener: ViewTreeObserver.OnGlobalLayoutListener)

    /** The activity's content view; the layout listener is registered on its tree observer. */
    val root: View = activity.findViewById(android.R.id.content)

    // Kept on the root view itself, so the state and its callbacks go with the activity's views.
    private val state: State = (root.getTag(R.id.view_tree_holder_state) as? State)
        ?: run {
            val listeners = ArrayList<ScreenContentLambda>()
            var lastHeight = -1
            val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val frame = Rect()
                root.getWindowVisibleDisplayFrame(frame)
                val height = (root.rootView.height - frame.bottom).coerceAtLeast(0)
                if (height != lastHeight) {
                    lastHeight = height
                    // A covered part larger than a quarter of the window counts as the keyboard.
                    val shown = height > root.rootView.height / 4
                    for (listener in ArrayList(listeners)) {
                        listener.invoke(shown, if (shown) height else 0)
                    }
                }
            }
            State(listeners, layoutListener)
        }.also { root.setTag(R.id.view_tree_holder_state, it) }

    init {
        // Registered once per holder creation: a listener removed on a detach is put back, and one
        // still registered is not added twice.
        root.viewTreeObserver.removeOnGlobalLayoutListener(state.layoutListener)
        root.viewTreeObserver.addOnGlobalLayoutListener(state.layoutListener)
    }

    val listeners: ArrayList<ScreenContentLambda> get() = state.listeners

    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener get() = state.layoutListener

    fun rootView(): View = root
}

/*
 * Builds an InterceptFrameLayout for a given Context, with layout params set from the width and
 * height passed to the constructor.
 */
package app.ui.components

import android.content.Context
import android.view.View
import android.view.ViewGroup

import io.belvinor.android.box.view.InterceptFrameLayout

internal class FrameLayoutFactory(private val width: Int, private val height: Int) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        return InterceptFrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(width, height)
        }
    }
}

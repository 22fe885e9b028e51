/*
 * Window-insets listener that sets a view's top padding to the status-bar height, keeps its other
 * padding, and returns CONSUMED so child views receive no further insets.
 */
package ui.tutorial

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class StatusBarInsetsListener() : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val top = systemBarInsets.top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }
}

package com.yalantis.ucrop

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener of the picture selector pages (PictureInsetsLifecycleCallbacks, the only caller,
 * builds kind 1): the content view's bottom padding becomes the padding it had at creation
 * ([basePaddingBottom]) plus the navigation bar inset, so the selector's bottom bar stays above
 * the navigation bar. The insets are passed on unchanged.
 */
class NavigationBarPaddingListener(private val basePaddingBottom: Int, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePaddingBottom + bottom)
        return insets
    }
}

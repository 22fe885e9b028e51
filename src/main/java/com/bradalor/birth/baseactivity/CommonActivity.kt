/*
 * Each time the activity starts, this pads the top of the first child of the content view by the
 * status bar height plus the action bar height.
 */
package com.bradalor.birth.baseactivity

import android.view.View
import android.view.ViewGroup
import io.belvinor.android.immersive.BelvinorImmersionBar

abstract class CommonActivity : BaseActivity() {
    override fun onStart() {
        super.onStart()
        val content = findViewById<View>(android.R.id.content) as? ViewGroup
        val childAt = content?.getChildAt(0)
        // With no ViewGroup content or no child view, it returns without changing any padding.
        childAt ?: return

        // Left, right and bottom padding are set to zero, replacing whatever the layout declared.
        childAt.setPadding(
            0,
            BelvinorImmersionBar.getStatusBarHeight(this) + BelvinorImmersionBar.getActionBarHeight(
                this
            ), 0, 0
        )
    }
}

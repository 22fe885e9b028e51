/*
 * Base activity that styles the status bar on creation, reports a page view to tracking on every
 * resume, and holds at most one full-screen progress dialog. Subclasses supply the page name and
 * may override the status bar flags and color.
 */
package com.bradalor.birth.baseactivity

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bradalor.birth.fragment.CustomProgressDialog
import com.bradalor.birth.utils.TrackingUtil
import com.ralrero.birth.proto.PageName

import io.belvinor.android.immersive.BelvinorImmersionBar

abstract class BaseActivity : AppCompatActivity() {

    protected open val transparentStatusBar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar is either the solid stateBarColor or transparent; the icon tint is applied in
        // both cases.
        if (!transparentStatusBar) {
            BelvinorImmersionBar.setStatusBarColor(this, stateBarColor)

        } else {
            BelvinorImmersionBar.setTransparentStatusBar(this, true)
        }

        BelvinorImmersionBar.setStatusBarIcon(this, stateBarIconDark)

    }

    override fun onResume() {
        super.onResume()
        TrackingUtil.trackPage(getPageName(), refId)
    }

    protected var refId = ""
        set(value) {
            // Changing from one non-empty id to a different one first reports the page with the
            // old id; while the id is empty, nothing is reported.
            if (refId.isNotEmpty() && value != field) {
                TrackingUtil.trackPage(getPageName(), refId)
            }
            field = value
        }

    // white
    protected open val stateBarColor: Int = -1
    protected open val stateBarIconDark: Boolean = true

    protected abstract fun getPageName(): PageName

    private var maskDialog: CustomProgressDialog? = null

    /** Covers the screen with the progress wheel (white) while a request runs. */
    open fun showMaskView() {
        // Dismissing first keeps only one dialog referenced, so repeated calls don't leave an
        // earlier dialog showing.
        dismissMaskView()
        maskDialog = CustomProgressDialog(this).apply {
            setProgressBarColor(Color.WHITE)
            show()
        }
    }

    open fun dismissMaskView() {
        maskDialog?.dismiss()
        maskDialog = null
    }

    open fun showLoadingView() = showMaskView()

    open fun hidenLoadingView() = dismissMaskView()
}

/*
 * Runs PhotoPickerFragment as a full-screen, landscape-only page that keeps the display awake. On
 * back it opens AgreementActivity unless the activity reported as second is a HomeActivity, then
 * runs the inherited back handling.
 */
package io.belvinor.android.box.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import app.fragment2.BaseFragment
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.HomeActivity
import app.fliptime.PhotoPickerFragment
import app.util5.StatusBarUtils
import app.widget4.AppUtils

class StandbyTimeActivity : FragHubActivity() {

    override fun isHomeActivity(): Boolean = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the landscape request is already in place when the base
        // class builds the page.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        super.onCreate(savedInstanceState)

        StatusBarUtils.applyFullScreen(this, aggressive = true)
        // Passing FLAG_KEEP_SCREEN_ON as both value and mask turns on only that bit and leaves the
        // other window flags unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun handleBack() {
        // Any result that is not a HomeActivity, including null, starts AgreementActivity before
        // the normal back handling.
        if (AppLifecycle.getSecondBaseActivity() !is HomeActivity) {
            AppUtils.startPage(this, AgreementActivity::class, null)
        }
        super.handleBack()
    }

    override fun createFragment(): BaseFragment = PhotoPickerFragment()
}

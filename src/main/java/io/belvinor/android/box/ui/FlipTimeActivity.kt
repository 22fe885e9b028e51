/*
 * Shows a FlipClockFragment in landscape, full screen, with the screen kept on.
 */
package io.belvinor.android.box.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import app.util5.StatusBarUtils
import app.fliptime.FlipClockFragment
import app.fragment2.BaseFragment
import app.widget4.AppUtils
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.HomeActivity

class FlipTimeActivity : FragHubActivity() {


  /**
   * Unlike the other hub pages here, this one does not count as a home activity.
   */
  override fun isHomeActivity() = false

  override fun createFragment(): BaseFragment = FlipClockFragment()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the landscape request is in place before the base class builds
    // the page.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    super.onCreate(savedInstanceState)
    StatusBarUtils.applyFullScreen(this, true)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun handleBack() {
    // If the activity that AppLifecycle reports as second is not HomeActivity, AgreementActivity
    // is started first; the base back handling runs in either case.
    if (AppLifecycle.getSecondBaseActivity() !is HomeActivity) {
      AppUtils.startPage(this, AgreementActivity::class, null)
    }
    super.handleBack()

  }
}

/*
 * Hosts a WebRecordFragment as a page styled ALIVE_DETAIL, with tracking turned on.
 */
package io.belvinor.android.box.ui

import app.dialog.WebRecordFragment
import app.fragment2.BaseFragment
import page.PageType
import app.widget4.AppUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity

class AliveDetailActivity : FragHubActivity() {

  override fun getLargeStyle(): PageType = PageType.ALIVE_DETAIL

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = WebRecordFragment()

  /**
   * Back finishes this page and then starts AgreementActivity, without calling the base
   * handleBack.
   */
  override fun handleBack() {
    finish()
    AppUtils.startPage(this, AgreementActivity::class, null)
  }

  override fun isTrackingEnabled(): Boolean {
    return true
  }
}

/*
 * Hosts a WebRecordFragment and keeps the base page style and tracking settings.
 */
package io.belvinor.android.box.ui

import app.dialog.WebRecordFragment
import app.fragment2.BaseFragment
import app.widget4.AppUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity

class CatWeatherDetailActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = WebRecordFragment()

  /**
   * Back finishes this page and then starts AgreementActivity, without calling super.
   */
  override fun handleBack() {
    finish()
    AppUtils.startPage(this, AgreementActivity::class, null)
  }
}

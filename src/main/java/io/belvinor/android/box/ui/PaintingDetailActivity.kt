/*
 * Hosts a WebRecordFragment as the PAINTING_DETAIL page type with tracking on. Back closes this
 * page and then opens AgreementActivity.
 */
package io.belvinor.android.box.ui

import app.fragment2.BaseFragment
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.main.AgreementActivity
import page.PageType
import app.widget4.AppUtils
import app.dialog.WebRecordFragment

class PaintingDetailActivity : FragHubActivity() {

    override fun isHomeActivity(): Boolean = true

    override fun getLargeStyle(): PageType = PageType.PAINTING_DETAIL

    override fun createFragment(): BaseFragment = WebRecordFragment()

    override fun isTrackingEnabled(): Boolean = true

    override fun handleBack() {
        // super.handleBack is never called, so finishing and then starting AgreementActivity is
        // the whole back behaviour.
        finish()
        AppUtils.startPage(this, AgreementActivity::class, null)
    }
}

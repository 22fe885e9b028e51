/*
 * Hosts a CommonWidgetFragment set up for the small widget family, and feeds it any intent that
 * reaches the running activity.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.fragment2.BaseFragment
import app.widget.config.CommonWidgetFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class Common22WidgetActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = CommonWidgetFragment()
    .apply {
      // The fragment gets widget_family "small" as its arguments at creation.
      arguments = bundleOf(
        "widget_family" to "small"
      )
    }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    (fragment as? BindingFragment<*>)?.apply {
      createFallbackBuilder().invoke(intent.extras ?: Bundle())
      BaseFragment.refreshOnce(this)
    }
  }

}

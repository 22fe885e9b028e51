/*
 * Hosts a CommonWidgetFragment with no widget_family argument and passes later intents on to it.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import app.fragment2.BaseFragment
import app.widget.config.CommonWidgetFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class CommonWidgetActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = CommonWidgetFragment()

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    (fragment as? BindingFragment<*>)?.apply {
      createFallbackBuilder().invoke(intent.extras ?: Bundle())
      BaseFragment.refreshOnce(this)
    }
  }

}

/*
 * Hosts a WidgetConfigFragment without arguments and passes any intent that reaches the running
 * activity on to it.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import app.fragment2.BaseFragment
import app.widget.config.WidgetConfigFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class Common44WidgetActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = WidgetConfigFragment()

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    (fragment as? BindingFragment<*>)?.apply {
      createFallbackBuilder().invoke(intent.extras ?: Bundle())
      BaseFragment.refreshOnce(this)
    }
  }

}

/*
 * Hosts a HitokotoDetailFragment and passes later intents on to it only while the fragment is
 * attached.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import app.fragment2.BaseFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class HitokotoDetailActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = HitokotoDetailFragment()

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    (fragment as? BindingFragment<*>)?.apply {
      // Skips the update when the fragment is not added, so the handler and refresh never run on a
      // detached fragment.
      if (isAdded) {
        createFallbackBuilder().invoke(intent.extras ?: Bundle())
        BaseFragment.refreshOnce(this)
      }
    }
  }
}

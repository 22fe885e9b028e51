/*
 * Hosts a MaterialSearchFragment, keeps the base defaults for the home and style settings, and
 * passes later intents on to the fragment.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import app.explore.search.MaterialSearchFragment
import app.fragment2.BaseFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class MaterialSearchActivity : FragHubActivity() {

  override fun createFragment(): BaseFragment = MaterialSearchFragment()

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    (fragment as? BindingFragment<*>)?.apply {
      createFallbackBuilder().invoke(intent.extras ?: Bundle())
      BaseFragment.refreshOnce(this)
    }
  }
}

/*
 * Hosts VipFragment. When a running instance receives a new intent, the fragment gets the new
 * extras and is refreshed instead of being recreated.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import ui.base.BindingFragment
import app.fragment2.BaseFragment
import io.belvinor.android.box.base.FragHubActivity
import app.vip.ui2.VipFragment

class VipActivity : FragHubActivity() {

    override fun isHomeActivity(): Boolean = false

    override fun createFragment(): BaseFragment = VipFragment()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (fragment as? BindingFragment<*>)?.let {
            // Missing extras become an empty Bundle, so the builder always receives a non-null
            // argument. A fragment that is not a BindingFragment is left untouched.
            it.createFallbackBuilder().invoke(intent.extras ?: Bundle())
            BaseFragment.refreshOnce(it)
        }
    }
}

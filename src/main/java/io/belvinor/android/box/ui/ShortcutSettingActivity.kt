/*
 * Shows ShortcutSettingFragment and runs ShortcutDataCoroutine for each intent the activity
 * receives. This covers the launch intent in onCreate and every later one delivered to the running
 * instance through onNewIntent.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.fragment2.BaseFragment
import io.belvinor.android.box.base.FragHubActivity
import kotlinx.coroutines.launch
import app.settings.ShortcutSettingFragment
import app.debug2.ShortcutDataCoroutine

class ShortcutSettingActivity : FragHubActivity() {

    override fun createFragment(): BaseFragment = ShortcutSettingFragment()

    override fun isHomeActivity(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent is read into a local once, so the coroutine keeps that intent object rather
        // than reading the activity property later.
        val currentIntent = intent
        // Launched in lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch { ShortcutDataCoroutine(currentIntent, this@ShortcutSettingActivity).run() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        lifecycleScope.launch { ShortcutDataCoroutine(intent, this@ShortcutSettingActivity).run() }
    }
}

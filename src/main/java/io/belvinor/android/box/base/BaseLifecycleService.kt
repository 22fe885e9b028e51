/*
 * Base for the app's lifecycle-aware services: the base context is wrapped by LanguageManager, and
 * onCreate launches a language coroutine in lifecycleScope, which is cancelled when the service is
 * destroyed.
 */
package io.belvinor.android.box.base

import android.content.Context
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.locale.LanguageManager
import app.locale.LanguageSwitchCoroutine

abstract class BaseLifecycleService : LifecycleService() {

  final override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(LanguageManager.wrapContext(this, newBase))
  }

  override fun onCreate() {
    super.onCreate()
    // Launched after super.onCreate, once the service's lifecycle has reached created.
    lifecycleScope.launch(block = LanguageSwitchCoroutine(this, null))
  }
}

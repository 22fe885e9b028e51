/*
 * Shows a FilmMusicPlayDetailFragment full screen with the screen kept on, and passes later
 * intents on to the fragment.
 */
package io.belvinor.android.box.ui

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.util5.StatusBarUtils
import app.fragment2.BaseFragment
import app.music.detail.FilmMusicPlayDetailFragment
import io.belvinor.android.box.base.FragHubActivity
import ui.base.BindingFragment

class FilmMusicSettingActivity : FragHubActivity() {

  override fun isHomeActivity(): Boolean = true

  override fun createFragment(): BaseFragment = FilmMusicPlayDetailFragment()

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    (fragment as? BindingFragment<*>)?.apply {
      createFallbackBuilder().invoke(intent.extras ?: Bundle())
      refreshData(true)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Full screen is applied after super.onCreate, once the base activity has set up its window.
    StatusBarUtils.applyFullScreen(this, true)
    // 保持屏幕常亮
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}

package io.belvinor.android.box.ui.pridero

import app.track.EventReporter
import android.os.Bundle
import androidx.activity.compose.setContent
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import task.TaskRunner

class ThemeReplaceIconActivity : BaseActivity() {

  /**
   * Created on first access only. Synchronized, so concurrent first reads still get a single
   * instance.
   */
  val pickerLazy: Lazy<Any> =
    lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      Any()
    }

  override fun getLargeStyle(): PageType = PageType.THEME_APP_SELECT

  override val isImmersive: Boolean
    get() = true

  override fun getConfigureAction(): (EventReporter) -> Unit = {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    TaskRunner.execute(null) {
    }

    setContent {
    }
  }
}

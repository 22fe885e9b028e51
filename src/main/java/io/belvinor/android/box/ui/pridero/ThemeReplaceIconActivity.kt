/*
 * Hosts the theme icon replacement screen: a lazily built picker object, a BluetoothViewState task
 * run through AppUtils.execute on creation, and Compose content supplied by ReplaceIconLambda.
 */
package io.belvinor.android.box.ui.pridero

import app.track.EventReporter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.invocation.BluetoothViewState
import app.photo.setting.SettingsValueSupplier
import app.theme.preview.ReplaceIconLambda
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.prefs2.AppUtils

class ThemeReplaceIconActivity : BaseActivity() {

  /**
   * Built once on the first read; the !! makes a null result from the supplier throw
   * NullPointerException instead of being stored.
   */
  val pickerLazy: Lazy<Any> =
    lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      SettingsValueSupplier(29).invoke()!!
    }

  override fun getLargeStyle(): PageType = PageType.THEME_APP_SELECT

  override fun isImmersive(): Boolean = true

  override fun getConfigureAction(): (EventReporter) -> Unit = {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before setContent, so it is started before any Compose content exists.
    AppUtils.execute(null, BluetoothViewState(this, 27))

    setContent(null, composableLambdaInstance(-1350756490, true, ReplaceIconLambda(this, 1)) as @Composable () -> Unit)
  }
}

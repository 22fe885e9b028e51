/*
 * Shows a Compose jump screen for a PyramidGoodsRequest passed in the launching intent, and closes
 * at once with a toast when that extra is missing.
 */
package io.belvinor.android.box.pyramid

import android.os.Bundle

import androidx.activity.compose.setContent
import app.lifeservice.ui.PyramidJumpContent
import androidx.compose.runtime.currentComposer

import com.bradalor.birth.R

import io.belvinor.android.box.base.BaseActivity

import app.push.core.ToastUtils
import app.prefs2.AppUtils
import app.widget4.GlideImageEngine

class PyramidJumpActivity : BaseActivity() {

  override fun setupContent(savedInstanceState: Bundle?) {
    GlideImageEngine.setEdgeToEdge(this)
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

    // The request is read from the "data" extra; without it the screen finishes before any content
    // is set.
    val request = intent.getParcelableExtra<PyramidGoodsRequest>("data")
    if (request == null) {
      ToastUtils.show("数据错误")
      finish()
      return
    }

    AppUtils.debugLog(null) { "jump request $request" }
    setContent { PyramidJumpContent(this, request).invoke(currentComposer, 0) }
  }
}

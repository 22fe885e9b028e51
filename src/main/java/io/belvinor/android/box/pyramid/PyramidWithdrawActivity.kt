/*
 * Shows the withdrawal screen in Compose, drawing edge to edge and passing this activity and the
 * value 1 to WithdrawViewContent.
 */
package io.belvinor.android.box.pyramid

import android.os.Bundle

import androidx.activity.compose.setContent
import app.lifeservice.ui.WithdrawViewContent
import androidx.compose.runtime.currentComposer

import io.belvinor.android.box.base.BaseActivity

import app.widget4.GlideImageEngine

class PyramidWithdrawActivity : BaseActivity() {

  override fun setupContent(savedInstanceState: Bundle?) {
    GlideImageEngine.setEdgeToEdge(this)
    setContent { WithdrawViewContent(this, 1).invoke(currentComposer, 0) }
  }
}

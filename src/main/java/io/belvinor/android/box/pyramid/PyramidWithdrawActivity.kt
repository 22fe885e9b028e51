package io.belvinor.android.box.pyramid

import android.os.Bundle

import androidx.activity.compose.setContent

import io.belvinor.android.box.base.BaseActivity

import app.widget4.GlideImageEngine

class PyramidWithdrawActivity : BaseActivity() {

  override fun onCreated(savedInstanceState: Bundle?) {
    // Image engine setup, as in the other pyramid activities, happens before content is set.
    GlideImageEngine.setEdgeToEdge(this)
    setContent { WithdrawViewContent(this) }
  }
}

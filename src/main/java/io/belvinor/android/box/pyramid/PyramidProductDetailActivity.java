package io.belvinor.android.box.pyramid;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bradalor.birth.R;

import io.belvinor.android.box.base.BaseActivity;

import app.lifeservice.ui.PyramidClipboardProductJobKt;

import app.widget4.GlideImageEngine;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;

@StabilityInferred(parameters = 1)
public final class PyramidProductDetailActivity extends BaseActivity {
  @Override
  public final void setupContent(Bundle savedInstanceState) {
    GlideImageEngine.setEdgeToEdge(this);
    // Fade animations replace the default transition into this screen.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    setContentView(R.layout.activity_splash);
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Runs again on every later focus gain, not just the first, so the job can run several times
      // while this screen stays open.
      CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), null, 0, PyramidClipboardProductJobKt.pyramidClipboardProductBlock(this), 3);
    }
  }
}

package io.belvinor.android.box.setting;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.fragment2.BaseFragment;

import app.fliptime.TimeWidgetSettingFragment;

import app.analytics.WidgetUtils;

@StabilityInferred(parameters = 1)
public final class Time2x2SettingActivity extends FragHubActivity {
  @Override
  public final void setupContent(Bundle savedInstanceState) {
    // The base setup runs before the service intent is created.
    super.setupContent(savedInstanceState);
    WidgetUtils.INSTANCE.createServiceIntent(this);
  }

  @Override
  public final BaseFragment createFragment() {
    // Each call builds a new settings fragment.
    return new TimeWidgetSettingFragment();
  }
}

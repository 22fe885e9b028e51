/*
 * Hosts a NormalWidgetEditFragment inside FragHubActivity and, unlike most activities here,
 * reports false from isHomeActivity; nothing else is overridden from FragHubActivity.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.fragment2.BaseFragment;

import app.widget.config.NormalWidgetEditFragment;

@StabilityInferred(parameters = 1)
public final class NormalWidgetSettingActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return false;
    }

    @Override
    public final BaseFragment createFragment() {
        return new NormalWidgetEditFragment();
    }
}

package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.fragment2.BaseFragment;

import app.midaria.ui.MidaRiaFragment;

/**
 * Hosts MidaRiaFragment and reports true from isHomeActivity. Everything else is inherited
 * from FragHubActivity.
 */
@StabilityInferred(parameters = 1)
public final class AudioMidaRiaDetailActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final BaseFragment createFragment() {
        return new MidaRiaFragment();
    }
}

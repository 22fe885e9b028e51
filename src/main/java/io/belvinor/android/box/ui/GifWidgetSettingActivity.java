/*
 * Hosts a GifWidgetEditFragment inside FragHubActivity and reports true from isHomeActivity; these
 * two overrides are the only behavior it adds to the inherited activity.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.fragment2.BaseFragment;

import app.widget.gif.GifWidgetEditFragment;

@StabilityInferred(parameters = 1)
public final class GifWidgetSettingActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final BaseFragment createFragment() {
        return new GifWidgetEditFragment();
    }
}

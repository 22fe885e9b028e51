/*
 * Hosts a WebRecordFragment and reports true from isHomeActivity. Each time the activity pauses,
 * it also requests an update for the "delivery" widget type.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.dialog.WebRecordFragment;

import app.fragment2.BaseFragment;

import app.widget5.WidgetRegistry;

@StabilityInferred(parameters = 1)
public final class DeliveryH5Activity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs after super.onPause, so the inherited pause handling finishes before
        // WidgetRegistry.requestUpdateOfType is called with a null second argument.
        WidgetRegistry.requestUpdateOfType("delivery", null);
    }

    @Override
    public final BaseFragment createFragment() {
        return new WebRecordFragment();
    }
}

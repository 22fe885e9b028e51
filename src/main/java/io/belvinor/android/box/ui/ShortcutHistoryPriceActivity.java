/*
 * Hosts a WebRecordFragment, reports false from isHomeActivity and true from isTrackingEnabled,
 * and returns PageType.PRICE_HISTORY as its large style. Each start also records an app view.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.analytics.WidgetUtils;

import app.dialog.WebRecordFragment;

import app.fragment2.BaseFragment;

import page.PageType;

import app.standby.StandbyMapper;

@StabilityInferred(parameters = 1)
public final class ShortcutHistoryPriceActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return false;
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final PageType getLargeStyle() {
        return PageType.PRICE_HISTORY;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart on every start, including returns from the background, and
        // passes a new StandbyMapper(16) to WidgetUtils.trackAppView with this activity.
        WidgetUtils.trackAppView(this, new StandbyMapper(16));
    }

    @Override
    public final BaseFragment createFragment() {
        return new WebRecordFragment();
    }
}

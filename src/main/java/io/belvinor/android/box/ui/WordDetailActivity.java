/*
 * Hosts a WebRecordFragment and reports true from both isHomeActivity and isTrackingEnabled. It
 * returns PageType.WORD_DETAIL as its large style and otherwise inherits all behavior from
 * FragHubActivity.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.dialog.WebRecordFragment;

import app.fragment2.BaseFragment;

import page.PageType;

@StabilityInferred(parameters = 1)
public final class WordDetailActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final PageType getLargeStyle() {
        return PageType.WORD_DETAIL;
    }

    @Override
    public final BaseFragment createFragment() {
        return new WebRecordFragment();
    }
}

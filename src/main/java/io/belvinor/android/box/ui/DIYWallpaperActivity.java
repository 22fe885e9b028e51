/*
 * Hosts a WebRecordFragment in FragHubActivity and reports true from both isTrackingEnabled and
 * isHomeActivity. It also returns PageType.DIY_PHOTO_DETAIL as its large style and supplies a
 * configure action.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.debug2.DIYWallpaperAction;

import app.dialog.WebRecordFragment;

import app.fragment2.BaseFragment;

import kotlin.jvm.functions.Function1;

import page.PageType;

@StabilityInferred(parameters = 1)
public final class DIYWallpaperActivity extends FragHubActivity {

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public final PageType getLargeStyle() {
        return PageType.DIY_PHOTO_DETAIL;
    }

    @Override
    public final Function1 getConfigureAction() {
        // Each call builds a fresh DIYWallpaperAction bound to this activity, with 0 as its second
        // argument, so no action object is shared between calls.
        return new DIYWallpaperAction(this, 0);
    }

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final BaseFragment createFragment() {
        return new WebRecordFragment();
    }
}

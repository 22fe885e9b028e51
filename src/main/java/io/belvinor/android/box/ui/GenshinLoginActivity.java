/*
 * Reports true from isHomeActivity and supplies a leave action; it is the only activity here that
 * does not override createFragment.
 */
package io.belvinor.android.box.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.base.FragHubActivity;

import app.bootstrap.ActivityActions;

import kotlin.jvm.functions.Function1;

@StabilityInferred(parameters = 1)
public final class GenshinLoginActivity extends FragHubActivity {

    @Override
    public final boolean isHomeActivity() {
        return true;
    }

    @Override
    public final Function1 getLeaveAction() {
        // Each call builds a new ActivityActions bound to this activity, with 27 as its second
        // argument.
        return new ActivityActions(this, 27);
    }
}

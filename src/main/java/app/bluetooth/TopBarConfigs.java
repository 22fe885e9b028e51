/*
 * Supplies the composable content for the Bluetooth widget activity. It reads the Android Context
 * from the composition and gets or creates a BluetoothWidgetViewModel from the current
 * ViewModelStoreOwner. It then passes the context, the activity and the view model to
 * BluetoothWidgetScreen, wrapped in BoxTheme. The Composer and the changed-flags int arrive as the
 * two untyped arguments of invoke, and the whole body is skipped when Compose reports nothing
 * changed.
 */
package app.bluetooth;

import android.content.Context;

import androidx.compose.runtime.Composer;
import app.bluetooth.content.BluetoothWidgetScreen;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity;

import app.bluetooth.popup.BluetoothWidgetViewModel;

import theme.BoxThemeKt;

public final class TopBarConfigs implements kotlin.jvm.functions.Function2 {
    public final BluetoothWidgetActivity activity;

    public TopBarConfigs(BluetoothWidgetActivity bluetoothWidgetActivity) {
        this.activity = bluetoothWidgetActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 together with getSkipping() let Compose reuse the previous
        // output. For example, flags 2 with skipping true go straight to skipToGroupEnd, so
        // neither the context nor the view model is read again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2003629773, intValue, -1,
                        "io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity.onCreate.<anonymous> (BluetoothWidgetActivity.kt:53)");
            }
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // This replaceable group has to be closed by endReplaceableGroup before BoxTheme runs.
            // The start and end calls must stay paired, or the composer's group structure breaks.
            composer.startReplaceableGroup(1729797275);
            // With no owner in the composition this throws IllegalStateException, so the content
            // only works when hosted where LocalViewModelStoreOwner is provided.
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that offer default creation extras pass them on, and all others fall back to
            // CreationExtras.Empty.
            CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // viewModel() returns the instance already held in the owner's ViewModelStore for this
            // class and creates one only on first use, so recompositions share one view model.
            ViewModel viewModel = ViewModelKt.viewModel(BluetoothWidgetViewModel.class, current, null, null, defaultViewModelCreationExtras, composer, 36936, 0);
            composer.endReplaceableGroup();
            // The screen lambda is keyed so Compose can keep the same lambda across
            // recompositions, and the view model is cast back to its concrete type for the screen.
            BoxThemeKt.BoxTheme(null, ComposableLambdaKt.composableLambda(composer, 232922201, true, new BluetoothWidgetScreen(context, this.activity, (BluetoothWidgetViewModel) viewModel)), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

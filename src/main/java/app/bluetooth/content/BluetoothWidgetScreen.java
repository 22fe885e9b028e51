package app.bluetooth.content;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.bluetooth.BluetoothWidgetScreenKt;
import app.bluetooth.popup.BluetoothWidgetViewModel;
import io.belvinor.android.box.ui.bluetooth.BluetoothWidgetActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The themed content of the bluetooth widget page (TopBarConfigs): runs the BluetoothWidgetScreen
 * composable with the context, the activity and its view model.
 */
public final class BluetoothWidgetScreen implements Function2<Composer, Integer, Unit> {
    public final Context context;
    public final BluetoothWidgetActivity activity;
    public final BluetoothWidgetViewModel viewModel;

    public BluetoothWidgetScreen(Context context, BluetoothWidgetActivity activity, BluetoothWidgetViewModel viewModel) {
        this.context = context;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Nothing changed and the composer may skip: the earlier content stays.
        if ((changed.intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BluetoothWidgetScreenKt.BluetoothWidgetScreen(this.context, this.activity, this.viewModel, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Action that applies a video URL as the window animation of a Bluetooth device, in one of two
 * ways chosen by the constructor. The (url, bluetooth, context) constructor sets mode 0, which
 * launches ApplyBluetoothGif on the IO dispatcher in a new MainScope and returns at once. The
 * (bluetooth, url, context) constructor sets mode 1, which updates the stored animation row on the
 * calling thread and shows a toast with the outcome.
 */
package app.wallpaper2;

import android.content.Context;

import com.bradalor.birth.R;

import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth;

import app.data.repository.WidgetRepository;
import app.push.core.ToastUtils;
import app.widget.dao.BluetoothAnimationDao;
import app.widget.dao.CountDownWidgetDao;
import app.widget.data.BluetoothAnimationDbData;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class BluetoothApplyAction implements Function0 {
    public final int mode;
    public final Bluetooth bluetooth;
    public final String url;
    public final Context context;

    public BluetoothApplyAction(final String url, final Bluetooth bluetooth, final Context context) {
        this.mode = 0;
        this.url = url;
        this.bluetooth = bluetooth;
        this.context = context;
    }

    public BluetoothApplyAction(final Bluetooth bluetooth, final String url, final Context context) {
        this.mode = 1;
        this.bluetooth = bluetooth;
        this.url = url;
        this.context = context;
    }

    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final Context context = this.context;
        final Bluetooth bluetooth = this.bluetooth;
        switch (this.mode) {
            // The database lookup and update run on whatever thread invokes this; a null device
            // does nothing and shows no toast.
            default: {
                // stores the video as the device's window animation
                if (bluetooth != null) {
                    final Lazy lazyValue = WidgetRepository.lazyInstance;
                    final CountDownWidgetDao widgetDao = WidgetRepository.getInstance().getDb().bluetoothAnimationDao();
                    final String address = bluetooth.getAddress();
                    final BluetoothAnimationDao bluetoothAnimationDao = (BluetoothAnimationDao)widgetDao;
                    // Only an existing row for this address is changed; with no row, nothing is
                    // inserted and the import-failure toast is shown.
                    final BluetoothAnimationDbData byAddress = bluetoothAnimationDao.findByAddress(address);
                    if (byAddress != null) {
                        // copyWith keeps the row's other values while replacing the URL and
                        // setting the type to "window_type_video".
                        bluetoothAnimationDao.update(BluetoothAnimationDbData.copyWith(byAddress, null, null, this.url, null, false, "window_type_video", null, null, null, null, 0, false, 4059));
                        ToastUtils.show(context.getString(R.string.toast_apply_success));
                    }
                    else {
                        ToastUtils.show(context.getString(R.string.text_import_fail));
                    }
                    return unit;
                }
                return unit;
            }
            case 0: {
                // The launch returns immediately; the apply work and its result happen later
                // inside ApplyBluetoothGif.
                CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO(), 0, new ApplyBluetoothGif(url, bluetooth, context, null), 2);
                return unit;
            }
        }
    }
}

/*
 * Coroutine body that switches the stored animation of one Bluetooth device to a GIF. It looks up
 * the device's row by address. If a row is found, it writes back a copy with the gif window type
 * and the cached picture path for gifPath, then shows a success toast. With no row it shows an
 * import-failure toast and writes nothing. create copies the captured path, device and context
 * into a fresh instance for each run, and invoke runs that instance's invokeSuspend straight
 * through.
 */
package app.wallpaper2;

import app.data.repository.WidgetRepository;

import android.content.Context;

import com.bradalor.birth.R;

import kotlin.Lazy;
import kotlin.Unit;
import app.data.store.PermissionDialogHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import app.widget.dao.CountDownWidgetDao;
import app.widget.dao.BluetoothAnimationDao;
import app.widget.data.BluetoothAnimationDbData;
import kotlin.jvm.functions.Function2;
import app.errors.AppUtils;
import app.widget4.MediaStorage;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.push.core.ToastUtils;

import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth;

import java.text.SimpleDateFormat;

public final class ApplyBluetoothGif extends SuspendLambda implements Function2<Object, Object, Object>  {
    public final Bluetooth bluetooth;
    public final String gifPath;
    public final Context context;

    public ApplyBluetoothGif(String str, Bluetooth bluetooth, Context context, Continuation continuation) {
        super(2, continuation);
        this.gifPath = str;
        this.bluetooth = bluetooth;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Bluetooth bluetooth = this.bluetooth;
        Context context = this.context;
        return new ApplyBluetoothGif(this.gifPath, bluetooth, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApplyBluetoothGif applyBluetoothGif = (ApplyBluetoothGif) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applyBluetoothGif.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {

        AppUtils.throwOnFailure(data);
        SimpleDateFormat format = MediaStorage.INSTANCE.getTimestampFormat();
        String cachedPicturePath = MediaStorage.getCachedPicturePath(this.gifPath);
        Lazy databaseInstance = WidgetRepository.Companion.getValueProviderLazy();
        // The DAO is cast to BluetoothAnimationDao below, so if the database returns another type
        // the cast throws ClassCastException before any lookup or toast.
        CountDownWidgetDao animationDao = WidgetRepository.getInstance().getDb().bluetoothAnimationDao();
        String address = this.bluetooth.getAddress();
        BluetoothAnimationDao dao = (BluetoothAnimationDao) animationDao;

        // The lookup is by the device address alone, so at most this one returned row is touched.
        BluetoothAnimationDbData findByAddress = dao.findByAddress(address);
        if (findByAddress != null) {
            // copyWith starts from the found row; the gif window type and cachedPicturePath are
            // the only real values passed, and the other slots are given null, false or 0.
            BluetoothAnimationDbData copy = BluetoothAnimationDbData.copyWith(findByAddress, null, null, null, null, false, "window_type_gif", cachedPicturePath, null, null, null, 0, false, 3999);
            dao.update(copy);
            ToastUtils.show(this.context.getString(R.string.toast_apply_success));
        } else {
            ToastUtils.show(this.context.getString(R.string.text_import_fail));
        }
        return Unit.INSTANCE;
    }
}

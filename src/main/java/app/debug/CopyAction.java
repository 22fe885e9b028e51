/*
 * Runs one of three no-argument actions on a captured string and Context, chosen by kind. Kind 0
 * copies the string to the clipboard and shows a localized success toast. Kind 1 launches
 * ApplyChargingVideo through CoroutineLauncher on a new MainScope with the IO dispatcher. Any
 * other kind sends a broadcast carrying the string as bl_hs_address. Only the broadcast path
 * catches exceptions, returning the failure through ResultBox.box instead of throwing.
 */
package app.debug;

import android.content.Context;
import android.content.Intent;

import app.push.core.ToastUtils;
import app.wallpaper2.ApplyChargingVideo;
import app.widget4.AppUtils;

import com.bradalor.birth.R;

import core.ResultBox;
import kotlin.Unit;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

/// Runs one of three captured actions: copy the text and show a toast,
/// launch a background task, or broadcast a headset connection.
public final class CopyAction implements Function0 {
    public final int kind;
    public final String address;
    public final Context context;

    public CopyAction(int kind, String address, Context context) {
        this.kind = kind;
        this.address = address;
        this.context = context;
    }

    /// Creates the headset-connected broadcast action.
    public CopyAction(Context context, String address) {
        // 2 has no case of its own, so objects built here always reach the broadcast branch.
        this.kind = 2;
        this.context = context;
        this.address = address;
    }

    /// Runs the action selected by [kind].
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                AppUtils.copyToClipboard(address);
                ToastUtils.show(context.getString(R.string.about_setting_cooperation_copy_success));
                return Unit.INSTANCE;
            case 1:
                // Each call creates its own MainScope; the context and string are handed to the
                // ApplyChargingVideo block, and the trailing 0 and 2 go straight to the launcher.
                CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO(), 0,
                        new ApplyChargingVideo(context, address, null), 2);
                return Unit.INSTANCE;
            default:
                Context ctx = context;
                String mac = address;
                Object result;
                try {
                    // setPackage limits delivery to receivers in this app's own package; flag 32
                    // is Intent.FLAG_INCLUDE_STOPPED_PACKAGES.
                    Intent intent = new Intent()
                            .setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_NEW_DEVICE_CONNECTED")
                            .putExtra("bl_hs_address", mac)
                            .setPackage(ctx.getPackageName())
                            .addFlags(32);
                    ctx.sendBroadcast(intent);
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    // Any Throwable from building or sending the intent becomes a failure value,
                    // so the caller gets it boxed rather than as an exception.
                    result = app.errors.AppUtils.failure(t);
                }
                // Success and failure both go through ResultBox.box here, while cases 0 and 1
                // return Unit directly.
                return ResultBox.box(result);
        }
    }
}

/*
 * Coroutine body that saves a charging-animation choice: it stores videoPath and a window type in
 * app settings, then shows a success toast. create copies the context and path into a fresh
 * instance, and invoke returns whatever invokeSuspend returns.
 */
package app.wallpaper2;

import android.content.Context;

import com.bradalor.birth.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.errors.AppUtils;
import app.widget4.AppSettings;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.push.core.ToastUtils;

public final class ApplyChargingVideo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String videoPath;

    public ApplyChargingVideo(Context context, String string, Continuation continuation) {
        super(2, continuation);
        this.videoPath = string;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String path = this.videoPath;
        return new ApplyChargingVideo(this.context, path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyChargingVideo)create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object data) {

        AppUtils.throwOnFailure(data);
        Lazy preferences = AppSettings.preferences;
        // Both keys are written before the toast, so the success message appears only after both
        // settings calls return; a null videoPath is passed through as it is.
        AppSettings.putSetting("key_charging_animation_video_path", this.videoPath);
        AppSettings.putSetting("key_charging_animation_window_type", "window_type_image");
        ToastUtils.show(this.context.getString(R.string.toast_apply_success));
        return Unit.INSTANCE;
    }
}
